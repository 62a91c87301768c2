/*
 * Finds and starts the first plugin registered for a category, reporting through a PluginListener.
 * downloadPlugin asks for confirmation when Utility.isWifi is false, then calls loadPlugin, which
 * starts a plugin task with a shared callback. When no plugin is known, loadPlugin refreshes the
 * list and calls itself again once the category has plugins. The task's refurbish callback drives
 * handleStatus, which turns status codes into onFail, onPlayUrl, onMessage or success. Error paths
 * set downloading, which silences statuses 1, 5 and 6.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import com.qq.reader.common.utils.Utility;
import com.qq.reader.module.tts.manager.TTSSourceManager;
import com.qq.reader.view.AlertDialog;

import java.util.ArrayList;

public class TtsPluginInstaller {

    /**
     * Set true by the error paths and never reset in this class. Once true, statuses 1, 5 and 6
     * report nothing.
     */
    public boolean downloading;
    public String category;
    public Activity activity;
    /**
     * Replaced on each successful loadPlugin. handleStatus reads it without a null check and is
     * only reached through this task's callback.
     */
    public PluginBase pluginTask;
    public Plugin plugin;
    /**
     * Created once, then attached to every task created later.
     */
    public PluginCallback pluginCallback;
    public String pluginName;
    /**
     * Holds only the non-Wi-Fi confirmation dialog, which the next downloadPlugin dismisses if it
     * is still showing.
     */
    public AlertDialog dialog;
    public PluginListener listener;

    /**
     * onCancel2 is called when the user declines the non-Wi-Fi download.
     */
    public interface PluginListener {

        void onFail();

        void success();

        void onMessage(String msg);

        void onPlayUrl(String url);

        void onCancel2();
    }

    public TtsPluginInstaller(Activity activity, String category,
            PluginListener listener) {
        this.activity = activity;
        this.category = category;
        this.listener = listener;
    }

    /**
     * Takes the first plugin of the category. plugin keeps its previous value when the list is
     * empty, so a plugin found earlier is reused rather than refreshing the list.
     */
    public final void loadPlugin() {
        // 启动插件
        ArrayList<Plugin> pluginList = PluginManager.getInstance().getPlugins(
                category);
        if (pluginList.size() > 0) {
            plugin = pluginList.get(0);
        }

        if (plugin != null) {
            pluginName = plugin.getId();
            pluginTask = PluginLoaderFactory.getInstance().createPluginTask(
                    activity, plugin);
            if (pluginCallback == null) {
                pluginCallback = new PluginCallback() {

                    @Override
                    public void doLogin(Plugin plugin) {
                        // A login request is only reported to the listener as a message.
                        notifyError("");
                    }

                    @Override
                    public void doLogic(Plugin plugin, Bundle transBundle) {
                    }

                    @Override
                    public void refurbish(String message,
                            boolean checkSession) {
                        // Each status update from the task is handled by handleStatus.
                        handleStatus();
                    }

                    @Override
                    public void onErrorMsg(String headerMsg, String bodyMsg) {
                        notifyError(bodyMsg);
                        if (listener != null) {
                            listener.onMessage(bodyMsg);
                        }
                        // Marks the install as failed, so later 1, 5 and 6 statuses stay silent.
                        downloading = true;
                    }

                    @Override
                    public void jumpUrl(Plugin plugin, String url) {
                    }
                };
            }
            pluginTask.setCallback(pluginCallback);
            pluginTask.start();

        } else {
            // No plugin yet: report a message, then refresh the plugin list. After an update,
            // loadPlugin is retried only if the category now has plugins, so an empty list does
            // not loop.
            notifyError("查询插件列表中");
            TTSSourceManager.getInstance().printLog("INSTALL", "PLUGIN LIST EMPTY");
            PluginListUpdater pluginListUpdater = new PluginListUpdater(
                    new PluginListUpdater.PluginListUpdateListener() {

                        @Override
                        public void onSuccess() {
                            if (PluginManager.getInstance().getPlugins(category)
                                    .size() > 0) {
                                loadPlugin();
                            } else {
                                notifyError("");
                                downloading = true;
                            }
                            TTSSourceManager.getInstance().printLog("INSTALL", "PLUGIN LIST UPDATE SUCCESS");
                        }

                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onError(Exception e) {
                            notifyError("");
                            downloading = true;
                            TTSSourceManager.getInstance().printLog("INSTALL", "PLUGIN LIST UPDATE ERROR");
                        }
                    });
            pluginListUpdater.start();
        }

    }
    /**
     * Only forwards msg to onMessage; it never calls onFail.
     */
    public final void notifyError(String msg) {
        if (listener != null) {
            listener.onMessage(msg);
        }
    }

    /**
     * Dismisses a confirmation that is still showing before deciding again. When Wi-Fi is
     * reported, the plugin loads at once without asking.
     */
    public void downloadPlugin() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (Utility.isWifi(activity)) {
            loadPlugin();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    activity);
            builder.setTitle("");
            builder.setMessage("当前为非WIFI环境，首次使用朗读功能需要下载语音（大小约18.6M），是否继续下载");
            // Confirming logs the mobile-data download, starts loadPlugin and then dismisses the
            // dialog.
            builder.setPositiveButton("", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    TTSSourceManager.getInstance().printLog("INSTALL", "START 4G DOWNLOAD");
                    loadPlugin();
                    dialog.dismiss();
                }
            });
            // Declining reports onCancel2 and loads nothing.
            builder.setNegativeButton("", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onCancel2();
                    }
                    dialog.dismiss();
                }
            });
            // The new dialog replaces the field, so the next downloadPlugin can dismiss it.
            dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Maps the task status to listener calls. Statuses 1, 5 and 6 report only while downloading is
     * false: 6 and an invalid plugin file fail, an empty local path fails, and otherwise the built
     * path decides between onFail and onPlayUrl. Statuses 2 and 3 build the path unless the task
     * is logging, 7 does nothing, and 8 sends a message.
     */
    public final void handleStatus(){
        int curStatus = pluginTask.getStatus();// 返回插件状态
        boolean isLoging = pluginTask.isLogging();// 是否在登录
        switch (curStatus) {
            case 1:
            case 5:
            case 6:
                if (!downloading) {
                    if (curStatus == 6){
                        if (listener != null) {
                            listener.onFail();
                        }
                    }else if (PluginFileUtils.isInvalid(pluginName)) {
                        if (listener != null) {
                            listener.onFail();
                        }
                    } else {
                        if (plugin.getLocalPath().trim().length() > 0) {
                            String url = Utility.buildPath(
                                    pluginTask.getPath(),
                                    pluginTask.getFileName());
                            if (url.contains("")) {
                                if (listener != null) {
                                    listener.onFail();
                                }
                            } else {
                                if (listener != null) {
                                    listener.onPlayUrl(url);
                                }
                            }
                        } else {
                            if (listener != null) {
                                listener.onFail();
                            }
                        }
                    }
                }
                break;
            case 2:
            case 3:
                if (!isLoging) {
                    String url = Utility.buildPath(
                            pluginTask.getPath(),
                            pluginTask.getFileName());
                    if (url.contains("")) {
                        if (listener != null) {
                            listener.onFail();
                        }
                    } else {
                        if (listener != null) {
                            listener.onPlayUrl(url);
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.onMessage("");
                    }
                }
                break;
            case 7:
                break;
            case 8:
                if (listener != null) {
                    listener.onMessage("");
                }
                break;
            // Any other status calls success only for the plugin with that fixed id; for other ids
            // nothing is reported.
            default:
                if (plugin.getId().equals(
                        "78")) {
                    if (listener != null) {
                        listener.success();
                    }
                }
        }
    }

}
