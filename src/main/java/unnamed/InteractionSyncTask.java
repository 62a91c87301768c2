/*
 * URL action task that registers only "interactions" as a valid action but handles both it and
 * "notifycation", case-insensitively. Each opens the message center with the task's jump
 * parameters, passing 1 for interactions and 0 for notifications. Any other action returns false.
 */
package unnamed;

import android.app.Activity;

import java.util.List;

public class InteractionSyncTask extends ActionTask {

  public InteractionSyncTask(Activity activity, String url, String keyword) {
    super(activity, url, keyword);
  }

  @Override public void addActions(List<String> validActions) {
    validActions.add("interactions");
  }

  @Override public boolean handleUrl() throws Exception {
    String action = getAction();
    if ("interactions".equalsIgnoreCase(action)) {
      showInteractions();
      return true;
    }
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
    ReaderNavigator.openMessageCenter(getActivity(), 1, getJumpParams());
  }

  /**
   * 查看系统通知
   */
  public void showNotifications() {
    ReaderNavigator.openMessageCenter(getActivity(), 0, getJumpParams());
  }
}
