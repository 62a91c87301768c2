package unnamed;

import android.content.Context;

/**
 * 推送渠道接口，各个渠道根据自己需求实现该接口即可
 */

public interface PushChannel {

    /**
     * 渠道初始化
     */
    void init(Context context);

    /**
     * 检查是否支持该推送消息
     */
    int checkSupport(PushMessage pushMsg);

    /**
     * 推送渠道id
     */
    int getPushId();

    /**
     * 推送的渠道类型
     */
    int getPushType();
}
