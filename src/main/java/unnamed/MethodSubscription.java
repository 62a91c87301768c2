/*
 * Describes one subscriber method together with its event type, thread mode, priority and sticky
 * flag. Two subscriptions are equal when their lazily built keys match. Each key combines the
 * declaring class, the method name and the event type name, while hashCode uses the Method's own
 * hash.
 */
package unnamed;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 方法订阅项：
 * <p>
 * 封装了对@Subscribe 方式 的事件订阅的方法内容
 */
public class MethodSubscription {
    public final Method method;
    public String methodKey;

    public final ThreadMode threadMode;
    public final Class<?> eventType;

    public final int priority;
    public final boolean sticky;

    public MethodSubscription(Method method, Class<?> eventType, ThreadMode threadMode, int priority, boolean sticky) {
        this.method = method;
        this.threadMode = threadMode;
        this.eventType = eventType;
        this.priority = priority;
        this.sticky = sticky;
    }

    /**
     * 构造订阅方法的 Key：声明类名#方法名(事件类型名
     */
    public final synchronized void buildMethodKey() {
        // The key is built once and cached. The method is synchronized so concurrent equals calls
        // do not race on the field. The key has no closing parenthesis.
        if (methodKey == null) {
            StringBuilder builder = new StringBuilder(64);

            String methodClassName = method.getDeclaringClass().getName();
            builder.append(methodClassName);
            builder.append('#').append(method.getName());

            String eventTypeName = eventType.getName();
            builder.append('(').append(eventTypeName);

            methodKey = builder.toString();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof MethodSubscription) {
            // Both keys are built before comparing, because either one may still be null.
            buildMethodKey();

            MethodSubscription other = (MethodSubscription) o;
            other.buildMethodKey();

            // 判断当前订阅 和 某订阅 的 key一样时  判断为 等同
            return methodKey.equals(other.methodKey);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Method.hashCode combines the declaring class name and the method name, which are both
        // part of the key, so equal keys give equal hashes.
        return method.hashCode();
    }
}
