package unnamed;

/**
 * Gets what a share needs before it is shown: from the server (mode 0, whose answer it turns into
 * the share), or not at all (1: the share is ready, 2: there is nothing to share).
 */
public interface ShareDataLoader {
    int getLoadMode();

    void handleResponse(String response, ShareContent content, ShareContent.ShareListener listener);
}
