/*
 * An abstract source of a network-ready callback. It has one shared instance, a
 * NetworkReadyNotifier created when the class loads and returned by getInstance.
 */
package unnamed;

public abstract class NetworkStatusSource {
   public static final NetworkStatusSource instance = new NetworkReadyNotifier();

   public static NetworkStatusSource getInstance() {
      return instance;
   }

   public abstract void setNetWorkReadyListener(NetWorkReadyListener listener);

   public interface NetWorkReadyListener {
      void onNetWorkReady();
   }
}
