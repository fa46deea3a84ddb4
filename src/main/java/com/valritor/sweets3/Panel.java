/*
 * An abstract view base with a selected index and a dirty flag; reset reruns the base setup.
 */
package com.valritor.sweets3;

abstract class Panel extends BaseView
{
    int selectedIndex;
    boolean dirty;


    public Panel()
    {
        selectedIndex = 0;
        dirty = false;
    }


    public final Panel reset()
    {
        super.resetBase();
        return this;
    }


}
