/*
 * Draws a string in a font as a scene node, with optional wrapping or truncation, tint, alignment
 * and bold or italic style. setText measures the text in font units into textWidth and textHeight.
 * setSize then turns the node size into two factors: scale for x and baseScale for y. draw applies
 * those factors and offsets the text by pivot and alignment. The font must be set, through setup
 * or init, before any text is set or drawn.
 */
package com.valritor.sweets3;

class TextLabel extends Container2 {
    TextureRegion font;
    float scale;
    float baseScale;
    boolean bold;
    boolean italic;
    /**
     * Above zero, setText breaks lines so each scaled line stays within this width.
     */
    float wrapWidth;
    /**
     * Above zero, with no wrapping, draw shows shortText, which is cut to fit this scaled width.
     */
    float maxWidth;
    String text;
    float textWidth;
    float textHeight;
    String shortText;
    int align;
    float alignOffset;
    boolean tinted;
    int[] tint;
    
    TextLabel() {
        font = null;
        scale = 0;
        baseScale = 0;
        bold = false;
        italic = false;
        wrapWidth = 0;
        maxWidth = 0;
        text = "";
        textWidth = 0;
        textHeight = 0;
        shortText = "";
        align = 0;
        alignOffset = 0;
        tinted = false;
        tint = new int[3];
    }
    
    @Override
    public final void draw() {
        // The return comes before the child loop, so an invisible label hides its children too.
        if ( !isVisible() )
            return;
        
        Renderer.save();
        final float r = Renderer.getRotation();
        Renderer.setRotation( getRotation() );
        
        Renderer.translate( getX(), getY() );
        // Separate x and y factors let scaleText stretch the text unevenly.
        Renderer.scale( scale, baseScale );
        Renderer.setAlpha( getAlpha() );
        Renderer.save();
        // Offsets are in font units because scaling is already applied; with pivotX 0.5 and
        // alignOffset 0.5 there is no x shift.
        Graphics.translate( -textWidth*(getPivotX() - alignOffset), -textHeight*getPivotY() );
        // The font's own style flags are saved and put back after drawing, so other users of this
        // font keep their style.
        final boolean b = font.isBold(), it = font.isItalic();
        font.setBold( bold );
        font.setItalic( italic );
        if ( tinted )
            Renderer.setColor( tint[0], tint[1], tint[2] );

        if ( maxWidth > 0 )
            font.drawText( shortText, 0, 0, align );
        else
            font.drawText( text, 0, 0, align );
        // Color goes back to white so later drawing is not tinted.
        if ( tinted )
            Renderer.setColor( 255f, 255f, 255f );
        font.setBold( b );
        font.setItalic( it );
        Renderer.restore();

        // After the inner restore, children are placed against the node size and pivot, not the
        // text metrics.
        Graphics.translate( -getWidth()*getPivotX(), -getHeight()*getPivotY() );
        
        int i = 0;
        while ( i < children.size() ) {
            children.get( i ).draw();
            i++;
        }

        Renderer.setRotation( r );
        Renderer.restore();
    }

    @Override
    public final void setSize( float wx, float h, boolean anchoredCenter, boolean centered ) {
        super.setSize( wx, h, anchoredCenter, centered );
        // baseScale is height over text height, so textHeight 20 and h 40 give 2; a zero width or
        // empty text reuses it for x.
        final float ns = baseScale = h/textHeight;
        if ( wx != 0f && textWidth != 0f )
            scale = wx/textWidth;
        else
            scale = ns;
    }
    
    public final TextLabel setup( String s, TextureRegion tx, float scale, int align, boolean bold, boolean italic, float wrapWidth, float maxWidth, String language ) {
        super.init();
        font = tx;
        this.scale = scale;
        baseScale = scale;
        this.bold = bold;
        this.italic = italic;
        this.wrapWidth = wrapWidth;
        // Wrapping and truncation exclude each other: a wrap width forces maxWidth to 0.
        if ( wrapWidth == 0 )
            this.maxWidth = maxWidth;
        else
            this.maxWidth = 0;
        // Set after the font and scales, because measuring and sizing use them.
        setText( s, language );
        setAlignment( align );
        return this;
   }

