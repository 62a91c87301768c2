/*
 * A single no-argument action with no result, for binding code to invoke.
 */
package com.tencent.zx.base.binding.command;

public interface BindingAction {
    void call();
}
