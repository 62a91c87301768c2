/*
 * Job that answers a received message with an ack carrying "error" and "reason" entries taken from
 * its constructor arguments, and sends it through MessageSender; the int goes to the superclass.
 * b() gives a text description of the job.
 */
package unnamed;

import com.xiaomi.push.service.XMPushService;

public final class WrongMessageAckJob extends XMPushService.i {
    public final XMPushService service;
    public final com.xiaomi.push.hf message;
    public final String errorValue;
    public final String reasonText;

    public WrongMessageAckJob(int n, XMPushService xmPushService, com.xiaomi.push.hf message, String error, String reason) {
        super(n);
        this.service = xmPushService;
        this.message = message;
        this.errorValue = error;
        this.reasonText = reason;
    }

    @Override
    public void a() {
        try {
            com.xiaomi.push.hf messageAck = MessageBuilder.createAckMessage(this.service, this.message);
            messageAck.h.a("error", this.errorValue);
            messageAck.h.a("reason", this.reasonText);
            MessageSender.send(this.service, messageAck);
        } catch (com.xiaomi.push.ey e) {
            // A send failure of type ey is logged and then passed to the service with 10; other
            // exceptions propagate.
            LogUtil.logThrowable(e);
            this.service.k(10, e);
        }
    }

    @Override
    public String b() {
        return "send wrong message ack for message.";
    }
}