    /**
     * Appends one source line to text, adding a break wherever the scaled width would pass
     * wrapWidth. Each break adds h to textHeight, and textWidth grows to the widest line in font
     * units. For "zh" and "ja" a break may fall between any two characters, limited by the
     * character sets; other languages break between space-separated words.
     */
    public final void wrapLine( String line, float h, String language ) {
        int start = 0;
        String s = "";
        String delim = "";
        float t = 0;
        if ( language.compareTo( "zh" ) == 0 ) {
            String ch;
            int l;
            for ( start = 0; start < line.length(); start++ ) {
                ch = Helpers.substring( line, start, start + 1 );
                l = s.length();
                s += ch;
                t = font.measureWidth( s );
                // first set: characters that must not end a line, second set: characters that must not start a line
                if ( t*scale > wrapWidth && l != 0
                        && "$(\u00a3\u00a5\u00b7\u2018\"\u3008\u300a\u300c\u300e\u3010\u3014\u3016\u301d\ufe59\ufe5b\uff04\uff08\uff0e\uff3b\uff5b\uffe1\uffe5".indexOf( delim, 0 ) < 0
                        && "!%),.:;?]}\u00a2\u00b0\u00b7\u2019\"\u2020\u2021\u203a\u2103\u2236\u3001\u3002\u3003\u3006\u3015\u3017\u301e\ufe5a\ufe5c\uff01\uff02\uff05\uff07\uff09\uff0c\uff0e\uff1a\uff1b\uff1f\uff01\uff3d\uff5d\uff5e".indexOf( ch, 0 ) < 0 ) {
                    // A break needs a non-empty current line, so a lone character that is too wide
                    // stays where it is.
                    text += "\n" + ch;
                    textHeight += h;
                    // The new line starts with this character, so only its own width is measured.
                    t = font.measureWidth( ch );
                    s = ch;
                }
                else
                    text += ch;
                if ( t > textWidth )
                    textWidth = t;
                delim = ch;
            }
        }
        else if ( language.compareTo( "ja" ) == 0 ) {
            String ch;
            int l;
            for ( start = 0; start < line.length(); start++ ) {
                ch = Helpers.substring( line, start, start + 1 );
                l = s.length();
                s += ch;
                t = font.measureWidth( s );
                // first set: characters that must not end a line, second set: characters that must not start a line
                if ( t*scale > wrapWidth && l != 0
                        && "([\uff5b\u3014\u3008\u300a\u300c\u300e\u3010\u3018\u3016\u301d\u2018\"\uff5f\u00ab".indexOf( delim, 0 ) < 0
                        && ")]\uff5d\u3015\u3009\u300b\u300d\u300f\u3011\u3019\u3017\u301f\u2019\"\uff60\u00bb\u30fd\u30fe\u30fc\u30a1\u30a3\u30a5\u30a7\u30a9\u30c3\u30e3\u30e5\u30e7\u30ee\u30f5\u30f6\u3041\u3043\u3045\u3047\u3049\u3063\u3083\u3085\u3087\u308e\u3095\u3096\u31f0\u31f1\u31f2\u31f3\u31f4\u31f5\u31f6\u31f7\u31f8\u31f9\u31fa\u31fb\u31fc\u31fd\u31fe\u31ff\u3005\u303b\u2010\u30a0\u2013\u301c ?!\u203c\u2047\u2048\u2049\u30fb\u3001:;,\u3002.".indexOf( ch, 0 ) < 0 ) {
                    text += "\n" + ch;
                    textHeight += h;
                    t = font.measureWidth( ch );
                    s = ch;
                }
                else
                    text += ch;
                if ( t > textWidth )
                    textWidth = t;
                delim = ch;
            }
        }
        else {
            final String[] words = Helpers.split( line, " " );
            for ( start = 0; start < Helpers.length( words ); start++ ) {
                final String word = words[start];
                final String sep = (start > 0) ? " " : "";
                // t holds the line's length before this word; zero means the word starts the line
                // and never moves, even when too wide.
                t = s.length();
                s += sep + word;
                float n = font.measureWidth( s );
                // With 10 units per character, scale 1 and wrapWidth 30, "ab" fits at 20, then "ab
                // cd" measures 50, so "cd" starts a new line at 20.
                if ( n*scale > wrapWidth && t != 0 ) {
                    text += "\n" + word;
                    textHeight += h;
                    n = font.measureWidth( word );
                    s = word;
                }
                else
                    text += sep + word;
                if ( n > textWidth )
                    textWidth = n;
            }
        }
    }

