/*
 * Lazily creates one shared holder for an Android Context; getInstance is synchronized, so
 * concurrent first calls build a single instance, and the context stays null until setContext
 * runs.
 */
package unnamed;

import android.content.Context;

public class AppContextHolder2 {
    public Context context;
   public static AppContextHolder2 instance;
    public AppContextHolder2 (){
        context=null;
    }
    public synchronized  static AppContextHolder2 getInstance(){
        if (instance==null){
            instance = new AppContextHolder2();

        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
