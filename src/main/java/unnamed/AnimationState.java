/*
 * Mutable state for one named item: width, height, radius, a position, an integer mode, enabled
 * and selected flags, a default size of 48, two three-element float arrays and a two-element long
 * array. Fields are public and also reached through plain getters and setters. The array getters
 * and setters pass the array reference itself, so the caller and this object share one array.
 * setMode is the one setter with a side effect, and it adjusts the radius for a single mode value.
 */
package unnamed;

import com.qq.reader.common.utils.Utility;

public class AnimationState {
    public String name;
    private static final int MODE_0 = 0;
    private static final int MODE_1 = 1;
    public float width;
    public float height;
    public float radius;
    public float[] hsvFrom = new float[3];
    public float[] hsvTo = new float[3];
    public long[] timestamps = new long[2];
    public int position;
    public int mode;
    public boolean enabled;
    public boolean selected;
    /**
     * Starts at 48 and has no setter in this class, so only direct field writes change it.
     */
    public int size = 48;

    public AnimationState(String name) {
        this.name = name;
    }

    public int getPosition() {
        return position;
    }

    public int getSize() {
        return size;
    }

    public float getRadius() {
        return radius;
    }

    public float[] getHsvFrom() {
        return hsvFrom;
    }

    public String getName() {
        return name;
    }

    public int getMode() {
        return mode;
    }

    public long[] getTimestamps() {
        return timestamps;
    }

    public float[] getHsvTo() {
        return hsvTo;
    }

    public String getTypeName() {
        return "NORMAL";
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public boolean isModeAllowed() {
        // True only for modes 0, 1 and 10; for example 1000, which setMode treats specially, gives
        // false.
        return mode == MODE_0 || mode == MODE_1 || mode == 10;
    }

    public boolean isMode10() {
        return this.mode == 10;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isModeAllowedAlt() {
        return this.mode == MODE_0 || this.mode == MODE_1 || this.mode == 10;
    }

    public boolean isMode1() {
        return this.mode == MODE_1;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setHsvFrom(float[] hsvFrom) {
        this.hsvFrom = hsvFrom;
    }

    public void setMode(int mode) {
        this.mode = mode;
        // Checks the value just stored, so setMode(1000) also sets radius to 51 dp in pixels via
        // Utility.dip2px; every other mode leaves radius as it was.
        if (getMode() == 1000) {
            setRadius(Utility.dip2px(51.0f));
        }
    }

    public void setTimestamps(long[] timestamps) {
        this.timestamps = timestamps;
    }

    public void setHsvTo(float[] hsvTo) {
        this.hsvTo = hsvTo;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setHeight(float height) {
        this.height = height;
    }
}
