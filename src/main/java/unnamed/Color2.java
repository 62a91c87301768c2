/*
 * Immutable colour with 8-bit channels and a packed ARGB int; equality and hashing use only the
 * packed value.
 */
package unnamed;

public final class Color2 {
    public final short red;
    public final short green;
    public final short blue;
    public final short alpha;

    public final int argb;

    public Color2(int red, int green, int blue) {
        this.alpha = 255;
        // Each channel keeps only its low 8 bits, e.g. 266 becomes 10; this constructor always
        // sets alpha to 255.
        this.red = (short) (red & 0xFF);
        this.green = (short) (green & 0xFF);
        this.blue = (short) (blue & 0xFF);
        // 255 << 24 sets the sign bit, so opaque colours pack to negative ints, e.g. (255, 0, 0)
        // gives 0xFFFF0000.
        this.argb = (alpha << 24) + (this.red << 16) + (this.green << 8) + this.blue;
    }

    public Color2(int argb) {
        this.alpha = (short) ((argb >> 24) & 0xFF);
        this.red = (short) ((argb >> 16) & 0xFF);
        this.green = (short) ((argb >> 8) & 0xFF);
        this.blue = (short) (argb & 0xFF);
        this.argb = (alpha << 24) + (red << 16) + (green << 8) + blue;
    }

    public int getArgb() {
        return argb;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Color2)) {
            return false;
        }
        return ((Color2) o).getArgb() == getArgb();
    }

    @Override
    public int hashCode() {
        return getArgb();
    }
}
