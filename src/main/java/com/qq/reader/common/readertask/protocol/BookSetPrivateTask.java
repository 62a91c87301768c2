/*
 * Sends the user's book privacy settings. Each model's secret text becomes a JSON key with its
 * count as the value. That object is embedded, together with the account uin, into one query
 * string that is appended to the privacy URL.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.appconfig.Config;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;
import com.qq.reader.module.bookstore.qnative.model.BookSercetModel;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.ReaderApplication;
import unnamed.UrlConfig;
import unnamed.ProtocolTaskListener;

/**
 * 设置隐私
 */
public class BookSetPrivateTask extends ReaderProtocolJSONTask{
    public BookSetPrivateTask(ProtocolTaskListener task, ArrayList<BookSercetModel> arrays){
        super(task);
        String url = UrlConfig.BOOK_SET_PRIVATE_URL;
        JSONObject objParams = new JSONObject();
        // Duplicate secret texts overwrite earlier entries, so the last model with a given text
        // wins.
        for(BookSercetModel model:arrays){
            try {
                objParams.put(model.getSecretText(), model.getSecretCount());
            } catch (Exception e) {
            }
        }

        // The account is read from app config when the task is constructed, not when the request
        // runs.
        String uin = Config.UserConfig.getAccount(ReaderApplication.getContext());
        // For example, uin=1&params={"plat":10, "books":{"a":2}}. The whole string is then
        // URL-encoded, including "=" and "&".
        String params = "uin=" + uin + "&params={\"plat\":10, \"books\":" + objParams.toString() + "}";
        try {
            mUrl = url + URLEncoder.encode(params, "utf-8");
        } catch (Exception e) {
        }
    }
}
