/*
 * Single query that reports whether the implementer has finished.
 */
package com.valritor.sweets3;

interface Completable {

    boolean isComplete();

}
