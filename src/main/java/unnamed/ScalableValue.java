package unnamed;

/**
 * 支持获取当前的数值，和原始的数值以及缩放比例。
 * 这样，当缩放比例不变的情况下，不需要每一次都重新计算实际的数值
 * */

public class ScalableValue implements Cloneable {
	
	/**
	 * The scale starts at 1, so the scaled value starts equal to the base.
	 */
	public ScalableValue(long baseValue) {
		this.baseValue = baseValue;
		this.scaledValue = baseValue;
	}
	/**
	 * set the scale value;
	 * */
	public void setScale(float scaleValue){
		if(this.scale != scaleValue){
			this.scale = scaleValue;
			// Recomputed only when the scale changes and truncated toward zero, e.g. base 10 at
			// scale 1.25 gives 12.
			this.scaledValue = (long) (this.baseValue * this.scale);
		}
	}
	
	/**
	 * set the base value
	 * */
	public void setBaseValue(long value){
		this.baseValue = value;
		this.scaledValue = (long)(this.baseValue * this.scale);
	}

	/**
	 * the original value;
	 * */
	public long baseValue;

	/**
	 * the value scale by a scale value
	 * */
	public long scaledValue;

	/**
	 * the scale value;
	 * */
	public float scale = 1;
}
