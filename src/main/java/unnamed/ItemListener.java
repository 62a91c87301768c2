package unnamed;

/**
 * Receives add, update, removal and index-change notifications for Callback2 items.
 */
public interface ItemListener {

	public void onItemAdded(Callback2 item);

	public Callback2 getCurrentItem();

	public void onIndexChanged(int idx);

	public void onItemUpdated(Callback2 oldItem, boolean added);

	public void onItemRemoved(Callback2 item);

}
