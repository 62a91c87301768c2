/*
 * Reads and sets statistics names on UI elements: views carry the name as a tag, fragments in
 * their arguments and activities in their launch intent, with string resources supplying the keys.
 * Failures are logged and turned into a null name or a false result rather than thrown.
 * bindUiElement sets a page name on a view and binds a StatEvent carrying the element name.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.qq.reader.component.logger.Logger;
import com.qq.reader.statistics.R;

public class UiElementIdentifier {

    /**
     * 读取View、Fragment或Activity上设置的统计名字，没有时返回null
     */
    public static String getUiElementName(Object targetUiElement) {
        String uiElementName = null;
        try {
            if (targetUiElement instanceof View) {
                View targetUiElementView = (View) targetUiElement;
                // A tag that is not a String makes this cast throw ClassCastException, which the
                // catch below logs, leaving null; an empty name also becomes null.
                uiElementName = (String) targetUiElementView.getTag(R.string.spd_view_name);
                if (TextUtils.isEmpty(uiElementName)) {
                    uiElementName = null;
                }
            } else if (targetUiElement instanceof Fragment) {
                Fragment targetUiElementFragment = (Fragment) targetUiElement;
                Bundle mArguments = null;
                mArguments = targetUiElementFragment.getArguments();
                if (null != mArguments) {
                    // The argument key is the text of a string resource, not its id; a missing key
                    // gives null.
                    uiElementName = mArguments.getString(targetUiElementFragment.getResources()
                            .getString(R.string.spd_fragment_name), null);
                } else {
                    Logger.d("UIElementIdentify", "Fragment " + targetUiElementFragment + " mArguments is null");
                }
            } else if (targetUiElement instanceof Activity) {
                Activity targetUiElementActivity = (Activity) targetUiElement;
                Intent mIntent = targetUiElementActivity.getIntent();
                if (null != mIntent) {
                    uiElementName = mIntent.getStringExtra(targetUiElementActivity.getResources()
                            .getString(R.string.spd_activity_name));
                } else {
                    Logger.d("UIElementIdentify", "Activity " + targetUiElementActivity + " mIntent is null");
                }
            } else {
                // Any other type, including null, goes through the same catch, so the method
                // returns null rather than throwing.
                throw new Exception("targetUiElement " + targetUiElement +
                        " is not a View or a Fragment or an Activity");
            }
        } catch (Exception e) {
            Logger.d("UIElementIdentify", e.getMessage());
        }

        return uiElementName;
    }

    public static void bindUiElement(View view, String pageName, String uiName) {
        ViewTextExtractor.setPageName(view, pageName);
        BookViewBinder.bind(view, new StatEvent(uiName));
    }

    /**
     * 给View设置统计用的名字
     *
     * @param uiElement     ui控件
     * @param uiElementName ui控件名字
     */
    public static boolean setViewIdentity(View uiElement, String uiElementName) {
        if (TextUtils.isEmpty(uiElementName)) {
            Logger.d("UIElementIdentify", "idStr is empty");
            // An empty or null name is refused without touching the view.
            return false;
        }
        try {
            // A null view makes setTag throw NullPointerException, which is logged and reported as
            // false.
            uiElement.setTag(R.string.spd_view_name, uiElementName);
            return true;
        } catch (Exception e) {
            Logger.d("UIElementIdentify", e.getMessage());
            return false;
        }
    }
}
