/*
 * Holds image-picker settings: the selection mode and limit, colours, grid column count, icon
 * resource ids and a PickerStyle. Several getters apply fallbacks. A zero status-bar colour reads
 * as black and a zero theme colour reads as white. A zero icon id is replaced by the library's
 * mipmap default, which is stored on first read, and a missing style yields a fresh PickerStyle.
 * applyTheme passes a colour to ThemeUtils without changing any field here.
 */
package unnamed;

import android.graphics.Color;

import com.ypx.imagepicker.R$mipmap;

/**
 * 功能配置
 */
public class PickerConfig {
    public boolean enabled;
    // 1 为默认模式，2 为多选
    public int selectMode = 1;
    /**
     * Returned as stored; no shown code gives 0 a special meaning.
     */
    public int maxCount = 0;

    /**
     * Color.BLACK is non-zero, so the white fallback in getThemeColor applies only after
     * setThemeColor(0).
     */
    public int themeColor = Color.BLACK;
    public int accentColor = Color.BLACK;
    public int statusBarColor = Color.BLACK;
    public int textColor = Color.BLACK;
    /**
     * Defaults to 0, and getColumnCount returns it with no fallback.
     */
    public int columnCount;

    public int videoIcon;
    public int fullIcon;
    public int fitIcon;
    public int fillIcon;
    public int whiteIcon;

    public PickerStyle config;

    public int getStatusBarColor() {
        // Zero is also Color.TRANSPARENT, so a transparent status bar cannot be set; it reads back
        // as black.
        return statusBarColor == 0? Color.BLACK:statusBarColor;
    }

    public int getFillIcon() {
        // Zero means unset. Once the default id is written, later setters cannot override this
        // icon, since there is no setter for it.
        if (fillIcon == 0) {
            fillIcon = R$mipmap.picker_icon_fill;
        }
        return fillIcon;
    }

    public int getFitIcon() {
        if (fitIcon == 0) {
            fitIcon = R$mipmap.picker_icon_fit;
        }
        return fitIcon;
    }

    public int getSelectMode() {
        return selectMode;
    }

    public boolean isMultiSelect() {
        // Only the value 2 counts as multi-select; any other value, including 0, reads as
        // single-select.
        return selectMode == 2;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getFullIcon() {
        if (fullIcon == 0) {
            fullIcon = R$mipmap.picker_icon_full;
        }
        return fullIcon;
    }

    public int getWhiteIcon() {
        if (whiteIcon == 0) {
            whiteIcon = R$mipmap.picker_icon_haswhite;
        }
        return whiteIcon;
    }

    public int getThemeColor() {
        return themeColor == 0? Color.WHITE:themeColor;
    }

    public PickerStyle getConfig() {
        // The fallback is not stored, so each call returns a new PickerStyle and changes made to
        // it are lost.
        return config == null?new PickerStyle():config;
    }

    public int getAccentColor() {
        // Unlike the status-bar and theme colours, zero is returned as is.
        return accentColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public int getVideoIcon() {
        if (videoIcon == 0) {
            videoIcon = R$mipmap.picker_icon_video;
        }
        return videoIcon;
    }



    public boolean isEnabled() {
        return enabled;
    }

    public void setStatusBarColor(int statusBarColor) {
        this.statusBarColor = statusBarColor;
    }

    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
    }



    public void setConfig(PickerStyle config) {
        this.config = config;
    }

    public void applyTheme(int color) {
        // Affects only whatever ThemeUtils applies the colour to; none of the colour fields here
        // change.
        ThemeUtils.applyColor(color);
    }

    public void setAccentColor(int accentColor) {
        this.accentColor = accentColor;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }
}
