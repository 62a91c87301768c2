/*
 * Callback for search tabs: reports the loaded tab list with its selected index, and a tab item
 * click with its position, index, title and type.
 */
package unnamed;

import android.view.View;

import com.qq.reader.module.bookstore.search.SearchTabInfo;

import java.util.List;

public abstract interface TabListener
{
  public abstract void onTabsLoaded(List<SearchTabInfo.b> tabs, int selectedIndex);

  public abstract void onTabItemClick(View view, int position, int index, String title, int type);
}
