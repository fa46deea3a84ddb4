/*
 * Binder proxy for the callback interface named in the constructor: each method takes a parcel
 * from b(), writes its one argument and sends it through G0 under a fixed transaction code.
 */
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.Parcel;

import client.CallbackParcel;

public final class ll extends gj implements nl {
    ll(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.appopen.client.IAppOpenAdLoadCallback");
    }

    @Override // com.google.android.gms.internal.ads.nl
    public final void F(int i) {
        Parcel parcel = b();
        parcel.writeInt(i);
        G0(2, parcel);
    }

    @Override // com.google.android.gms.internal.ads.nl
    public final void k4(CallbackParcel callbackParcel) {
        Parcel parcel = b();
        ij.d(parcel, callbackParcel);
        G0(3, parcel);
    }

    @Override // com.google.android.gms.internal.ads.nl
    public final void x3(kl callback) {
        Parcel parcel = b();
        ij.f(parcel, callback);
        // Codes 1, 2 and 3 go with x3, F and k4, so the receiving side must use the same
        // numbering.
        G0(1, parcel);
    }
}
