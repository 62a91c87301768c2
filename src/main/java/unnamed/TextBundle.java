/*
 * A plain holder of eleven String values, each read and replaced directly through its getter and
 * setter with no checks, parsing or defaults. The fields are also public, so code can bypass the
 * accessors.
 */
package unnamed;

/**
 * The like button's animation pack of a book (DynamicLottieManager): the pack url, the day/night
 * colours of the liked and not-liked count, and the cache keys of the day/night Lottie zips and
 * icons. Unset fields stay null.
 */
public class TextBundle {

    public String dynamicFileUrl;

    /**
     * Colours are held as text and are not parsed or validated here, so a malformed value only
     * shows up where it is read.
     */
    public String thumbUpColor;

    public String unThumbUpColor;

    /**
     * Night values are separate fields, not derived from the day ones, so any fallback to a day
     * value must be applied by the caller.
     */
    public String nightThumbUpColor;

    public String nightUnThumbUpColor;

    /**
     * Keys are stored exactly as given; nothing here builds them from the url.
     */
    public String dayLottieKey;

    public String nightLottieKey;

    /**
     * The four icon keys split by day or night and by liked or not-liked, in the same way as the
     * four colour fields.
     */
    public String dayLikeIconKey;

    public String dayUnlikeIconKey;

    public String nightLikeIconKey;

    public String nightUnlikeIconKey;

    public String getDynamicFileUrl() {
        return dynamicFileUrl;
    }

    public String getThumbUpColor() {
        return thumbUpColor;
    }

    public String getUnThumbUpColor() {
        return unThumbUpColor;
    }

    public String getNightThumbUpColor() {
        return nightThumbUpColor;
    }

    public String getNightUnThumbUpColor() {
        return nightUnThumbUpColor;
    }

    public String getDayLottieKey() {
        return dayLottieKey;
    }

    public String getNightLottieKey() {
        return nightLottieKey;
    }

    public String getDayLikeIconKey() {
        return dayLikeIconKey;
    }

    public String getDayUnlikeIconKey() {
        return dayUnlikeIconKey;
    }

    public String getNightLikeIconKey() {
        return nightLikeIconKey;
    }

    public String getNightUnlikeIconKey() {
        return nightUnlikeIconKey;
    }

    /**
     * Setters accept null, which returns a field to its unset state.
     */
    public void setDynamicFileUrl(String dynamicFileUrl) {
        this.dynamicFileUrl = dynamicFileUrl;
    }

    public void setThumbUpColor(String thumbUpColor) {
        this.thumbUpColor = thumbUpColor;
    }

    public void setUnThumbUpColor(String unThumbUpColor) {
        this.unThumbUpColor = unThumbUpColor;
    }

    public void setNightThumbUpColor(String nightThumbUpColor) {
        this.nightThumbUpColor = nightThumbUpColor;
    }

    public void setNightUnThumbUpColor(String nightUnThumbUpColor) {
        this.nightUnThumbUpColor = nightUnThumbUpColor;
    }

    public void setDayLottieKey(String dayLottieKey) {
        this.dayLottieKey = dayLottieKey;
    }

    public void setNightLottieKey(String nightLottieKey) {
        this.nightLottieKey = nightLottieKey;
    }

    public void setDayLikeIconKey(String dayLikeIconKey) {
        this.dayLikeIconKey = dayLikeIconKey;
    }

    public void setDayUnlikeIconKey(String dayUnlikeIconKey) {
        this.dayUnlikeIconKey = dayUnlikeIconKey;
    }

    public void setNightLikeIconKey(String nightLikeIconKey) {
        this.nightLikeIconKey = nightLikeIconKey;
    }

    public void setNightUnlikeIconKey(String nightUnlikeIconKey) {
        this.nightUnlikeIconKey = nightUnlikeIconKey;
    }

}
