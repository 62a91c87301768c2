/*
 * A push-service job that builds an ack for a received message and sends it through the service.
 * Before sending, it sets "miui_message_unrecognized" to "1" on the ack. If building or sending
 * throws ey, the exception is logged and passed to service.k with code 10.
 */
package unnamed;

import com.xiaomi.push.ey;
import com.xiaomi.push.hf;
import com.xiaomi.push.service.XMPushService;

/**
 * 针对未识别的新MIUI消息，向服务端发送ack
 */
public final class SendUnrecognizedAckJob extends XMPushService.i {
    public final XMPushService service;
    public final hf message;

    public SendUnrecognizedAckJob(int type, XMPushService service, hf message) {
        super(type);
        this.service = service;
        this.message = message;
    }

    @Override
    public void a() {
        try {
            hf ackMessage = MessageBuilder.createAckMessage(service, message);
            ackMessage.m().a("miui_message_unrecognized", "1");
            MessageSender.send(service, ackMessage);
        } catch (ey ex) {
            LogUtil.logThrowable(ex);
            service.k(10, ex);
        }
    }

    @Override
    public String b() {
        return "send ack message for unrecognized new miui message.";
    }
}
