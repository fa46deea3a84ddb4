/*
 * A dialog with one ok button and a message label centred at 40% of the content height; setMessage
 * replaces the text and title later.
 */
package com.valritor.sweets3;

class SingleButtonDialog extends DialogPanel
{
          TextLabel messageLabel = null;
    SingleButtonDialog () {
    }

    public final SingleButtonDialog setupOk (float width, float height, String title, String message, DialogListener listener, boolean removed) {
        super.setupDialog(width, height, title, listener, removed);
        addButton("ok", new Sprite().setImage(GameState2.textureBank.getImage("images/btn_ok.png", "", 1, SpriteSheet.filterMode)));
        float labelScale = 0.035f * LayoutMetrics.getContentHeight();
        labelScale /= FontSet.regular.getLineHeight();
        this.messageLabel = new TextLabel().setup(message, FontSet.regular, labelScale, 2, false, false, this.content.getWidth(), 0.0f, "");
        this.messageLabel.applyTint(Color.dialogText);
        this.messageLabel.setPosition(0.5f * this.content.getWidth(), 0.4f * this.content.getHeight());
        this.content.addChild(this.messageLabel);
        return this;
    }
    /**
     * Works only after setupOk, which creates messageLabel; before that it is null.
     */
    public final void setMessage (String title, String message) {
        this.messageLabel.setText(message, "");
        this.setTitle(title);
    }
}
