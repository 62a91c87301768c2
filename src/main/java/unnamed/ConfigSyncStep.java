/*
 * Re-checks the config when a change command arrives. When the check passes and the current
 * service's name changed, it stops the old service and sends ConfigCreator to the new one. The
 * cast sits outside the try, so another message type throws, while errors inside are printed and
 * swallowed.
 */
package unnamed;

public final class ConfigSyncStep extends PushTask2 {
    public ConfigSyncStep(BaseMessage3 baseMessage) {
        super(baseMessage);
    }

    @Override
    public final void execute(BaseMessage3 baseMessage) {
        boolean isPromised = ((ChangeNetPromissCommand) baseMessage).isPromised();
        ServiceInfo2 oldInfo = ServiceRegistry.getCurrent(this.context);
        try {
            boolean adjustTestLogLevel = isPromised ? ConfigChecker.checkPromised(this.context) : ConfigChecker.adjustTestLogLevel(this.context);
            if (adjustTestLogLevel) {
                ServiceInfo2 newInfo = ServiceRegistry.getCurrent(this.context);
                // A null info on either side counts as a change. A side without a name gets no
                // command, so two nulls send nothing.
                if (oldInfo == null || newInfo == null || newInfo.getName() == null || !newInfo.getName().equals(oldInfo.getName())) {
                    if (!(oldInfo == null || oldInfo.getName() == null)) {
                        CommandDispatcher.dispatch(this.context, oldInfo.getName(), new StopServiceCommand(oldInfo.getName()));
                    }
                    if (newInfo != null && newInfo.getName() != null) {
                        CommandDispatcher.dispatch(this.context, newInfo.getName(), new ConfigCreator());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
