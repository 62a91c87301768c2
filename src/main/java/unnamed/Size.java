/*
 * Plain mutable holder for an integer width and height, read through getters.
 */
package unnamed;

public class Size {
    public int width;
    public int height;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
