package unnamed;

/**
 * Workarounds the EPUB paint context takes on devices whose Paint measures or draws char arrays
 * wrongly; no device this app runs on needs them.
 */
public class DeviceUtils {
    public static boolean useCharBufferMeasure() {
        return false;
    }

    public static boolean useStringDraw() {
        return false;
    }
}
