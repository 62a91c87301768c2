/*
 * Callback that, when fired, calls XMPushService.E on the held service, then, if q.a().k() is zero
 * or less, passes a new f(12, null) to service.p.
 */
package unnamed;

import com.xiaomi.push.service.XMPushService;
import com.xiaomi.push.service.q;

/**
 * XMPushService 状态回调。
 */
public class ServiceStateCallback implements q.a {
    public final XMPushService service;

    /**
     * 持有 XMPushService 引用
     */
    public ServiceStateCallback(final XMPushService parent) {
        service = parent;
    }

    @Override
    public void a() {
        XMPushService.E(service);
        if (q.a().k() <= 0) {
            service.p(service.new f(12, null));
        }
    }
}
