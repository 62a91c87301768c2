/*
 * Holds one theme's code, name, title and permission, together with day and night image URLs for
 * the top and under parts, preview image URLs and the two heights. populate fills every field
 * except title from a JSONObject, and the accessors expose the values.
 */
package unnamed;

import org.json.JSONObject;

public class ThemeConfig
{
    public String code;

    /**
     * Not set by populate; setTitle assigns it.
     */
    public String title;

    public int permission;

    public String previewImageUrl;

    public String nightPreviewImageUrl;

    public String name;

    public String dayTopImageUrl;

    public String dayUnderImageUrl;

    public String nightTopImageUrl;

    public String nightUnderImageUrl;

    public double topHeight;

    public double underHeight;

    public double getUnderHeight() {
        return underHeight;
    }

    public String getDayUnderImageUrl() {
        return dayUnderImageUrl;
    }

    public String getPreviewImageUrl() {
        return previewImageUrl;
    }

    public String getDayTopImageUrl() {
        return dayTopImageUrl;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNightUnderImageUrl() {
        return nightUnderImageUrl;
    }

    public String getNightPreviewImageUrl() {
        return nightPreviewImageUrl;
    }

    public String getNightTopImageUrl() {
        return nightTopImageUrl;
    }

    public int getPermission() {
        return permission;
    }

    public double getTopHeight() {
        return topHeight;
    }

    /**
     * A null object leaves all fields unchanged. Otherwise earlier values are overwritten, and
     * missing string keys become empty strings through optString.
     */
    public void populate(JSONObject obj) {
        if (obj == null)
            return;
        code = obj.optString("code");

        // Day mode background
        dayTopImageUrl = obj.optString("dayTopImageUrl");
        dayUnderImageUrl = obj.optString("dayUnderImageUrl");

        // Night mode background
        nightTopImageUrl = obj.optString("nightTopImageUrl");
        nightUnderImageUrl = obj.optString("nightUnderImageUrl");

        // Missing or non-numeric heights become NaN, not 0.
        topHeight = obj.optDouble("topHeight");
        underHeight = obj.optDouble("underHeight");

        // Preview images
        previewImageUrl = obj.optString("previewImageUrl");
        nightPreviewImageUrl = obj.optString("nightPreviewImageUrl");
        name = obj.optString("name");

        // A missing or non-numeric permission becomes 0.
        permission = obj.optInt("permission");
    }
}
