/*
 * A job holding a push service that, when run, prepares the account through MessageSender and, if
 * PushState.isReady reports true for the service, calls x(true) on it.
 */
package unnamed;

import com.xiaomi.push.service.XMPushService;

public class PrepareAccountJob extends XMPushService.i {
    public final XMPushService service;

    public PrepareAccountJob(XMPushService service, int jobType) {
        super(jobType);
        this.service = service;
    }

    @Override
    public void a() {
        MessageSender.prepareAccount(service);
        if (PushState.isReady(service)) {
            service.x(true);
        }
    }

    @Override
    public String b() {
        return "prepare the mi push account.";
    }
}
