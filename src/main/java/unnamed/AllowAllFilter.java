/*
 * StringPredicate that accepts every string and ignores the config it is given.
 */
package unnamed;

public class AllowAllFilter implements StringPredicate {
    public AllowAllFilter(FilterConfig config) {
    }

    @Override // unnamed.StringPredicate
    public boolean accept(String str) {
        return true;
    }
}
