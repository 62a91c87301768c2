package unnamed;

/**
 * 状态回调
 */
public abstract class StateCallback {

    /**
     * 是否可用
     *
     * @return 布尔返回
     */
    public boolean isEnabled() {
        // Enabled by default. Subclasses override this to turn the callback off.
        return true;
    }

    /**
     * 状态创建
     *
     * @param state 状态
     */
    public abstract void onCreate(ParseState state);

    /**
     * 属性绑定时
     */
    public void onAttach(ParseState state, TagAttributes attrs) {
    }

    /**
     * 状态更新
     *
     * @param state 状态
     * @param attrs attrs
     */
    public abstract void onUpdate(ParseState state, TagAttributes attrs);

    /**
     * @param tagToken 标记内容
     * @return boolean
     */
    public abstract boolean onKey(int tagToken);
}
