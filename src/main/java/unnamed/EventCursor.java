package unnamed;

/**
 * 事件item游标
 */
public interface EventCursor {

    /**
     * 设置取item的类型
     */
    public void setEventType(int category);

    /**
     * 获取取item的类型
     */
    public int getEventType();

    /**
     * 返回事件条目
     */
    public EventItem getEventItem(int position);

    /**
     * 总的事件条目
     */
    public int getCount();

    /**
     * 返回当前类型的事件名称
     */
    public String getEventName();

    /**
     * 重置游标
     */
    public void reset();
}
