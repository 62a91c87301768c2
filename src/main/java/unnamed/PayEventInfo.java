package unnamed;

/** What a pay page action opens: a link (empty: handled by the page itself). */
public class PayEventInfo {
    public String url;

    public CharSequence getUrl() {
        return url;
    }
}
