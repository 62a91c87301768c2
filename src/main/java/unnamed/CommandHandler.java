/*
 * Runs a queued command. With no service info for the context it reports 1005 and stops. If the
 * info needs a config update, it reports 1004 and sends a ConnectConfigUpdateCommand in place of
 * the command; otherwise the command goes out only when the operate-limit check returns 0.
 */
package unnamed;

public final class CommandHandler extends PushTask2{
	public CommandHandler(BaseMessage3 msg){
		super(msg);
	}

	@Override
	public final void execute(BaseMessage3 msg){
		BaseCommand baseCommand = (BaseCommand)msg;
		
		ServiceInfo2 info = ServiceRegistry.getServiceInfo(context);
		if (info == null) {
			ErrorReporter2.getInstance().reportError(baseCommand.getRequestId(), 1005);
			return;
		}
		String appID = info.getAppId();

		BaseMessage3 tobeSend;
		if (info.needsConfigUpdate()) {
			ErrorReporter2.getInstance().reportError(baseCommand.getRequestId(), 1004);
			tobeSend = new ConnectConfigUpdateCommand();
		} else {
			int check = OperateLimitChecker.checkOperateLimit(baseCommand);
			if(check != 0){
				ErrorReporter2.getInstance().reportError(baseCommand.getRequestId(), check);
				return;
			}
			tobeSend = baseCommand;
		}
		CommandDispatcher.send(context, appID, tobeSend);
	}
}
