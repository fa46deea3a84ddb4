/*
 * Reacts to a product update by crediting coins looked up by product id and recording the
 * package's title parsed as a number. It then sets the purchase flags and saves the game data.
 */
package com.valritor.sweets3;

// Handles a completed in-app purchase: credits the product's amount, records the purchase and saves the game state.
class PurchaseListener implements ItemListener
{

    @Override
    public final void onItemsReset(Product[] products)
    {
    }


    @Override
    public final void onItemUpdated(Product product, int index)
    {
        if (Game.languageIndex >= 0)
        {
            String intro = Constants.intro[Game.languageIndex];
        }
        // The coin amount comes from GameState.getScoreByName, keyed by the product id.
        GameState.addCoins(GameState.getScoreByName(product.getProductId()));
        int pkgIndex;
        pkgIndex = GameState.indexOfName(product.getProductId());
        // Only a product id found in GameState records an amount. Its title must parse as a float
        // after trimming, or parseFloat throws NumberFormatException.
        if (pkgIndex >= 0)
        {
            MathUtil.recordAmount(Float.parseFloat(GameState.titles[pkgIndex].trim()));
        }
        Game.inputHandler.putBoolean("hadIAP", true);
        SoundIds.enabled = true;
        GameState.saveData();
    }

    public final PurchaseListener asListener()
    {
        return this;
    }

}
