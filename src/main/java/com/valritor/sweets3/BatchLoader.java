package com.valritor.sweets3;

/**
 * The game's store client: it registers the coin packs, opens the store, buys a pack, has the
 * listener credit what was bought (interrupted purchases too) and tells the current screen.
 */
class BatchLoader implements ArrayChangeListener, ItemSelectListener {
    PurchaseStore store;
    ItemListener listener;

    public final BatchLoader withSource(ItemListener listener) {
        this.store = new PurchaseStore().b();
        this.listener = listener;
        return this;
    }

    public final void enqueue(String[] ids, int type) {
        store.c(ids, type);
    }

    public final void start() {
        store.i(this);
    }

    /** Buys the product with this id; a closed or busy store answers 2 (unavailable). */
    public final void open(String productId) {
        // The product is looked up only when h() holds and g() does not; otherwise it stays null.
        Product product = store.h() && !store.g() ? store.e(productId) : null;
        if (product == null) {
            onItemSelected(2, null);
            return;
        }
        store.d(product, this);
    }

    @Override
    public final void onChanged(int result, Product[] interrupted) {
        // Each interrupted purchase is credited through the listener before the screen hears the
        // result.
        for (Product product : interrupted) {
            listener.onItemUpdated(product, LevelStore.indexOfName(product.getProductId()));
        }
        // Only a screen that implements BoardListener is told; other screens get nothing.
        if (Game.currentScreen instanceof BoardListener) {
            ((BoardListener) Game.currentScreen).onBatch(result, interrupted);
        }
    }

    @Override
    public final void onItemSelected(int result, Product product) {
        // Only result 0 credits the product; for result 2 the product is null.
        if (result == 0) {
            listener.onItemUpdated(product, LevelStore.indexOfName(product.getProductId()));
        }
        if (Game.currentScreen instanceof BoardListener) {
            ((BoardListener) Game.currentScreen).onEvent(result, product, 0, "");
        }
    }
}
