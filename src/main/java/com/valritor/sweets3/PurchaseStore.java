package com.valritor.sweets3;

class PurchaseStore 
    implements Callback2
{

    PurchaseStore()
    {
        backend = null;
        state = 0;
        products = (new ProductList()).a();
        productArray = new Product2[0];
        openListener = null;
        productMap = (new ProductMap()).i();
        allProducts = new Piece[0];
        consumables = new Piece[0];
        nonConsumables = new Piece[0];
        pendingProduct = null;
        purchaseListener = null;
        restoreListener = null;
    }

    /**
     * Completion callback; it returns while backend.o() is true, then unregisters and acts on
     * state: 2 open, 3 purchase, 4 restore.
     */
    @Override
    public final void a()
    {
        int result;
        if(backend.o())
            return;
        EventDispatcher.b(this);
        result = backend.n();
        if(state == 2)
        {
            ProductList available = (new ProductList()).a();
            ProductList consumableList = (new ProductList()).a();
            ProductList nonConsumableList = (new ProductList()).a();
            ProductList marked = (new ProductList()).a();
            if(result == 0)
            {
                for(ItemIterator iterator = products.d(); iterator.b();)
                {
                    Piece product = iterator.c();
                    // On success, flagged products become available, are indexed by id and are
                    // split by type 1 or 2; h flags are collected and cleared.
                    if(product.a)
                    {
                        available.e(product);
                        productMap.h(product.c, product);
                        if(product.f == 1)
                            consumableList.e(product);
                        if(product.f == 2)
                            nonConsumableList.e(product);
                        if(product.h)
                            marked.e(product);
                        product.h = false;
                    }
                }

                state = 1;
            } else
            {
                for(ItemIterator iterator = products.d(); iterator.b();)
                {
                    Piece product = iterator.c();
                    if(product.a && product.h)
                        marked.e(product);
                }

                // A failed open returns to state 0 so the store can be opened again; the product
                // arrays are set empty.
                state = 0;
            }
            allProducts = available.f();
            consumables = consumableList.f();
            nonConsumables = nonConsumableList.f();
            // Each listener is cleared before it is called, so the callback can start the next
            // operation.
            ArrayChangeListener listener = openListener;
            openListener = null;
            listener.b(result, marked.f());
        } else
        if(state == 3)
        {
            if(result == 0)
            {
                Product2 product = pendingProduct;
                // Only type 2 purchases set the owned flag g.
                if(product.f == 2)
                    product.g = true;
            }
            state = 1;
            ItemSelectListener listener = purchaseListener;
            purchaseListener = null;
            listener.c(result, pendingProduct);
        } else
        if(state == 4)
        {
            // A restore returns the non-consumables with g set; on failure the array is empty.
            ProductList owned = (new ProductList()).a();
            if(result == 0)
            {
                Piece list[] = nonConsumables;
                int index = 0;
                while(index < Helpers.e(list)) 
                {
                    Piece product = list[index];
                    index++;
                    if(product.g)
                        owned.e(product);
                }
            }
            state = 1;
            ProductsCallback listener = restoreListener;
            restoreListener = null;
            listener.onRestoreComplete(result, owned.f());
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
     * Registers ids of one type; allowed only while closed, before i() opens the store.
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
            Piece product = (new Piece()).a();
            product.c = id;
            product.f = type;
            products.e(product);
        }
    }

    /**
     * Allowed only in state 1; registers for dispatch before the backend starts, so the completion
     * reaches a().
     */
    public final void d(Piece product, ItemSelectListener listener)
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
        EventDispatcher.a(this);
        backend.l(product);
    }

    public final Piece e(String id)
    {
        return productMap.d(id);
    }

    public final Piece[] f(int type)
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
        // Busy while opening, purchasing or restoring.
        return state > 1;
    }

    public final boolean h()
    {
        // Open and not still opening: states 1, 3 and 4.
        return state > 0 && state != 2;
    }

    public final void i(ArrayChangeListener listener)
    {
        if(state < 0)
            Helpers.b("Store unavailable");
        if(state != 0)
            Helpers.b("Store already open");
        // Passes the registered products to the backend as an array; state 2 lasts until a() runs.
        productArray = new Product2[products.c()];
        for(int index = 0; index < products.c(); index++)
            productArray[index] = products.b(index);

        openListener = listener;
        state = 2;
        EventDispatcher.a(this);
        backend.p(productArray);
    }

    static PurchaseStore instance = null;
    StoreBackend backend;
    int state;
    ProductList products;
    Product2 productArray[];
    ArrayChangeListener openListener;
    ProductMap productMap;
    Piece allProducts[];
    Piece consumables[];
    Piece nonConsumables[];
    Piece pendingProduct;
    ItemSelectListener purchaseListener;
    ProductsCallback restoreListener;

}
