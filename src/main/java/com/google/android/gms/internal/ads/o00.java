/*
 * Binder proxy for the instream ad callback interface named in the constructor: e() sends
 * transaction 1 with just the parcel from b(), and J sends transaction 2 carrying its int.
 */
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.Parcel;

public final class o00 extends gj implements q00 {
    o00(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.instream.client.IInstreamAdCallback");
    }

    @Override // com.google.android.gms.internal.ads.q00
    public final void J(int i) {
        Parcel parcel = b();
        parcel.writeInt(i);
        G0(2, parcel);
    }

    @Override // com.google.android.gms.internal.ads.q00
    public final void e() {
        G0(1, b());
    }
}
