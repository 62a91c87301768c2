/*
 * Plain data for one sort entry: position, texts, icon and action addresses, type, child items,
 * and non-null head and body styles.
 */
package unnamed;

import java.util.List;

public class SortItemInfo {

    public int position;

    public String title;

    public String subtitle;

    public String iconUrl;

    public String actionUrl;

    public int type;

    public List<CardItem2> items;

    public SearchHint headStyle = new SearchHint();

    public SearchHint bodyStyle = new SearchHint();
}
