/*
 * Callback interface that delivers a result together with its sender.
 */
package unnamed;

public interface DataCallback3 extends BaseHandler{

    public abstract void onDataReceived(Postcard fromWho, ResultCallback2 result);


}
