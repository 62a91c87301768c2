package unnamed;

public abstract interface RequestHandler2
        extends BaseHandler
{
    /**
     * Handles one request and delivers its result through callback.
     */
    public abstract void process(nn request, ResultCallback2 callback);
}
