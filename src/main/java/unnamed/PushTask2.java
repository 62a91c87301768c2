/*
 * Base for runnable commands. The constructor stores a message and its task id, rejects negative
 * ids, and takes a context from the ErrorReporter2 singleton. run logs the message unless the
 * context is null or the message is a SilentCommand, then hands it to the subclass's execute.
 */
package unnamed;

import android.content.Context;

/**
 * 对命令进行执行
 */
public abstract class PushTask2 implements Runnable {
    public Context context;
    public int taskId = -1;
    public BaseMessage3 task;

    public PushTask2(BaseMessage3 baseCommand) {
        this.task = baseCommand;
        this.taskId = this.task.getTaskId();
        // Only negative ids are rejected; 0 passes.
        if (this.taskId < 0) {
            throw new IllegalArgumentException("PushTask need a > 0 task id.");
        }
        this.context = ErrorReporter2.getInstance().getContext();
    }

    public final int getTaskId() {
        return this.taskId;
    }

    @Override
    public final void run() {
        if (!(this.context == null || (this.task instanceof SilentCommand))) {
            Logger4.d(this.context, "[执行指令]" + this.task);
        }
        execute(this.task);
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(getClass().getSimpleName()).append("{").append(this.task == null ? "[null]" : this.task.toString()).append("}");
        return stringBuilder.toString();
    }

    public abstract void execute(BaseMessage3 baseCommand);
}
