/*
 * Keeps the speaker list file in step when a voice is added or removed, and bundles a few
 * unrelated helpers. addSpeaker and removeSpeaker each read the whole file, parse it, drop entries
 * whose name and engineType match the given speaker, and write the whole object back.
 * removeFromJsonArray stands in for JSONArray.remove below KitKat. getDevice builds a
 * device-description JSON string, getSpeakerRedDot queues a network request whose result goes to
 * the given listener, and isTTsPluginInstall asks the plugin registry and a PluginChecker whether
 * the embedded TTS plugin can be used.
 */
package com.qq.reader.plugin.tts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.qq.reader.appconfig.Config;
import com.qq.reader.common.readertask.ordinal.ReaderNetTask;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;
import com.qq.reader.component.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DbConstants;
import unnamed.UrlConfig;
import unnamed.PluginChecker;
import unnamed.ReaderTaskExecutor;
import unnamed.ProtocolTaskListener;
import unnamed.PluginManager;
import unnamed.Plugin;

/**
 * Helpers for the voice list file at DbConstants.dataDir/tts_voices/voicelist (the one
 * SpeakerSettingActivity reads). The file holds a JSON object with "ver" and an "info" array of
 * speakers, each keyed by name plus engineType.
 */
public class SpeakerUtils {

    /**
     * 添加音色到音色列表文件
     */
    @SuppressLint("NewApi")
    public static boolean addSpeaker(String speakerStr, Context context){
        //verify speakerStr
        if (!TextUtils.isEmpty(speakerStr)){
            // The same path is rebuilt for the write below and in removeSpeaker, so all of them
            // must stay identical.
            File speakerFile = new File(DbConstants.dataDir + File.separator + "tts_voices" + File.separator + "voicelist");
            // A missing file leaves this empty, which leads to a fresh object with "ver" set to
            // "1".
            String fileContentStr = "";
            if (speakerFile.exists()){
                //file exists
                fileContentStr = Config.FileStore.readText(speakerFile);
            }

            JSONObject speaker;
            try {
                // speakerStr must be a JSON object with "name", or a JSONException makes the
                // method return false and leaves the file untouched; a missing "engineType" only
                // throws once an existing entry has the same name.
                speaker = new JSONObject(speakerStr);
                JSONObject speakerList;
                if (!TextUtils.isEmpty(fileContentStr)){
                    //file content is not empty
                    speakerList = new JSONObject(fileContentStr);
                } else {
                    speakerList = new JSONObject();
                    speakerList.put("ver", "1");
                }
                // A file without an "info" array gets an empty one attached, so the append below
                // always has a target.
                JSONArray speakerArray = speakerList.optJSONArray("info");
                if (speakerArray == null){
                    speakerArray = new JSONArray();
                    speakerList.put("info", speakerArray);
                }
                String speakerName = speaker.getString("name");
                JSONObject eachSpeaker;
                // Matching entries are removed so the new speaker replaces them instead of adding
                // a second copy; an entry with no "name" makes get throw, and the whole add
                // returns false.
                for (int i = 0; i < speakerArray.length(); ++i){
                    eachSpeaker = speakerArray.getJSONObject(i);
                    if (eachSpeaker.get("name").equals(speakerName)){
                        if (eachSpeaker.getString("engineType").equals(speaker.getString("engineType"))){
                            //remove duplicate
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                                speakerArray = removeFromJsonArray(speakerArray, i);
                                speakerList.remove("info");
                                speakerList.put("info", speakerArray);
                            } else {
                                speakerArray.remove(i);
                            }
                        }
                    }
                }
                // The speaker is appended last, so re-adding an existing speaker moves it to the
                // end of the list.
                speakerArray.put(speaker);
                Config.FileHelper.writeFile(DbConstants.dataDir + File.separator + "tts_voices" + File.separator + "voicelist", speakerList.toString());

            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Deletes entries with the given name and engineType and rewrites the file. It returns true
     * after the write even when nothing matched, and false when the file is missing or empty or
     * when any JSON fails to parse.
     */
    @SuppressLint("NewApi")
    public static boolean removeSpeaker(String speakerStr, Context context){
        String fileContentStr = "";
        try {
            File speakerFile = new File(DbConstants.dataDir + File.separator + "tts_voices" + File.separator + "voicelist");
            if (speakerFile.exists()){
                //file exists
                fileContentStr = Config.FileStore.readText(speakerFile);
            }
            if (!TextUtils.isEmpty(fileContentStr)){
                //file content is not empty
                JSONObject speaker = new JSONObject(speakerStr);
                JSONObject speakerList;
                if (!TextUtils.isEmpty(fileContentStr)){
                    //file content is not empty
                    speakerList = new JSONObject(fileContentStr);
                } else {
                    speakerList = new JSONObject();
                    speakerList.put("ver", "1");
                }
                JSONArray speakerArray = speakerList.optJSONArray("info");
                if (speakerArray == null){
                    speakerArray = new JSONArray();
                    speakerList.put("info", speakerArray);
                }
                String speakerName = speaker.getString("name");
                JSONObject eachSpeaker;
                for (int i = 0; i < speakerArray.length(); ++i){
                    eachSpeaker = speakerArray.getJSONObject(i);
                    if (eachSpeaker.get("name").equals(speakerName)){
                        // optString here, unlike addSpeaker's getString, treats an entry without
                        // engineType as an empty string instead of throwing.
                        if (eachSpeaker.optString("engineType").equals(speaker.getString("engineType"))){
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                                speakerArray = removeFromJsonArray(speakerArray, i);
                                speakerList.remove("info");
                                speakerList.put("info", speakerArray);
                            } else {
                                speakerArray.remove(i);
                            }
                        }
                    }
                }
                Config.FileHelper.writeFile(DbConstants.dataDir + File.separator + "tts_voices" + File.separator + "voicelist", speakerList.toString());
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * Copies the elements into a list, drops the one at index and wraps the rest in a new
     * JSONArray: [a, b, c] with index 1 gives [a, c]. It returns null for a null or empty array,
     * and the array unchanged for an out-of-range index or a failed copy. Elements that are not
     * JSON objects become null through optJSONObject.
     */
    public static JSONArray removeFromJsonArray(JSONArray speakerArray, int index){
        if (speakerArray == null || speakerArray.length() == 0){
            return null;
        }
        List<JSONObject> objs = new ArrayList<>();
        int length = speakerArray.length();

        if (index < 0 || index >= speakerArray.length()){
            return speakerArray;
        }
        try {
            if (speakerArray != null) {
                for (int i =0;i<length;i++){
                    objs.add(speakerArray.optJSONObject(i));
                }
            }
            objs.remove(index);
            return new JSONArray(objs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return speakerArray;
    }

    /**
     * 获取设备信息
     */
    public static String getDevice(Context context){
        // os and osVersion are always present; the following keys are optional.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("os", "android");
            jsonObject.put("osVersion", Build.VERSION.RELEASE);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Each device identifier sits in its own try, so a denied permission or a missing service
        // drops only that key, and a null value leaves the key out.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            jsonObject.put("imei", tm.getDeviceId());
        } catch (Throwable e) {
        }
        try {
            jsonObject.put("imsi", tm.getSubscriberId());
        } catch (Throwable e) {
        }

        try {
            WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            jsonObject.put("mac", wm.getConnectionInfo().getMacAddress());
        } catch (Throwable e) {
        }

        return jsonObject.toString();
    }


    /**
     * Only queues the request on the shared executor and returns at once; the listener receives
     * the response or failure later.
     */
    public static void getSpeakerRedDot(ProtocolTaskListener taskListener){
        ReaderNetTask readerTask = new ReaderProtocolJSONTask(taskListener);
        readerTask.setUrl(UrlConfig.SPEAKER_RED_DOT_URL);
        ReaderTaskExecutor.getInstance().execute(readerTask);
    }

    /**
     * 判断嵌入式tts插件是否已安装
     */
    public static boolean isTTsPluginInstall(Context context){
        // If the registry has no plugin "78", all plugins are cleared and false is returned before
        // any install check.
        Plugin newPluginData = PluginManager.getInstance().getPlugin("78");
        if (newPluginData == null) {
            Logger.d("TtsMainPlayer", "newPluginData is null", true);
            PluginManager.getInstance().clearPlugins();
            return false;
        }

        // When plugin "29" is registered, removeStalePlugin runs before the check, whatever the
        // check later returns.
        if (PluginManager.getInstance().getPlugin("29") !=  null){
            PluginManager.getInstance().removeStalePlugin();
        }

        PluginManager pluginManager = PluginManager.getInstance();
        PluginChecker pluginChecker = new PluginChecker(context, newPluginData, pluginManager);
        // True only when the checker finds the plugin both installed and valid.
        if (pluginChecker.isInstalled() && pluginChecker.isValid()){
            return true;
        }

        return false;
    }

}
