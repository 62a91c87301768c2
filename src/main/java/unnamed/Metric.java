/*
 * Plain holder for a float value, a float offset and an int count, each with a getter and a
 * setter.
 */
package unnamed;

public class Metric {

    /**
     * 属性参数
     */
    public float value;
    public float offset;
    public int count;


    /**
     * 获取参数
     */
    public float getValue() {
        return value;
    }
    public int getCount() {
        return count;
    }
    public float getOffset() {
        return offset;
    }


    /**
     * 设置参数
     */
    public void setValue(float value) {
        this.value = value;
    }
    public void setCount(int count) {
        this.count = count;
    }
    public void setOffset(float offset) {
        this.offset = offset;
    }


    /**
     * 构造函数
     */
    public Metric(float value, float offset, int count) {
        // Fields are stored exactly as given, with no range checks on any of them.
        this.value = value;
        this.offset = offset;
        this.count = count;
    }

}
