/*
 * Built once through build; after that, updateCount changes the shown count. build stacks a
 * rounded panel, a title, a faded subtitle, a coin icon, a count label and an optional badge. It
 * sizes each label by scaling its measured height to a fraction of h. The count label's size
 * follows the subtitle, so the subtitle must exist before updateCount runs.
 */
package com.valritor.sweets3;

/**
 * A coin shop row with a title, a subtitle, a coin count and an optional category badge, all laid
 * out as fractions of the panel height.
 */
class ShopRow extends Container2 {
    TextLabel titleLabel;
    TextLabel subtitleLabel;
    Sprite coinIcon;
    TextLabel countLabel;
    Sprite nutsIcon;
    boolean animated;
    int packIndex;
    
    ShopRow () {
        packIndex = 0;
        titleLabel = null;
        subtitleLabel = null;
        coinIcon = null;
        countLabel = null;
        nutsIcon = null;
        animated = true;
    }
    
    public final ShopRow build( final int packIndex, final float w, final float h, final String title, final String subtitle, final int value, final String categoryLabel ) {
        init();
        setSize( w, h, true, true );
        this.packIndex = packIndex;

        final Container2 panel = new RoundedRectFrame().build( w, h, h*0.2f, Color.panelColor, false );
        panel.setSize( w, h, true, true );
        panel.setPosition( w*0.5f, h*0.5f );
        addChild( panel );
        
        // Languages 1 and 2 get a slightly smaller title, 0.45 of h instead of 0.47.
        final float ts = (Game.languageIndex != 1 && Game.languageIndex != 2) ? 0.47f : 0.45f;
        titleLabel = new TextLabel().init( title, FontSet.heavy, 1f, 1, false, false, 0, 0, "" );
        // Dividing the target height by the measured height makes the label that tall: h 100 and
        // ts 0.47 give 47.
        titleLabel.setScale( ts*h/titleLabel.getHeight(), true, true );
        titleLabel.setOrigin( 0, 1 );
        titleLabel.setPosition( 0.04f*w, 0.62f*h );
        addChild( titleLabel );
        titleLabel.applyTint( Color.textColor );

        subtitleLabel = new TextLabel().init( subtitle, FontSet.regular, 1f, 1, false, false, 0, 0, "" );
        subtitleLabel.setScale( 0.36f*h/subtitleLabel.getHeight(), true, true );
        subtitleLabel.setOrigin( 0, 0.5f );
        subtitleLabel.setPosition( w*0.05f, 0.7f*h );
        subtitleLabel.setOpacity( 0.75f, true );
        addChild( subtitleLabel );
        subtitleLabel.applyTint( Color.textColor );

        // x of the coin and count column: w 400 and h 100 give 380 - 28 = 352.
        float px = 0.95f*w - 0.28f*h;
        coinIcon = new Sprite().initSprite( Game.textureBank.getImage( "images/coin_full.png", "", 1, SpriteSheet.filterMode ) );
        coinIcon.setScale( 0.47f*h/coinIcon.getHeight(), true, true );
        coinIcon.setOrigin( 0.5f, 1 );
        coinIcon.setPosition( px, 0.57f*h );
        addChild( coinIcon );
        
        countLabel = new TextLabel().init( " ", FontSet.regular, 1f, 1, false, false, 0, 0, "" );
        countLabel.setScale( 0.85f*subtitleLabel.getHeight()/countLabel.getHeight(), true, true );
        countLabel.setOrigin( 0.5f, 0.5f );
        countLabel.setPosition( px, 0.73f*h );
        // Runs here because it reads both countLabel and subtitleLabel, which now exist.
        updateCount( value, "" );
        addChild( countLabel );
        countLabel.applyTint( Color.textColor );

        // An empty category label leaves nutsIcon null and adds no badge.
        if ( categoryLabel.length() > 0 ) {
            nutsIcon = new Sprite().initSprite( Game.textureBank.getImage( "nuts_square_white_16.png", "", 1, SpriteSheet.filterMode ) );
            final TextLabel l = new TextLabel().init( categoryLabel, FontSet.heavy, 1f, 1, false, false, 0, 0, "" );
            l.applyTint( Display.accentColor );
            // The white square is sized to the text, 5% wider and 10% shorter, to frame it.
            nutsIcon.setSize( l.getWidth()*1.05f, l.getHeight()*0.9f, true, true );
            l.setPosition( nutsIcon.getWidth()*0.5f, nutsIcon.getHeight()*0.54f );
            nutsIcon.addChild( l );
            // Takes the smaller of two fits, one from the title top and one from the space left of
            // the coin, so the badge stays within both: ratios 0.8 and 1.2 give 0.8.
            nutsIcon.setScale( MathUtils.minFloat( (titleLabel.getTop() + 0.075f*h)/nutsIcon.getHeight(), (coinIcon.getLeft() - h*0.05f)/nutsIcon.getWidth() ), true, true );
            nutsIcon.setOrigin( 0, 0.85f );
            nutsIcon.setPosition( h*0.05f, titleLabel.getTop() );
            addChild( nutsIcon );
        }
        
        return this;
    }
    
    public final void updateCount( final int value, final String s ) {
        String c = s;
        // A given string wins; otherwise a positive value shows its digits, so 12 shows "12", and
        // zero or below shows the language's zero label.
        if ( c.length() <= 0 ) {
            c = Constants.zeroLabels[Game.languageIndex];
            if ( value > 0 )
                c = Integer.toString( value );
        }
        
        countLabel.setText( c, "" );
        // The scale is recomputed after each text change so the count stays at 0.85 of the
        // subtitle height.
        countLabel.setScale( 0.85f*subtitleLabel.getHeight()/countLabel.getHeight(), true, true );
        // shrink the count when it would stick out of the panel
        if ( countLabel.getRight() > getWidth() )
            countLabel.setScale( (getWidth() - countLabel.getX())/countLabel.getWidth()*2f, true, true );
    }
}
