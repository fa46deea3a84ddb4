/*
 * A mutable integer width and height pair; setSize sets both and returns this.
 */
package com.valritor.sweets3;

class Size
{
    int width;
    int height;


    public Size()
    {
        width = 0;
        height = 0;
    }


    public final Size setSize(int newWidth, int newHeight)
    {
        width = newWidth;
        height = newHeight;
        return this;
    }


}
