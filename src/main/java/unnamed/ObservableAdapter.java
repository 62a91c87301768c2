/*
 * Abstract adapter contract: subclasses report an item count, bind data to a view for each
 * position, and register or unregister DataSetObserver listeners.
 */
package unnamed;

import android.database.DataSetObserver;
import android.view.View;

public abstract class ObservableAdapter {

	public abstract int getCount();

	public final View getItemView(int position, View convertView) {
		// always fails with a NullPointerException
		throw null;
	}

	public abstract void bindView(int position, View view);
	
	public abstract void registerObserver(DataSetObserver observer);
	
	public abstract void unregisterObserver(DataSetObserver observer);
	
}
