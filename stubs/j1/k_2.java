/* Stand-in for the Google Mobile Ads SDK (its obfuscated names, as NetworkAdManager calls them): no ad is ever filled. */
package j1;

/** Hears when a full-screen ad is dismissed (b) or fails to show (c). */
public abstract class k_2 {
    public void b() {
    }

    public void c(a_2 error) {
    }
}
