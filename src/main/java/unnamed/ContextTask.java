/*
 * Casts its message to TaskResult2 and posts a TaskRunnable to the main thread through PushClient,
 * with a static accessor for the task's inherited context.
 */
package unnamed;

import android.content.Context;

public final class ContextTask extends BaseTask {

    public ContextTask(final BaseMessage3 message3) {
        super(message3);
    }

    @Override
    public final void runInBackground(final BaseMessage3 message3) {
        final TaskResult2 messageHelper = (TaskResult2) message3;
        PushClient.postToMain(new TaskRunnable(this, messageHelper));
    }

    public static Context getContext(final ContextTask task) {
        return task.context;
    }

}
