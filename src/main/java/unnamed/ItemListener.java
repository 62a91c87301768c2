package unnamed;

/**
 * Receives add, update, removal and index-change notifications for TtsInputHolder items.
 */
public interface ItemListener {

	public void onItemAdded(TtsInputHolder item);

	public TtsInputHolder getCurrentItem();

	public void onIndexChanged(int idx);

	public void onItemUpdated(TtsInputHolder oldItem, boolean added);

	public void onItemRemoved(TtsInputHolder item);

}
