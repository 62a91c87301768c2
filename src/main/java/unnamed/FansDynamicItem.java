package unnamed;

import com.qq.reader.module.bookstore.qnative.item.UserNode;

/**
 * One place in the fans club's managers grid (FansDynamicManagerCard): itemType 1 a manager (its
 * user and role name), 2 an empty place whose prompt (userNode's nick) opens qurl; code is the
 * place's code as the server gives it.
 */
public class FansDynamicItem {
    public UserNode userNode;
    public String roleName;
    public int itemType;
    public String qurl;
    public int code;
}
