/*
 * Checks the context, intent and callback, then hands the work to TaskExecutor. That work parses
 * the intent into message modes and passes each non-null mode to every non-null processor from
 * MessageCenter. A null argument is logged and returns before anything is queued.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.heytap.msp.push.callback.IDataMessageCallBackService;
import com.heytap.msp.push.mode.BaseMode;

import java.util.List;

public class PushIntentDispatcher {

	public static void dispatchPushIntent(final Context context, final Intent intent,
			final IDataMessageCallBackService callBackService) {
		if (context == null) {
			DebugLog2.debug("context is null , please check param of parseIntent()");
			return;
		}
		if (intent == null) {
			DebugLog2.debug("intent is null , please check param of parseIntent()");
			return;
		}
		if (callBackService == null) {
			DebugLog2.debug("callback is null , please check param of parseIntent()");
			return;
		}
		TaskExecutor.execute(new Runnable() {
					@Override
					public void run() {
						// A null list ends the task silently.
						List<BaseMode> modeList = MessageParser.parseMessages(context, intent);
						if (modeList == null) {
							return;
						}
                        // Each mode reaches all processors before the next mode starts: two modes
                        // and three processors make six process calls, in list order.
                        for (BaseMode mode : modeList) {
                            if (mode != null) {

                                for (MessageProcessor pushParser : MessageCenter.getInstance().getProcessors()) {
                                    if (pushParser != null) {
                                        pushParser.process(context, mode,
                                                callBackService);
                                    }
                                }
                            }
                        }
					}
				}
		);
	}
}
