/*
 * A process-wide cache of ImageItem lists keyed by string, reached through a lazily made
 * singleton. release clears the map and drops the instance; after that, getInstance makes a new,
 * empty one.
 */
package unnamed;

import com.qq.reader.module.imgpicker.bean.ImageItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageCache {
    public Map<String,List<ImageItem>> cache = new HashMap();

    public static ImageCache instance = null;
    public static ImageCache getInstance(){
        if(instance == null){
            synchronized (ImageCache.class) {
                if (instance == null) {
                    instance = new ImageCache();
                }
            }
        }
        return instance;
    }

    /**
     * An object obtained before release still exists but has a null map, so its get and remove
     * return null and put does nothing.
     */
    public static void release(){
        if(instance != null){
            if(instance.cache != null) {
                instance.cache.clear();
                instance.cache = null;
            }
        }
        instance = null;
    }

    //移除cache
    public Object removeCache(String cacheKey){
        // Null is returned after release, when the map is gone; otherwise the removed list is
        // returned, or null if the key was absent.
        if(cache==null || instance==null) {
            return null;
        }else {
            return  cache.remove(cacheKey);
        }
    }

    //获取cache
    public Object getCache(String cacheKey){
        if(cache==null || instance==null) {
            return null;
        }else {
            return  cache.get(cacheKey);
        }
    }

    //放入cache
    public void putCache(String cacheKey,List<ImageItem> cacheList){
        // Null lists are skipped, so a key is never mapped to null; an existing key is
        // overwritten.
        if(cache!=null && cacheList!= null) {
                cache.put(cacheKey, cacheList);
        }
    }
}
