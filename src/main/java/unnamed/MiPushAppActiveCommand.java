/*
 * BaseMiPushCommand with command type 5, a null payload and gk.AppActiveList as its report type.
 * The context and integer go straight to the base constructor.
 */
package unnamed;

import android.content.Context;

import com.xiaomi.push.gk;

public class MiPushAppActiveCommand extends BaseMiPushCommand {
    public MiPushAppActiveCommand(Context context, int i) {
        super(context, i);
    }

    @Override // unnamed.BaseMiPushCommand
    public int getCommandType() {
        return 5;
    }

    @Override // unnamed.BaseMiPushCommand
    public String getPayload() {
        return null;
    }

    @Override // unnamed.BaseMiPushCommand
    public gk getReportType() {
        return gk.AppActiveList;
    }
}
