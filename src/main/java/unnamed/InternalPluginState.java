/*
 * Keeps the enabled flag of a built-in plugin in the private preference file internalplugin, keyed
 * by the plugin id. isPluginEnabled reads the flag, and if it is false but the plugin manager
 * reports the plugin in state 4, it stores true before answering. disablePlugin stores false,
 * sends message 6110 to the handler and broadcasts the music uninstall action.
 */
package unnamed;

import android.content.Context;

public class InternalPluginState extends unnamed.PluginBase{
    public android.content.SharedPreferences preferences;

    public InternalPluginState(Context context, Plugin plugin, PluginListener state) {
        super(context, plugin, state);
        preferences = context.getSharedPreferences("internalplugin",Context.MODE_PRIVATE);
    }

    @Override
    public synchronized boolean isPluginEnabled(){
        // Reloads the preference file if the field has been set to null since construction.
        if(preferences == null){
            preferences = getContext().getSharedPreferences("internalplugin",Context.MODE_PRIVATE);
        }
        boolean ret = preferences.getBoolean(currentPlugin.getId(),false);
        if(!ret){
            Plugin plugin = PluginManager.getInstance().findPlugin(currentPlugin.getId());
            if(plugin != null && plugin.getState() == 4){
                android.content.SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean(currentPlugin.getId(), true);
                // commit writes synchronously, so the flag is stored before true is returned.
                editor.commit();
                ret = true;
            }
        }
        return ret;
    }


    @Override
    public boolean isActive() {
        // The read can also write the flag, as isPluginEnabled does.
        return isPluginEnabled();
    }


    @Override
    public synchronized void onReset() {
        // do nothing

    }

    @Override
    public boolean disablePlugin() {
        // Always reports success, though the next isPluginEnabled call turns the flag back to true
        // if the manager still reports state 4.
        android.content.SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(currentPlugin.getId(), false);
        editor.commit();
        handler.sendEmptyMessage(6110);
        android.content.Intent intent = new android.content.Intent();
        intent.setAction(DbConstants.musicUninstallAction);
        getContext().sendBroadcast(intent);

        return true;
    }


    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public String getDisplayName(final Plugin plugin) {
        return null;
    }

    @Override
    public boolean isDeletable(){
        return false;
    }

}
