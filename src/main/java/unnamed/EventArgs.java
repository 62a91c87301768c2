package unnamed;

/** One item laid out on a page (a picture, an ad, an end-of-chapter card): what it shows. */
public class EventArgs {
    public final AnimationState state;

    public EventArgs(AnimationState state) {
        this.state = state;
    }

    public AnimationState getState() {
        return state;
    }
}
