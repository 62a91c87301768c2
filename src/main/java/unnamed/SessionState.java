package unnamed;

public class SessionState {
    public Callback2 session;
    public int status;

    public Callback2 getSession() {
        return this.session;
    }

    public int getStatus() {
        return this.status;
    }

    /**
     * Setting a session always forces status to 2 and overwrites any status set before.
     */
    public void setSession(Callback2 session) {
        this.status = 2;
        this.session = session;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
