package unnamed;

/** The news may show while the screen says it can. */
public class DefaultWorldNewsStrategy implements WorldNewsStrategy {
    @Override
    public boolean canShow(WorldNewsHost host) {
        return host.isWorldNewsCanShow();
    }
}
