/*
 * Turns a push Intent into messages: it reads a numeric type from the intent and lets each
 * registered handler try to parse it, keeping every non-null result.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.heytap.msp.push.mode.BaseMode;

import java.util.ArrayList;
import java.util.List;

public abstract class MessageParser  implements MessageHandler{

    public static List<BaseMode> parseMessages(Context context, Intent intent) {
        // A null intent yields null, whereas the method returns an empty list when no handler
        // answers.
        if (intent == null) {
            return null;
        }

        // fallback type when the extra is missing or cannot be parsed
        int type = 4096;
        String typeStr = null;
        // Any failure while reading, decoding or parsing the extra is logged and leaves type at
        // 4096.
        try {
            typeStr = intent.getStringExtra("type");
            String decode = MessageCodec.decode(typeStr);
            type = Integer.parseInt(decode);
        } catch (Exception e) {
            DebugLog2.debug("MessageParser--getMessageByIntent--Exception:" + e.getMessage());
        }

        DebugLog2.info("MessageParser--getMessageByIntent--type:" + type);

        List<BaseMode> baseModes = new ArrayList<>();
        List<MessageHandler> handlers = MessageCenter.getInstance().getHandlers();
        // Handlers are asked in the order MessageCenter lists them, and null entries are skipped.
        for (MessageHandler handler : handlers) {
            if (handler == null) {
                continue;
            }
            BaseMode baseMode = handler.parse(context,type, intent);
            if (baseMode != null) {
                baseModes.add(baseMode);
            }
        }
        return baseModes;

    }
}
