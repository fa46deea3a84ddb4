/* Stand-in for the Google Mobile Ads SDK (its obfuscated names, as NetworkAdManager calls them): no ad is ever filled. */
package j1;

/** The error of an ad that failed to load. */
public class l_2 extends a_2 {
    public l_2(int code, String message) {
        super(code, message);
    }
}
