/*
 * Plugin callback that applies a skin plugin once it reports back and stores its id as the skin
 * setting. The other callbacks do nothing.
 */
package unnamed;

import android.os.Bundle;

import com.qq.reader.appconfig.Config;
import com.qq.reader.plugin.SkinManager;

public class SkinRefreshListener implements PluginCallback {
     public boolean resetSkin = false;
     public boolean resetTab = false;

    public SkinRefreshListener(boolean resetSkin,boolean resetTab) {
        this.resetSkin=resetSkin;
        this.resetTab=resetTab;
    }

    @Override
    public void refurbish(String pluginId, boolean success) {
        Plugin plugin = SkinManager.getInstance().getPlugin(pluginId);
       if( null != plugin ){
           // Acts only when the plugin is found, its state is 4 and resetSkin is set; the success
           // argument is not read. The tab index is stored as well only when resetTab is also set.
           if(plugin.getState()== 4 && resetSkin){
               SkinManager.getInstance().applySkin(pluginId);
               Config.SkinConfig.setSkinId(ReaderApplication.getApp(),pluginId);
                if( resetTab){
                    Config.UserConfig.setTabIndex(ReaderApplication.getApp(),7);
                }
           }
        }

    }

    @Override
    public void onErrorMsg(String pluginId, String reason) {

    }

    @Override
    public void jumpUrl(Plugin plugin, String url) {

    }

    @Override
    public void doLogin(Plugin plugin) {

    }

    @Override
    public void doLogic(Plugin plugin, Bundle bundle) {

    }
}
