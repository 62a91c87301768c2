package unnamed;

/**
 * One entry of the user centre's function menus (UserCenterMenu): its type, title, icon, count,
 * link and optional button.
 */
public class FunctionItem {
    private int type;
    private String title;
    private int iconRes;
    /** Whether opening the entry needs a signed-in user; true unless the menu says otherwise. */
    private boolean needLogin = true;
    private int count;
    private String qurl;
    private String buttonText;
    private String buttonQurl;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /** The entry's link (its qurl). */
    public String getUrl() {
        return qurl;
    }

    public void setQurl(String qurl) {
        this.qurl = qurl;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    /** The link of the entry's button (its ext qurl). */
    public String getButtonQurl() {
        return buttonQurl;
    }

    public void setButtonQurl(String buttonQurl) {
        this.buttonQurl = buttonQurl;
    }

    /** The entry shows a red dot (something new behind it); it is the one selected in its grid. */
    private boolean showRedDot;
    private boolean selected;

    public boolean isShowRedDot() {
        return showRedDot;
    }

    public void setShowRedDot(boolean showRedDot) {
        this.showRedDot = showRedDot;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
