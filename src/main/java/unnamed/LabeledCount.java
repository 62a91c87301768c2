/*
 * Mutable pair of a label and an integer count, with the count starting at zero.
 */
package unnamed;

public class LabeledCount {

	public int count;

	public String label;

	public LabeledCount(String label) {
		this.label = label;
	}

	public int getCount() {
		return count;
	}

	public String getLabel() {
		return label;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setLabel(String label) {}
}
