/*
 * Callback contract with two hooks: a single event carrying points and a label, and a batch of
 * pieces.
 */
package com.valritor.sweets3;

interface BoardListener {
    void onEvent(int pending, Product source, int points, String label);

    void onBatch(int count, Product[] pieces);
}
