package com.valritor.sweets3;

/**
 * Checkbox sprite; a checked box starts invisible.
 */
class CheckBoxButton extends Sprite implements ActionListener {
    boolean checked = false;
    
    /**
     * Disables the box once its fade-out tween finishes.
     */
    @Override
    public final void onAction( final Action a, final Container2 a2 ) {
        setEnabled( false );
    }
    
    public final CheckBoxButton initChecked( boolean ch ) {
        super.initSprite( Game.textureBank.getImage( "nuts_square_black_16.png", "", 1, SpriteSheet.filterMode ) );
        checked = ch;
        if ( ch )
            setOpacity( 0.0f, true );
        return this;
    }
    
    /**
     * Checking fades to 0.85 without a finish listener. Unchecking fades to 0 and then disables
     * through onAction.
     */
    public final void setChecked( boolean ch ) {
        clearActions();
        Tween t;
        if ( ch ) {
            setEnabled( true );
            if ( !checked )
                return;
            t = new Tween().start( 0.85f, 0.25f, null );
        }
        else {
            if ( !checked ) {
                setEnabled( false );
                return;
            }
            t = new Tween().start( 0.0f, 0.25f, this );
        }
        addAction( t );
    }

}
