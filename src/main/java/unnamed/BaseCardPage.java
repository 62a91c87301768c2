package unnamed;

import android.os.Bundle;

import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * A card page fetched from the server: its arguments give its URL (buildUrl), the answer is kept
 * as the page's data (parseJson) and is what the page writes to the cache (serialize).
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
}
