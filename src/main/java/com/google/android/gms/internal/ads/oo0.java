/*
 * Builder for a qo0: a() stores a yf2 module and returns this for chaining, and c() hands the
 * module and yf2.class to s54.c, then builds from the parent and module.
 */
package com.google.android.gms.internal.ads;

final class oo0 implements jg2 {
    private yf2 b;
    private final uo0 a;

    oo0(uo0 parent, no0 token) {
        this.a = parent;
    }

    @Override // com.google.android.gms.internal.ads.jg2
    public final jg2 a(yf2 module) {
        this.b = module;
        return this;
    }

    @Override // com.google.android.gms.internal.ads.jg2
    public final kg2 c() {
        s54.c(this.b, yf2.class);
        return new qo0(this.a, this.b, null);
    }
}
