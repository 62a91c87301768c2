/*
 * Stores a selection in user config: the chosen index and action id go to Config.UserConfig. Reads
 * fall back from the stored index to one derived from the pop number.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.qq.reader.appconfig.Config;

public class ConfigSelectionModel implements SelectionModel {

	public Bundle extras;
	public String options[];

	public ConfigSelectionModel(Bundle extra, String[] opts) {
		// Null arguments become empty, so later reads of extras and options do not hit null.
		if (extra == null) {
			extras = new Bundle();
		} else {
			extras = extra;
		}
		if (opts == null) {
			options = new String[0];
		} else {
			options = opts;
		}
	}

	@Override
	public void saveSelectedIndex(int index) {
		Config.UserConfig.setSelectedIndex(ReaderApplication.getContext(), index);
	}

	@Override
	public int getSelectedIndex() {
		int btnIndex = Config.UserConfig.getSelectedIndex(ReaderApplication.getContext());
		// Example: stored -1, pop number 5 and options {"3","5"} give index 1; any result outside
		// the options range becomes 0.
		btnIndex = btnIndex < 0 ? getIndexFromConfig() : btnIndex;
		btnIndex = (btnIndex < 0 || btnIndex >= options.length) ? 0: btnIndex;
		return btnIndex;
	}


	@Override
	public void saveActionId(String id) {
		Config.UserConfig.setActionId(id);
	}
	@Override
	public int getIndexFromConfig() {
		int popNum = Config.UserConfig.getPopNum(ReaderApplication.getContext());
		int idx = 0;
		if (popNum <= 0 || options == null) {
			return idx;
		}
		for (int i = 0; i < options.length; i++) {
			if (options[i].equals(String.valueOf(popNum))) {
				idx = i;
				break;
			}

		}
		return idx;
	}
	@Override
	public String getActionId() {
		if (extras != null) {
			String actionId = extras.getString("KEY_ACTIONID");
			// A non-empty action id in the extras takes precedence over the stored one.
			if (!TextUtils.isEmpty(actionId)) {
				return actionId;
			}
		}
		return Config.UserConfig.getActionId();
	}

}
