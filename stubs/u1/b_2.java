/* Stand-in for the Google Mobile Ads SDK (its obfuscated names, as NetworkAdManager calls them): no ad is ever filled. */
package u1;

/** Hears whether an interstitial loaded (b) or failed to (a). */
public abstract class b_2 {
    public void b(Object ad) {
    }

    public void a(j1.l_2 error) {
    }
}
