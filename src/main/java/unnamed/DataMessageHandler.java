/*
 * Receives push data messages and passes those of type 4103 to the callback service's
 * processMessage on a TaskExecutor task, off the caller's thread.
 */
package unnamed;

import android.content.Context;

import com.heytap.msp.push.callback.IDataMessageCallBackService;
import com.heytap.msp.push.mode.BaseMode;
import com.heytap.msp.push.mode.DataMessage;

public class DataMessageHandler implements MessageProcessor {

   @Override
   public void onDataMessage(final Context context, BaseMode baseMode, IDataMessageCallBackService iDataMessageCallBackService) {
      if (baseMode == null) {
         return;
      }
      // Other message types, and messages that arrive with no callback service, are dropped
      // without any notice.
      if (baseMode.getType() == 4103) {
         final DataMessage dataMessage = (DataMessage) baseMode;
         if(iDataMessageCallBackService != null){
            final IDataMessageCallBackService service = iDataMessageCallBackService;
            TaskExecutor.execute(new Runnable() {
               @Override
               public void run() {
                  service.processMessage(context, dataMessage);
               }
            });

         }
      }
   }
}
