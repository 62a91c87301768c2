/*
 * Handles a bind request. When no service info is found it reports an error and stops. When the
 * service is already bound it reroutes to a config-update command. Otherwise it runs a limit check
 * and dispatches the original request with the stored client token.
 */
package unnamed;

public final class BindCommandHandler extends PushTask2 {
   public BindCommandHandler(BaseMessage3 m) {
      super(m);
   }

   @Override
   public final void execute(BaseMessage3 cmd) {
      final BindRequest req = (BindRequest)cmd;
      final ServiceInfo2 serviceInfo = ServiceRegistry.getServiceInfo(this.context);
      if (serviceInfo == null) {
         ErrorReporter2.getInstance().report(req.getRequestId(), 1005);
      } else {
         // The handler forwards the incoming request by default; only the already-bound branch
         // replaces it.
         BaseMessage3 nextCmd = cmd;
         final String client_token = serviceInfo.getClientToken();
         // When already bound, code 1004 is reported but dispatch still happens, with a
         // ConnectConfigUpdateCommand instead of the request, and the limit check is skipped.
         if (serviceInfo.isAlreadyBound()) {
            ErrorReporter2.getInstance().report(req.getRequestId(), 1004);
            nextCmd = new ConnectConfigUpdateCommand();
         } else {
             final int code = OperateLimitChecker.check(req);
             // Any non-zero code is reported and ends handling, so nothing is dispatched.
             if (code != 0) {
                 ErrorReporter2.getInstance().report(req.getRequestId(), code);
                 return;
             }
         }

         CommandDispatcher.dispatch(context, client_token, nextCmd);
      }
   }
}
