/* Stand-in for the Google Mobile Ads SDK (its obfuscated names, as NetworkAdManager calls them): no ad is ever filled. */
package p1;

/** The SDK initialisation status. */
public class b_2 {
}
