/*
 * Holds one feed tab's configuration on top of TabInfo: icon size and URL, a display time window,
 * position, type, id, store-tab colours and background images, and an optional RedDot. enable()
 * reads startTime and endTime to decide whether the tab is live right now. copy() moves every
 * field this class declares from another instance by reflection. shallowEqual() compares only the
 * fields marked @ShallowEqual, so a config that differs only in atBegin, the red dot or
 * isFullScreenMode still counts as equal.
 */
package com.qq.reader.module.feed.activity.tabfragment;

import com.qq.reader.module.bookstore.qweb.TabInfo;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.HashMap;

import unnamed.RedDot;
import unnamed.ShallowEqual;
import unnamed.TabIcons;

public class FeedTabInfo extends TabInfo implements Serializable
{

    @ShallowEqual
    private int iconWidth;
    @ShallowEqual
    private int iconHeight;
    @ShallowEqual
    private long startTime;
    @ShallowEqual
    private long endTime;
    @ShallowEqual
    private String iconUrl;//tab上icon的下载地址
    private boolean atBegin;
    @ShallowEqual
    private String tabPosition;//tab位置
    @ShallowEqual
    private int editIcon;
    @ShallowEqual
    public String id;//Tab id
    @ShallowEqual
    private int autoSelected = 1;//1表示后台配置是自动选择到该tab，其它情况表示不是默认选中后台配置的tab

    /**
     * Also left out of shallowEqual(). copy() shares the same RedDot object between both tabs, so
     * hiding the dot on one hides it on the other.
     */
    private RedDot mRedDot;

    @ShallowEqual
    private int pageType;
    /**
     * 书城 tab styele配置
     */
    @ShallowEqual
    private String adPicUrl;
    @ShallowEqual
    private String adPicQUrl;
    @ShallowEqual
    private int selectedSelfTxtColor;
    @ShallowEqual
    private int selectedSelfBgColor;
    @ShallowEqual
    private int selectedOtherTxtColor;
    @ShallowEqual
    private int selectedSelfTxtColorShowTop;
    @ShallowEqual
    private int selectedSelfBgColorShowTop;
    @ShallowEqual
    private int selectedOtherTxtColorShowTop;
    @ShallowEqual
    private String tabContainerImageBgUrl;
    @ShallowEqual
    private String tabContainerImageBgUrlShowTop;

    /**
     * Starts at 1 and is left out of shallowEqual().
     */
    private int isFullScreenMode = 1;
    @ShallowEqual
    private int tabType;

    public FeedTabInfo(Class cls, String url, String title, HashMap<String, Object> args) {
        super(cls, url, title, args);
    }

