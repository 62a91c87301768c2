/*
 * Wraps one reflective method call as a Runnable. run invokes method on target with args and logs
 * any exception, so a failing call never throws into the thread that runs it.
 */
package unnamed;

import java.lang.reflect.Method;

public final class ReflectiveCommand implements Runnable {
    public final Method method;
    public final Object target;
    public final Object[] args;

    public ReflectiveCommand(CommandWorker worker, Method method, Object target, Object[] args) {
        this.method = method;
        this.target = target;
        this.args = args;
    }

    public final void run() {
        try {
            this.method.invoke(this.target, this.args);
        } catch (Exception e) {
            Logger4.error("CommandWorker", "reflect e: ", e);
        }
    }
}
