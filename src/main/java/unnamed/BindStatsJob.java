/*
 * Job whose run step hands its owning ConnectionStats to ConnectionStats.flush; the type code
 * passes straight to the superclass constructor.
 */
package unnamed;

import com.xiaomi.push.service.XMPushService;

/**
 * 处理绑定状态统计的任务。
 */
public class BindStatsJob extends XMPushService.i {
    public final ConnectionStats owner;

    /**
     * 初始化绑定状态统计任务。
     */
    public BindStatsJob(final ConnectionStats parent, final int type) {
        super(type);
        owner = parent;
    }

    @Override
    public void a() {
        ConnectionStats.flush(owner);
    }

    @Override
    public String b() {
        return "Handling bind stats";
    }
}
