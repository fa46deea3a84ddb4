/*
 * A callback that receives an int, a container and two floats on each call.
 */
package com.valritor.sweets3;

interface TweenListener
{


    public void onCallback(int i, Container2 container, float f, float f2);


}
