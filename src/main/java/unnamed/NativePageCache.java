/*
 * Process-wide registry of PageCountLoader objects keyed by OPF path, held through weak references
 * so a loader can be collected once nothing else holds it. getInstance creates the single instance
 * with double-checked locking on a volatile field. obtainPage returns a live cached loader after
 * pointing it at the given model, or opens and registers a new one, and refreshAll asks each
 * still-live loader to clear its cache.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class NativePageCache {
  public static volatile NativePageCache instance;
  public Map<String, WeakReference<PageCountLoader>> cache = new HashMap<>();
  public static NativePageCache getInstance(){
    if(null == instance){
      synchronized (NativePageCache.class){
        if(null == instance){
          instance = new NativePageCache();
        }
      }
    }
    return instance;
  }
  public synchronized PageCountLoader obtainPage(OpfFileModel opfFileModel, PageCountLoader.LoadListener loadListener){
    if(null == opfFileModel){
      return null;
    }
    PageCountLoader pageLoader = findCached(opfFileModel.opfPath);
    // A reused loader only gets setDocument; the passed loadListener is attached only to newly
    // opened loaders.
    if(pageLoader != null){
      pageLoader.setDocument(opfFileModel);
      return pageLoader;
    }
    pageLoader = new PageCountLoader();
    pageLoader.open(opfFileModel,loadListener);
    cache.put(opfFileModel.opfPath, new WeakReference<>(pageLoader));
    return pageLoader;
  }

  /**
   * Also drops an entry whose loader has been collected, so later lookups miss directly; it
   * changes the map without taking the lock itself.
   */
  public final PageCountLoader findCached(String path){
    PageCountLoader pageLoader = null;
    WeakReference<PageCountLoader> reference = cache.get(path);
    if(null != reference){
       pageLoader =reference.get();
      if(null == pageLoader){
        cache.remove(path);
      }
    }
    return pageLoader;
  }

  /**
   * Cleared references are skipped here and stay in the map until findCached meets them.
   */
  public synchronized void refreshAll(){
    for(Map.Entry<String, WeakReference<PageCountLoader>> entry: cache.entrySet()){
      PageCountLoader pageCountLoader = entry.getValue().get();
      if(pageCountLoader != null){
        pageCountLoader.clearCache();
      }
    }
  }

}
