/*
 * Checked exception for badge failures, holding a message and optionally the exception that caused
 * it.
 */
package com.tencent.zx.base.push.shortcut;

/**
 * 角标异常
 */
public class ShortcutBadgeException extends Exception {
    public ShortcutBadgeException(String message) {
        super(message);
    }

    public ShortcutBadgeException(String message, Exception e) {
        super(message, e);
    }
}
