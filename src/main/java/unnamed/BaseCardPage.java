package unnamed;

import android.os.Bundle;

import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.bookstore.qnative.storage.task.BaseNativeDataTask;
import com.qq.reader.module.bookstore.qnative.storage.task.LoadNativePageDataTask;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * A card page fetched from the server: its arguments give its URL (buildUrl), the answer is kept
 * as the page's data (parseJson) and is what the page writes to the cache (serialize). A page
 * loaded for it is merged in (mergeFrom): in place of its content (copyFrom) or as its next page
 * (addMore).
 */
public abstract class BaseCardPage extends NativeBasePage {
    /** Set while the page's data is out of date and has to be fetched again. */
    public boolean needReload = true;

    public BaseCardPage(Bundle arguments) {
        this.arguments = arguments;
        this.url = buildUrl(arguments);
    }

    public String buildUrl(Bundle arguments) {
        return null;
    }

    @Override
    public void parseJson(JSONObject jsonObject) {
        dataObject = jsonObject;
        dataJson = jsonObject.toString();
    }

    @Override
    public void serialize(OutputStream out) {
        try {
            out.write(dataJson.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public boolean isNeedReload() {
        return needReload;
    }

    public void setNeedReload(boolean needReload) {
        this.needReload = needReload;
    }

    /** Takes in the page loaded for this one: refresh, it replaces the content; else it is the next page. */
    public void mergeFrom(BaseCardPage other, boolean refresh) {
    }

    @Override
    public void copyFrom(NativeBasePage other) {
        super.copyFrom(other);
        if (other instanceof BaseCardPage) {
            mergeFrom((BaseCardPage) other, true);
        }
    }

    @Override
    public boolean addMore(CardItem other) {
        boolean added = super.addMore(other);
        if (other instanceof BaseCardPage) {
            mergeFrom((BaseCardPage) other, false);
        }
        return added;
    }

    /** Whether every item of the list is loaded. */
    public boolean isLoadComplete() {
        return false;
    }

    @Override
    public boolean hasMoreData() {
        return !isLoadComplete();
    }

    @Override
    public boolean isLoaded() {
        return dataObject != null;
    }

    /** Whether the user may pull the page down to load it again. */
    public boolean supportsRefresh() {
        return true;
    }

    /** Whether the page loads as soon as it is shown. */
    public boolean isAutoLoad() {
        return false;
    }

    @Override
    public BaseNativeDataTask createDataTask() {
        return new LoadNativePageDataTask(ReaderApplication.getApp(), this);
    }

    /** The title the page's screen shows for arguments. */
    public String getPageTitle(Bundle arguments) {
        return null;
    }

    /** Whether the page's screen shows its title bar. */
    public boolean isTitleBarVisible() {
        return false;
    }
}
