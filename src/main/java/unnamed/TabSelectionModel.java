package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.qq.reader.appconfig.Config;

/**
 * The selected tab of one store page, kept while the page lives: first the tab the page was
 * opened with (KEY_ACTIONTAG naming one of the tab ids), else the one of the user's preferred
 * books (tab id "1" boys', "2" girls'); the action id from the page's KEY_ACTIONID until set.
 */
public class TabSelectionModel implements SelectionModel {
    public Bundle extras;
    public String[] options;
    public int selectedIndex = -1;
    public String actionId;

    public TabSelectionModel(Bundle extra, String[] opts) {
        extras = extra == null ? new Bundle() : extra;
        options = opts == null ? new String[0] : opts;
        actionId = extras.getString("KEY_ACTIONID");
    }

    @Override
    public void saveSelectedIndex(int index) {
        selectedIndex = index;
    }

    @Override
    public int getSelectedIndex() {
        int index = selectedIndex < 0 ? getIndexFromConfig() : selectedIndex;
        return index < 0 || index >= options.length ? 0 : index;
    }

    @Override
    public void saveActionId(String id) {
        actionId = id;
    }

    @Override
    public int getIndexFromConfig() {
        String tag = extras.getString("KEY_ACTIONTAG");
        if (TextUtils.isEmpty(tag)) {
            tag = String.valueOf(Config.UserConfig.getPreferGender(ReaderApplication.getContext()));
        }
        for (int i = 0; i < options.length; i++) {
            if (options[i].equals(tag)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public String getActionId() {
        return actionId;
    }
}
