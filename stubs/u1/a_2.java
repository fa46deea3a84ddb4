/* Stand-in for the Google Mobile Ads SDK (its obfuscated names, as NetworkAdManager calls them): no ad is ever filled. */
package u1;

/** An interstitial ad. Loading one always fails with no fill, so none is ever shown. */
public abstract class a_2 {
    public static void b(android.content.Context context, String adUnitId, j1.f_2 request, b_2 callback) {
        callback.a(new j1.l_2(3, "No fill."));
    }

    public abstract void c(j1.k_2 callback);

    public abstract void e(android.app.Activity activity);
}
