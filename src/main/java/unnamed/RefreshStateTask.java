/*
 * Push task that just logs PushStateManager's current state and ignores the passed message.
 */
package unnamed;

public final class RefreshStateTask extends PushTask2
{
    public RefreshStateTask(final BaseMessage3 baseMessage3) {
        super(baseMessage3);
    }
    
    @Override
    public final void execute(final BaseMessage3 baseMessage3) {
        Logger4.log(PushStateManager.getInstance(this.context).getState());
    }
}
