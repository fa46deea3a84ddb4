/*
 * Base class adding a count starting at zero and a flag starting false.
 */
package com.valritor.sweets3;

abstract class CountedBase extends FluentBase2
{
    int count;
    boolean flag;

    CountedBase()
    {
        super();
        count = 0;
        flag = false;
    }

    public final CountedBase setup()
    {
        super.self();
        return this;
    }

}
