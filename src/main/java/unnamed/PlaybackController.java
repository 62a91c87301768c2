/*
 * Contract for a playback controller: start, stop and release it, get a session by a create flag,
 * register callbacks and listeners, and query active and remote state.
 */
package unnamed;

public interface PlaybackController {
    void start();

    SessionState obtainSession( boolean create );

    void stop();

    void release();

    void setErrorListener( DataStateListener errorListener );

    void addCallback( TtsInputHolder Callback );

    void addListener( DataCallback dataCallback );

    void removeCallback( TtsInputHolder Callback );

    boolean isActive();

    boolean isRemote();
}
