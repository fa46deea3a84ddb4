/*
 * Adapts an i11 to the k54 interface: a() and c() both return the Bundle from the wrapped source's
 * b().
 */
package com.google.android.gms.internal.ads;

import android.os.Bundle;

public final class l11 implements k54 {
    private final i11 a;

    public l11(i11 source) {
        this.a = source;
    }

    public final Bundle a() {
        return this.a.b();
    }

    @Override // com.google.android.gms.internal.ads.k54
    public final Object c() {
        return this.a.b();
    }
}
