/* Stand-in for the Google Mobile Ads SDK (its obfuscated names, as NetworkAdManager calls them): no ad is ever filled. */
package j1;

/** An ad request. */
public class f_2 {
    /** Builds a request. */
    public static class a_2 {
        public f_2 c() {
            return new f_2();
        }
    }
}
