package unnamed;

/** A screen or fragment that knows the id of its page in the server's statistics. */
public interface DynamicPageIdProvider {
    String getDynamicPageId();
}
