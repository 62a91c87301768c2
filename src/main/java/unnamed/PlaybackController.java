package unnamed;

/**
 * Controls playback start and stop, and holds the callbacks and listeners added to it.
 */
public interface PlaybackController {
    void start();

    SessionState obtainSession( boolean create );

    void stop();

    void release();

    void setErrorListener( DataStateListener errorListener );

    void addCallback( Callback2 Callback );

    void addListener( DataCallback dataCallback );

    void removeCallback( Callback2 Callback );

    boolean isActive();

    boolean isRemote();
}
