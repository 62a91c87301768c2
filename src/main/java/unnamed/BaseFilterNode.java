/*
 * Base node whose onKey reports every key as handled by returning true.
 */
package unnamed;

public abstract class BaseFilterNode extends StateCallback {
	@Override
	public boolean onKey(int keyCode) {
		return true;
	}

}
