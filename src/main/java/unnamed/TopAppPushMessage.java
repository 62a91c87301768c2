/*
 * Defines a MiPush command with id 9, type TopApp and null content. Its constructor passes the
 * context and interval to the base command, then opens the "mipush_extra" preferences in private
 * mode.
 */
package unnamed;

import android.content.Context;

import com.xiaomi.push.gk;

public class TopAppPushMessage extends BaseMiPushCommand {

    public TopAppPushMessage(Context context, int interval) {
        super(context, interval);
        context.getSharedPreferences("mipush_extra", 0);
    }

    @Override
    public int getId() {
        return 9;
    }

    @Override
    public String getContent() {
    	return null;
    }

    @Override
    public gk getType() {
        return gk.TopApp;
    }

}
