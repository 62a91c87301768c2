package unnamed;

import com.qq.reader.component.logger.Logger;

/**
 * Applies the hot patches downloaded for this version of the app. No patch service is part of
 * the app, so there is never a patch to apply.
 */
public class HotPatchHelper {
    public static void init() {
        Logger.i("HotPatchHelper", "no patch");
    }
}
