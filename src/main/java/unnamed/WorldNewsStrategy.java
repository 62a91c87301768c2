package unnamed;

/** How a screen shows the "world news" pop-up: whether one may show now. */
public interface WorldNewsStrategy {
    boolean canShow(WorldNewsHost host);
}
