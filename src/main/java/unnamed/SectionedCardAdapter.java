/*
 * Card list adapter that also answers fast-scroll section lookups from a section-to-position map
 * given at construction. getSections returns null and getSectionForPosition returns 0 for every
 * position. Only getPositionForSection reads the map.
 */
package unnamed;

import android.content.Context;
import android.widget.SectionIndexer;

import com.qq.reader.module.bookstore.qnative.card.impl.ListCardCommon;

import java.util.HashMap;

public class SectionedCardAdapter extends CardListAdapter3 implements SectionIndexer {

	public HashMap<Integer, Integer> sectionPositions;

	public SectionedCardAdapter(Context context, ListCardCommon data, boolean isFestival, HashMap<Integer, Integer> sectionPositions) {
		super(context, data, isFestival);
		this.sectionPositions = sectionPositions;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public int getPositionForSection(int sectionIndex) {
		// With a map {0:0, 1:12}, section 1 gives 12, while section 2 or a null map gives -1.
		if(sectionPositions != null && sectionPositions.containsKey(sectionIndex)) {
			return sectionPositions.get(sectionIndex);
		}
		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		return 0;
	}
}
