// Stand-in for the vivo push SDK's internal logger (the tree's copies of the SDK's classes ask it whether the SDK
// runs in debug mode): the stand-in SDK never does.
package unnamed;

public final class Logger4 {
    private Logger4() {
    }

    public static boolean isDebug() {
        return false;
    }
}
