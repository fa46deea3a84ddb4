package com.valritor.sweets3;

/**
 * The full-screen black layer behind dialogs; an animated one starts clear and fades in and out.
 */
class Dimmer extends Sprite implements ActionListener {
    boolean animated = false;
    
    /**
     * Disables the layer once its fade-out tween finishes.
     */
    @Override
    public final void onAction( final Action a, final Container2 a2 ) {
        // Only the fade-out tween passes this as its listener, so only hiding gets here.
        setEnabled( false );
    }
    
    public final Dimmer initDimmer( boolean animate ) {
        super.initSprite( Game.textureBank.getImage( "nuts_square_black_16.png", "", 1, SpriteSheet.filterMode ) );
        animated = animate;
        // An animated layer starts fully clear, so the first show fades in.
        if ( animate )
            setOpacity( 0.0f, true );
        return this;
    }
    
    /**
     * Showing fades to 0.85 without a finish listener. Hiding fades to 0 and then disables
     * through onAction.
     */
    public final void setShown( boolean shown ) {
        // Stops a running fade, so a pending fade-out cannot disable a layer just shown again.
        clearActions();
        Tween t;
        if ( shown ) {
            setEnabled( true );
            if ( !animated )
                return;
            t = new Tween().start( 0.85f, 0.25f, null );
        }
        else {
            if ( !animated ) {
                setEnabled( false );
                return;
            }
            t = new Tween().start( 0.0f, 0.25f, this );
        }
        addAction( t );
    }

}