    // 通过反射复制info中本类声明的所有字段
    public void copy(FeedTabInfo info) {
        // Uses the runtime class's declared fields, so fields inherited from TabInfo are not
        // copied.
        Field[] fields = this.getClass().getDeclaredFields();
        for (int i=0; i<fields.length; i++) {
            try {
                fields[i].setAccessible(true);
                // Each value is assigned as is, so object fields such as mRedDot end up shared
                // rather than duplicated. An IllegalAccessException on one field is printed and
                // the loop goes on to the next field.
                fields[i].set(this, fields[i].get(info));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    public boolean enable() {
        boolean enable = false;
        // Both times being 0 means there is no window, so the tab is always enabled.
        if (startTime == 0 && endTime == 0) {
            enable = true;
        } else {
            long currentTime = System.currentTimeMillis();
            // The window is half-open [startTime, endTime). For example, with startTime=1000 and
            // endTime=2000, the tab is enabled at 1999 but not at 2000. If only one bound is 0,
            // the same check still runs against that 0.
            if (startTime <= currentTime && endTime > currentTime) {
                enable = true;
            }
        }
        return enable;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof FeedTabInfo) {
            FeedTabInfo info = (FeedTabInfo) obj;
            // Tabs are matched by id when the other tab has one. Two tabs with the same id are
            // equal even if every other field differs.
            if (info.getId() != null) {
                return info.getId().equals(id);
            }
        }
        // Reached when obj is not a FeedTabInfo or its id is null, and falls back to TabInfo's
        // notion of equality.
        return super.equals(obj);
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public String getAdPicQUrl() {
        return adPicQUrl;
    }

    public String getAdPicUrl() {
        return adPicUrl;
    }

    public int getEditIcon() {
        return editIcon;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getIconHeight() {
        return iconHeight;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getIconWidth() {
        return iconWidth;
    }

    public int getIsFullScreenMode() {
        return isFullScreenMode;
    }

    public int getPageType() {
        return pageType;
    }

    public RedDot getRedDot() {
        return mRedDot;
    }

    public int getSelectedOtherTxtColor() {
        return selectedOtherTxtColor;
    }

    public int getSelectedOtherTxtColorShowTop() {
        return selectedOtherTxtColorShowTop;
    }

    public int getSelectedSelfBgColor() {
        return selectedSelfBgColor;
    }

    public int getSelectedSelfBgColorShowTop() {
        return selectedSelfBgColorShowTop;
    }

    public int getSelectedSelfTxtColor() {
        return selectedSelfTxtColor;
    }

    public int getSelectedSelfTxtColorShowTop() {
        return selectedSelfTxtColorShowTop;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getTabContainerImageBgUrl() {
        return tabContainerImageBgUrl;
    }

    public String getTabContainerImageBgUrlShowTop() {
        return tabContainerImageBgUrlShowTop;
    }

    public String getTabPosition() {
        return tabPosition;
    }

    public int getTabType() {
        return tabType;
    }

    /**
     * Because autoSelected starts at 1, this returns true until setAutoSelected(false) is called.
     */
    public boolean hasAutoSelected() {
        return this.autoSelected == 1;
    }

    public boolean isAtBegin() {
        return atBegin;
    }

    /**
     * Whether the tab counts as local is decided only by TabIcons.containsTab looking up the id.
     */
    public boolean isLocalTab() {
        return TabIcons.containsTab(this.id);
    }

    /**
     * With no RedDot attached there is never a dot to show. Otherwise this follows the RedDot's
     * hidden flag.
     */
    public boolean needShowRedDot() {
        if (mRedDot == null) {
            return false;
        }
        return !mRedDot.isHidden();
    }

    @Override
    public String toString() {
        // Prints only the id and the selection and timing fields, not the icon or style settings.
        return "FeedTabInfo{" +
                "id='" + id + '\'' +
                ", atBegin=" + atBegin +
                ", autoSelected=" + autoSelected +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                '}';
    }

    /**
     * Hides the dot but keeps the RedDot object attached, so the same object can be shown again
     * later by clearing its hidden flag.
     */
    public void removeRedDot() {
        if (mRedDot == null) {
            return;
        }
        mRedDot.setHidden(true);
    }

    public void setAdPicQUrl(String adPicQUrl) {
        this.adPicQUrl = adPicQUrl;
    }

    public void setAdPicUrl(String adPicUrl) {
        this.adPicUrl = adPicUrl;
    }

    public void setAtBegin(boolean atBegin) {
        this.atBegin = atBegin;
    }

    /**
     * Stores the flag in the same 1/0 form that hasAutoSelected() tests.
     */
    public void setAutoSelected(boolean autoSelected) {
        this.autoSelected = autoSelected ? 1 : 0;
    }

    public void setEditIcon(int editIcon) {
        this.editIcon = editIcon;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setIconHeight(int iconHeight) {
        this.iconHeight = iconHeight;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setIconWidth(int iconWidth) {
        this.iconWidth = iconWidth;
    }

    public void setIsFullScreenMode(int isFullScreenMode) {
        this.isFullScreenMode = isFullScreenMode;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setRedDot(RedDot redDot) {
        mRedDot = redDot;
    }

    public void setSelectedOtherTxtColor(int selectedOtherTxtColor) {
        this.selectedOtherTxtColor = selectedOtherTxtColor;
    }

    public void setSelectedOtherTxtColorShowTop(int selectedOtherTxtColorShowTop) {
        this.selectedOtherTxtColorShowTop = selectedOtherTxtColorShowTop;
    }

    public void setSelectedSelfBgColor(int selectedSelfBgColor) {
        this.selectedSelfBgColor = selectedSelfBgColor;
    }

    public void setSelectedSelfBgColorShowTop(int selectedSelfBgColorShowTop) {
        this.selectedSelfBgColorShowTop = selectedSelfBgColorShowTop;
    }

    public void setSelectedSelfTxtColor(int selectedSelfTxtColor) {
        this.selectedSelfTxtColor = selectedSelfTxtColor;
    }

    public void setSelectedSelfTxtColorShowTop(int selectedSelfTxtColorShowTop) {
        this.selectedSelfTxtColorShowTop = selectedSelfTxtColorShowTop;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTabContainerImageBgUrl(String tabContainerImageBgUrl) {
        this.tabContainerImageBgUrl = tabContainerImageBgUrl;
    }

    public void setTabContainerImageBgUrlShowTop(String tabContainerImageBgUrlShowTop) {
        this.tabContainerImageBgUrlShowTop = tabContainerImageBgUrlShowTop;
    }

    public void setTabPosition(String tabPosition) {
        this.tabPosition = tabPosition;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    /**
     * 对比两个Tab配置中标注了ShallowEqual的字段是否都相等（任一方为null的字段不参与比较）
     */
    public boolean shallowEqual(FeedTabInfo other) {
        try {
            // Uses FeedTabInfo.class instead of getClass(), so subclass fields are never compared.
            Field[] fields = FeedTabInfo.class.getDeclaredFields();
            for (Field field : fields) {
                ShallowEqual shallowEqual = field.getAnnotation(ShallowEqual.class);
                // Fields without the annotation (atBegin, mRedDot, isFullScreenMode) are skipped.
                if (shallowEqual != null) {
                    Object value = field.get(this);
                    Object otherValue = field.get(other);
                    // Primitive fields are boxed and so are never null, which means only the
                    // String fields can be skipped here. For example, if iconUrl is null on one
                    // side and set on the other, the two tabs still compare equal.
                    if (value != null && otherValue != null && !value.equals(otherValue)) {
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, including the one thrown when other is null, is printed, and the
            // method then returns true.
            e.printStackTrace();
        }
        return true;
    }

}
