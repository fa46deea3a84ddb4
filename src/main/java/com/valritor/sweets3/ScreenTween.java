/*
 * App subclass whose constructor passes controller and options straight to App.
 */
package com.valritor.sweets3;

class ScreenTween extends App
{

    public ScreenTween(Controller controller, Controller.Options options)
    {
        super(controller, options);
    }
}
