package unnamed;

import android.database.DataSetObserver;
import android.util.SparseIntArray;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

import java.text.Collator;

/**
 * 根据排序好的列表中得到Section的位置信息 (Section的设计思想以这样的一种方式被创建)
 */
public class ListSectionIndexer extends DataSetObserver implements
		SectionIndexer {

	/** 持有的Adapter */
	public BaseAdapter adapter;

	/** 各section对应的字母 */
	public CharSequence text;

	/** section字母的集合 */
	public String[] sections;

	public Collator collator;

	/**
	 * Keyed by section character, and missing entries read as Integer.MIN_VALUE. A non-negative
	 * value is the first position found for that character; a negative value is used as an upper
	 * search bound.
	 */
	public SparseIntArray positionCache; // Store the first included
	// occurrence of a new "item
	// type"

	public int alphabetLength;


	/**
	 * Construct an indexer.
	 * @param adapter A ListAdapter, whose data are sorted by part of their Strings
	 * @param text Strings against which the adapter's data are compared. The String positions in this array are the section numbers we will map from.  These Strings should be sorted into lexical order according to "collator".
	 */
	public ListSectionIndexer(BaseAdapter adapter, CharSequence text) {
		this.adapter = adapter;
		this.text = text;
		this.alphabetLength = text.length();
		this.sections = new String[this.alphabetLength];
		for (int i = 0; i < this.alphabetLength; i++)
			this.sections[i] = Character.toString(this.text.charAt(i));
		this.positionCache = new SparseIntArray(this.alphabetLength);
		this.adapter.registerDataSetObserver(this);
		this.collator = Collator.getInstance();
		// PRIMARY strength compares base letters only, so case and accent differences compare
		// equal.
		this.collator.setStrength(Collator.PRIMARY);
	}

	public int compareKeys(String key1, String key2) {
	  // Only key1 is converted to pinyin; key2 is compared as given.
	  String py1 = PinyinUtil.toPinyin(key1);
	  int collator = this.collator.compare(py1, key2);
	  return collator;
	}

	public int getPositionForSection(int section) {
		// 获取到section选中位置时的缓存集
		SparseIntArray localCache = this.positionCache;
		BaseAdapter localAdapter = this.adapter;
		// 默认设置area为0
		int area = 0;
		if ((localAdapter == null) || (this.text == null))
			return 0;
		// Section 0 and below always map to position 0. Sections past the end are clamped to the
		// last letter.
		if (section <= 0)
			return 0;
		if (section >= this.alphabetLength)
			section = this.alphabetLength - 1;
		// 获取到adapter中总得Item
		int adapterCount = localAdapter.getCount();
		// 获取选中的text中的一个字符
		char c = this.text.charAt(section);
		String key = Character.toString(c);
		int cachedPosition = localCache.get(c, -2147483648);
		// 查找范围的上界
		int end;
		// 如果缓存位置存在
		if (-2147483648 != cachedPosition) {
			// 首字母出现的位置大于0
			if (cachedPosition >= 0)
				return cachedPosition;
			// 否则就将cachedPosition绝对值作为上界
			end = -cachedPosition;
		} else {
			end = adapterCount;
		}
		// 如果不是第一个section
		if (section > 0) {
			// 找到前一个字母
			char previousChar = this.text.charAt(--section);
			// 得到前一个字母的缓存位置
			int prevCachedPosition = localCache.get(previousChar, -2147483648);
			
			// The previous section's cached position becomes the lower bound, narrowing the
			// search.
			if (prevCachedPosition != -2147483648)
				area = Math.abs(prevCachedPosition);
		}
		// split两个位置中间位置为中间mid
		int mid = (end + area) / 2;
		for (;;) {
			if (mid < end) {
				// 根据position位置获取在adapter中选中的一项
				String curStr = localAdapter.getItem(mid).toString();
				// 如果获取到了该位置的字符串
				if (curStr != null) {
					// 将该项与section的字母比较
					int compareResult = compareKeys(curStr, key);
					
					if (compareResult != 0) {
						if (compareResult < 0) {
							// With no match before the end of the list, the item count itself is
							// cached and returned.
							if (++mid >= adapterCount)
								break;
							area = mid;
						} else {
							end = mid;
						}
						mid = (area + end) / 2;
						continue;
					}
					// A match above the lower bound keeps searching left for an earlier one.
					if (area != mid) {
						end = mid;
						mid = (area + end) / 2;
						continue;
					}
				} else if (mid != 0) {
					--mid;
					continue;
				}
			}
			adapterCount = mid;
			break;
		}
		// 设置key为adapterCount(表示cachePosition的KEY) and value位置
		localCache.put(c, adapterCount);
		// 设置值为最小偏移量adapterCount
		return adapterCount;
	}

	public int getSectionForPosition(int position) {
		String strItem = adapter.getItem(position).toString();
		String py = PinyinUtil.toPinyin(strItem);
		String first = py.substring(0, Math.min(1, py.length()));
		for(int i = 0; i < alphabetLength; ++i)
			if(this.collator.compare(first, Character.toString(this.text.charAt(i))) == 0)
				return i;
		// An item matching no letter falls into section 0.
		return 0;
	}

	public Object[] getSections() {
		return sections;
	}

	@Override
	public void onChanged() {
		super.onChanged();
		// Cached positions depend on the data, so any change discards them.
		this.positionCache.clear();
	}

	@Override
	public void onInvalidated() {
		super.onInvalidated();
		this.positionCache.clear();
	}
}
