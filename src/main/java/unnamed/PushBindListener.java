/*
 * Handles the outcome of a push bind request: state 0 stores the first result as the app token,
 * and any other state clears the reporter's token and removes APP_TOKEN from its store.
 */
package unnamed;

public final class PushBindListener implements PushStateListener {
    public final PushReporter client;
    public final PushReporter.BindRequest bindResponse;

    public PushBindListener(PushReporter client, PushReporter.BindRequest bindResponse) {
        this.client = client;
        this.bindResponse = bindResponse;
    }

    @Override
    public final void onStateChanged(int i) {
        // On success with null or empty results, only a log line is written and the current token
        // stays as it is.
        if (i == 0) {
            Object[] results = this.bindResponse.getResults();
            if (results == null || results.length == 0) {
                Logger4.log("PushClientManager", "bind app result is null");
            } else {
                // The first result must be a String, or this cast throws ClassCastException.
                this.client.updateAppToken((String) this.bindResponse.getResults()[0]);
            }
        } else {
            PushReporter.setAppToken(this.client, null);
            PushReporter.getStore(this.client).remove("APP_TOKEN");
        }
    }
}
