package unnamed;

import android.app.Activity;

import java.util.List;

public class InteractionSyncTask extends ActionTask {

  public InteractionSyncTask(Activity activity, String url, String keyword) {
    super(activity, url, keyword);
  }

  @Override public void addValidActions(List<String> validActions) {
    validActions.add("interactions");
  }

  /**
   * Matching is case-insensitive. Any other action name returns false.
   */
  @Override public boolean doExecute() throws Exception {
    String action = getActionName();
    if ("interactions".equalsIgnoreCase(action)) {
      showInteractions();
      return true;
    }
    // The spelling "notifycation" must be kept as is, or this branch will no longer match.
    if ("notifycation".equalsIgnoreCase(action)) {
      showNotifications();
      return true;

    }
    return false;
  }

  /**
   * 查看互动消息
   */
  public void showInteractions() {
    // Mode 1 opens interaction messages, and mode 0 opens system notifications.
    ReaderNavigator.openMessageCenter(getFromActivity(), 1, getExtras());
  }

  /**
   * 查看系统通知
   */
  public void showNotifications() {
    ReaderNavigator.openMessageCenter(getFromActivity(), 0, getExtras());
  }
}
