/*
 * Handles a URL action for recharging by reading the "value" parameter as an integer amount and
 * opening the recharge screen through the navigator with that amount and 0.
 */
package unnamed;

import android.app.Activity;

import java.util.List;

public class RechargeTask extends ActionTask {
    public RechargeTask(Activity activity, String action, String query) {
        super(activity, action, query);
    }

    @Override
    public void addActions(List<String> list) {
        // Both names are registered, but only "recharge" is acted on in handleUrl.
        list.add("recharge");
        list.add("value");
    }

    @Override
    public boolean handleUrl() throws Exception {
        String action = getAction();
        // Parsed before the action check, so a missing or non-numeric value throws
        // NumberFormatException for every action, and the exception leaves this method.
        int value = Integer.valueOf((String) getParams().get("value"));
        if ("recharge".equalsIgnoreCase(action)) {
            recharge(value);
            return true;
        }
        // Any other action, including "value", returns false.
        return false;
    }

    public void recharge(int amount) {
        ReaderNavigator.goRecharge(getActivity(), amount, 0);
    }
}
