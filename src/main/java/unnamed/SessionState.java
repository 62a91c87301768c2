/*
 * Holds a session object and an integer status; setting the session forces the status to 2.
 */
package unnamed;

public class SessionState {
    public TtsInputHolder session;
    public int status;

    public TtsInputHolder getSession() {
        return this.session;
    }

    public int getStatus() {
        return this.status;
    }

    public void setSession(TtsInputHolder session) {
        // Status is overwritten with 2 on every call, so any custom status must be set after the
        // session.
        this.status = 2;
        this.session = session;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
