/* Stand-in for the Google Mobile Ads SDK (its obfuscated names, as NetworkAdManager calls them): no ad is ever filled. */
package p1;

/** Listens for the SDK initialisation. */
public interface c_2 {
    void a(b_2 status);
}
