package com.tencent.liteav;

import java.util.HashMap;
import java.util.Map;

/**
 * Calls cancelled before they were answered: invite id → the inviter who cancelled it, so a late
 * invitation (an offline push) for it is not shown.
 */
public class AVCallManager {

    private static final AVCallManager sInstance = new AVCallManager();

    public final Map<String, String> mCancelMap = new HashMap<>();

    public static AVCallManager getInstance() {
        return sInstance;
    }
}
