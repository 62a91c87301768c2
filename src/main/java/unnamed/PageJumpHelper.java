package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.qq.reader.common.qurl.JumpActivityParameter;
import com.qq.reader.common.qurl.URLCenter;
import com.tencent.zx.main.ui.MainActivity;

/**
 * Screens the reading page opens outside the reader: the app's main screen and the reward page.
 */
public class PageJumpHelper {
    public static void openMainPage(Activity activity, Bundle extras, JumpActivityParameter parameter) {
        Intent intent = new Intent(activity, MainActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (parameter != null && parameter.flag != 0) {
            intent.addFlags(parameter.flag);
        }
        activity.startActivityForResult(intent, parameter == null ? -1 : parameter.requestCode);
    }

    /**
     * The reward page is a web page of the reader's server (UrlConfig.rewardVideoUrl).
     */
    public static void openRewardPage(Activity activity, boolean opened, long bookId, int chapterId, int type, String extra) {
        URLCenter.excuteURL(activity, UrlConfig.rewardVideoUrl + "bid=" + bookId + "&cid=" + chapterId + "&type=" + type
                + "&opened=" + (opened ? 1 : 0) + "&extra=" + (extra == null ? "" : Uri.encode(extra)));
    }
}
