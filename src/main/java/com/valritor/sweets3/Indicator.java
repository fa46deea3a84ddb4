/*
 * Holds one PathView child, which setup creates and hides. addValue and moveTo pass their points
 * or target on to it and mark the indicator active. reset stops it, hides it again and clears the
 * flag, which isActive reports. setup must run before the other methods, since the path is null
 * until then.
 */
package com.valritor.sweets3;

class Indicator extends Container2 {
    PathView indicator;
    boolean active;
    
    Indicator() {
        indicator = null;
        active = false;
    }
    
    public final Indicator setup( float w, float h ) {
        init();
        setSize( w, h, true, true );
        indicator = new PathView().initPath( Display.baseSize()*0.08f, 15.0f, this );
        
        addChild( indicator );
        indicator.setEnabled( false );
        return this;
    }
    
    public final void addValue( final PointList points, boolean start, boolean end ) {
        indicator.addPoints( points, start, end );
        active = true;
    }
    
    public final void moveTo( float x, float y, boolean immediately ) {
        indicator.moveTo( x, y, immediately );
        active = true;
    }
    
    public final void reset() {
        indicator.stop();
        indicator.setEnabled( false );
        active = false;
    }
    
    public final boolean isActive() {
        return active;
    }
}
