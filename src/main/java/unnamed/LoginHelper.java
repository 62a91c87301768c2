package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.qq.reader.common.web.js.JSLogin;
import com.tencent.zx.api.util.SPUtils;

/**
 * Signing in from the reader's screens: the app keeps the user's id ("BizId") once the user signed
 * in; without it the user is sent to the app's sign-in screen.
 */
public class LoginHelper {

    public static boolean isLoginRequired() {
        return TextUtils.isEmpty((String) SPUtils.get(ReaderApplication.getContext(), "BizId", ""));
    }

    public static void login(Activity activity, LoginCallback callback) {
        new JSLogin(activity).toLogin();
    }
}
