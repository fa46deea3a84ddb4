/*
 * Product store driven by an int state: 0 closed, 1 open and idle, 2 opening, 3 buying, 4
 * finishing with restoreListener, and checks treat a negative state as unavailable. b() creates
 * the backend, c adds product ids while the store is closed, i opens the store with them, and d
 * buys one product while it is open. i and d each set a busy state, register with EventDispatcher
 * and pass work to the backend. execute returns at once while backend.o() is true; otherwise it
 * unregisters, takes backend.n() as the result, where 0 counts as success, and finishes the step
 * for the current state.
 */
package com.valritor.sweets3;

class PurchaseStore 
    implements Callback2
{

    /**
     * The constructor leaves backend null, so b() must run before i or d, which call into it.
     */
    PurchaseStore()
    {
        backend = null;
        state = 0;
        products = (new ProductList()).self();
        productArray = new BBProduct[0];
        openListener = null;
        productMap = (new ProductMap()).init();
        allProducts = new Product[0];
        consumables = new Product[0];
        nonConsumables = new Product[0];
        pendingProduct = null;
        purchaseListener = null;
        restoreListener = null;
    }

    @Override
    public final void execute()
    {
        int result;
        if(backend.o())
            return;
        EventDispatcher.unregister(this);
        result = backend.n();
        if(state == 2)
        {
            ProductList available = (new ProductList()).self();
            ProductList consumableList = (new ProductList()).self();
            ProductList nonConsumableList = (new ProductList()).self();
            ProductList marked = (new ProductList()).self();
            // On success, every valid product is indexed by identifier and sorted by type 1 or 2,
            // its interrupted flag is reported and then cleared, and the store opens. On failure,
            // the store returns to state 0 and reports valid interrupted products without clearing
            // their flags.
            if(result == 0)
            {
                for(ItemIterator iterator = products.createIterator(); iterator.hasNext();)
                {
                    Product product = iterator.next();
                    if(product.valid)
                    {
                        available.addItem(product);
                        productMap.put(product.identifier, product);
                        if(product.type == 1)
                            consumableList.addItem(product);
                        if(product.type == 2)
                            nonConsumableList.addItem(product);
                        if(product.interrupted)
                            marked.addItem(product);
                        product.interrupted = false;
                    }
                }

                state = 1;
            } else
            {
                for(ItemIterator iterator = products.createIterator(); iterator.hasNext();)
                {
                    Product product = iterator.next();
                    if(product.valid && product.interrupted)
                        marked.addItem(product);
                }

                state = 0;
            }
            // The arrays are rebuilt either way, so after a failed open they are empty.
            allProducts = available.copyItems();
            consumables = consumableList.copyItems();
            nonConsumables = nonConsumableList.copyItems();
            // The listener field is cleared and the state already set before the callback runs, so
            // the callback may start a new operation.
            ArrayChangeListener listener = openListener;
            openListener = null;
            listener.onChanged(result, marked.copyItems());
        } else
        if(state == 3)
        {
            if(result == 0)
            {
                BBProduct product = pendingProduct;
                // Only type 2 products are marked owned after a successful purchase; type 1
                // products are left as they are.
                if(product.type == 2)
                    product.owned = true;
            }
            state = 1;
            ItemSelectListener listener = purchaseListener;
            purchaseListener = null;
            listener.onItemSelected(result, pendingProduct);
        } else
        if(state == 4)
        {
            ProductList owned = (new ProductList()).self();
            // On success, the callback gets the products in nonConsumables that are marked owned;
            // on failure, it gets an empty array.
            if(result == 0)
            {
                Product list[] = nonConsumables;
                int index = 0;
                while(index < Helpers.e(list)) 
                {
                    Product product = list[index];
                    index++;
                    if(product.owned)
                        owned.addItem(product);
                }
            }
            state = 1;
            ProductsCallback listener = restoreListener;
            restoreListener = null;
            listener.onRestoreComplete(result, owned.copyItems());
        } else
        {
            Helpers.b("INTERNAL ERROR");
        }
    }

    final public PurchaseStore b()
    {
        instance = this;
        backend = new StoreBackend();
        return this;
    }

    /**
     * Allowed only while the state is 0; each id becomes a new Product of the given type appended
     * to products, so an id added twice gives two entries.
     */
    public final void c(String ids[], int type)
    {
        if(state < 0)
            Helpers.b("Store unavailable");
        if(state != 0)
            Helpers.b("Store already open");
        if(type != 1 && type != 2)
            Helpers.b("Invalid product type");
        String list[] = ids;
        int index = 0;
        while(index < Helpers.e(list)) 
        {
            String id = list[index];
            index++;
            Product product = (new Product()).asProduct();
            product.identifier = id;
            product.type = type;
            products.addItem(product);
        }
    }

    /**
     * Requires state 1; any other state sends Helpers.b a message naming the reason.
     */
    public final void d(Product product, ItemSelectListener listener)
    {
        if(state < 0)
            Helpers.b("Store unavailable");
        if(state == 0)
            Helpers.b("Store not open");
        if(state != 1)
            Helpers.b("Store currently busy");
        pendingProduct = product;
        purchaseListener = listener;
        state = 3;
        EventDispatcher.register(this);
        backend.l(product);
    }

    /**
     * Finds only products that a successful open has indexed.
     */
    public final Product e(String id)
    {
        return productMap.get(id);
    }

    /**
     * Returns the arrays built by the last open: type 1 gives consumables, type 2 gives
     * non-consumables.
     */
    public final Product[] f(int type)
    {
        if(type != 1 && type != 2)
            Helpers.b("Invalid product type");
        if(type == 1)
            return consumables;
        else
            return nonConsumables;
    }

    public final boolean g()
    {
        // True in states 2, 3 and 4, that is, whenever an operation is pending.
        return state > 1;
    }

    public final boolean h()
    {
        // True once the store is open, including while buying (3) or in state 4, but not while the
        // open is still pending.
        return state > 0 && state != 2;
    }

    public final void i(ArrayChangeListener listener)
    {
        if(state < 0)
            Helpers.b("Store unavailable");
        if(state != 0)
            Helpers.b("Store already open");
        productArray = new BBProduct[products.getCount()];
        for(int index = 0; index < products.getCount(); index++)
            productArray[index] = products.getItem(index);

        openListener = listener;
        state = 2;
        EventDispatcher.register(this);
        backend.p(productArray);
    }

    /**
     * Static handle set by b().
     */
    static PurchaseStore instance = null;
    StoreBackend backend;
    int state;
    ProductList products;
    BBProduct productArray[];
    ArrayChangeListener openListener;
    ProductMap productMap;
    Product allProducts[];
    Product consumables[];
    Product nonConsumables[];
    /**
     * The product being bought; execute passes it to purchaseListener.
     */
    Product pendingProduct;
    ItemSelectListener purchaseListener;
    ProductsCallback restoreListener;

}
