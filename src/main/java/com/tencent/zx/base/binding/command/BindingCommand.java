/*
 * Wraps an action so view events can trigger it through execute. A null action makes execute do
 * nothing.
 */
package com.tencent.zx.base.binding.command;

/**
 * 绑定到界面事件（点击、刷新、加载更多）的命令，执行时调用其BindingAction
 */
public class BindingCommand<T> {
    private BindingAction execute;

    public BindingCommand(BindingAction execute) {
        this.execute = execute;
    }

    /**
     * 执行命令
     */
    public void execute() {
        if (execute != null) {
            execute.call();
        }
    }
}