    public final void setText( String s, String cat ) {
        // When wrapping, the height starts as one line plus its gap, and each newline and each
        // break adds one more. The last gap is then taken off.
        if ( wrapWidth > 0 ) {
            text = "";
            textWidth = 0;
            textHeight = font.lineHeight() + font.getMetrics().lineGap;
            final float h = textHeight;
            final String[] lines = Helpers.split( s, "\n" );
            float t;
            for ( int l = 0; l < Helpers.length( lines ); l++ ) {
                // Lines are trimmed, so spaces around newlines are dropped.
                wrapLine( lines[l].trim(), h, cat );
                if ( l < Helpers.length( lines ) - 1 ) {
                    text += "\n";
                    t = h;
                    textHeight += t;
                }
            }
            textHeight -= font.getMetrics().lineGap;
        }
        else {
            text = s;
            float t = font.measureWidth( s );
            textHeight = font.measureHeight( s );
            if ( maxWidth == 0 || scale*t <= maxWidth )
                shortText = s;
            else
                // cut characters off the end until the text with "..." fits
                for ( int l = s.length() - 1; l > 0; l-- ) {
                    // The text keeps at least one character; if even that does not fit, shortText
                    // is that character plus "...".
                    shortText = Helpers.substring( s, 0, l );
                    shortText += "...";
                    t = font.measureWidth( shortText );
                    if ( scale*t <= maxWidth )
                        break;
                }
            // textWidth is the width of the shown text, truncated or not, so the node is sized to
            // it.
            textWidth = t;
        }
        
        final float t = textWidth, h = textHeight;
        // Both sides use baseScale, so setSize sets scale back to baseScale, replacing any uneven
        // stretch from scaleText.
        setSize( t*baseScale, h*baseScale, true, true );
    }
    
    public final String getText() {
        return text;
    }
    
    public final void clearTint() {
        tinted = false;
    }
    
    public final float getScale() {
        return scale;
    }
    
    public final void setAlignment( int align ) {
        this.align = align;
        // Values 1, 2 and 3 give offsets of 0, 0.5 and 1 of textWidth; any other value keeps the
        // previous offset.
        if ( align == 1 )
            alignOffset = 0f;
        else if ( align == 2 )
            alignOffset = 0.5f;
        else if ( align == 3 )
            alignOffset = 1f;
        if ( isVisible() )
            Game.paused = true;
    }
    
    public final void setTint( int r, int g, int b ) {
        tinted = true;
        tint[0] = r;
        tint[1] = g;
        tint[2] = b;
        if ( isVisible() )
            Game.paused = true;
    }
    
    public final void applyTint( int[] rgb ) {
        // Only a three-element array tints; any other length removes the tint.
        if ( Helpers.length( rgb ) == 3 )
            setTint( rgb[0], rgb[1], rgb[2] );
        else
            clearTint();
    }

    public final void scaleText( float wx, float h ) {
        // Sizes given as multiples of the text metrics make setSize set scale to wx and baseScale
        // to h: scaleText(2, 1.5) gives scale 2 and baseScale 1.5.
        setSize( wx*textWidth, h*textHeight, true, true );
    }
    
    public final void scaleTextUniform( float f ) {
        scaleText( f, f );
    }

    public final TextLabel init( String s, TextureRegion tx, float scale, int align, boolean bold, boolean italic, float wrapWidth, float maxWidth, String language ) {
        return setup( s, tx, scale, align, bold, italic, wrapWidth, maxWidth, language );
    }

    public final void scaleUniform( float f ) {
        scaleTextUniform( f );
    }
}
