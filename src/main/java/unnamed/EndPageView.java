/*
 * Interface that accepts a tag and a URL and exposes channel and recommend items.
 */
package unnamed;

public interface EndPageView {
    void setTag(String tag);
    void setUrl(String url);
    AliasItem getChannel();
    AliasItem getRecommend();
}
