/*
 * Callback contract that receives the firing action and a container instance.
 */
package com.valritor.sweets3;

interface ActionListener {

    void onAction(Action sender, Container2 instance);

}
