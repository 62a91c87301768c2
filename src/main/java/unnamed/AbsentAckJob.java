/*
 * Builds an acknowledgement for the held message with MessageBuilder.createAckMessage, adds the
 * held package name under "absent_target_package", and passes it to MessageSender.send.
 */
package unnamed;

import com.xiaomi.push.ey;
import com.xiaomi.push.hf;
import com.xiaomi.push.service.XMPushService;

public final class AbsentAckJob extends XMPushService.i {

    public final hf message;
    
    public final String appPackage;

    public final XMPushService service;

    public AbsentAckJob(int msgId, XMPushService service, hf message, String appPkg) {
        super(msgId);
        this.service = service;
        this.message = message;
        this.appPackage = appPkg;
    }

    @Override
    public void a() {
        // An ey thrown while building or tagging skips the send, so no untagged ack goes out after
        // a failure.
        try {
            hf absentAckMessage = MessageBuilder.createAckMessage(service, message);
            absentAckMessage.m().a("absent_target_package", appPackage);
            MessageSender.send(service, absentAckMessage);
        } catch (ey e2) {
            LogUtil.error(e2);
            service.k(10, e2);
        }
    }

    @Override
    public String b() {
        return "send app absent ack message for message.";
    }
}
