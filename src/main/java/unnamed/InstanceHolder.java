package unnamed;

/**
 * 最近创建的实例
 */
public abstract class InstanceHolder {
    public static InstanceHolder instance;

    /**
     * Every construction overwrites the shared field, so getInstance returns the most recently
     * created instance.
     */
    public InstanceHolder() {  instance = this; }

    /**
     * 处理请求
     *
     * @param request 请求
     * @return 响应
     */
    public abstract ImageData create(Request2 request);

    public static InstanceHolder getInstance() {
        return instance;
    }
}
