package unnamed;

/**
 * Receives add, update, removal and index-change notifications for Callback items.
 */
public interface ItemListener {

	public void onItemAdded(Callback item);

	public Callback getCurrentItem();

	public void onIndexChanged(int idx);

	public void onItemUpdated(Callback oldItem, boolean added);

	public void onItemRemoved(Callback item);

}
