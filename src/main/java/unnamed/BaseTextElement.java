package unnamed;

/** A pay page component laid out in a box: its size, the width it may take and its padding. */
public abstract class BaseTextElement extends ViewComponent {
    public float width;
    public int height;
    public int viewWidth;
    public int paddingLeft;
    public int paddingRight;

    /** Components with click areas take touches. */
    public boolean isTouchable() {
        return this instanceof ClickableRegionView;
    }

    public void setViewWidth(int viewWidth) {
        this.viewWidth = viewWidth;
    }
}
