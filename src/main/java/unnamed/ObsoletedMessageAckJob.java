/*
 * A push-service job that builds an ack for the given message, adds the key message_obsleted with
 * value "1" to it, and sends it through the service. An ey thrown while building or sending is
 * logged and passed to the service's k with 10.
 */
package unnamed;

import com.xiaomi.push.ey;
import com.xiaomi.push.hf;
import com.xiaomi.push.service.XMPushService;

public final class ObsoletedMessageAckJob extends XMPushService.i {
    public final XMPushService service;
    public final hf message;

    public ObsoletedMessageAckJob(int type, XMPushService service, hf message) {
        super(type);
        this.service = service;
        this.message = message;
    }

    @Override
    public void a() {
        try {
            hf obsoletedMessageAck = AckMessageFactory.createAckMessage(this.service, this.message);
            obsoletedMessageAck.m().a("message_obsleted", "1");
            PushMessageSender.send(this.service, obsoletedMessageAck);
        } catch (ey e) {
            PushLogger.error(e);
            this.service.k(10, e);
        }
    }

    @Override
    public String b() {
        return "send ack message for obsleted message.";
    }
}
