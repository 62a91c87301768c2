/*
 * A tab host implements this to switch to a fragment with a tag and a main-tab flag, and to give a
 * fragment its tab scroll listener.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.qq.reader.module.bookstore.qweb.fragment.BaseFragment;
import com.qq.reader.module.feed.activity.tabfragment.AbsTabContainerFragment;

public interface TabFragmentCallback {
	void switchFragment(Fragment fragment, int tag,boolean isMainTab);

	AbsTabContainerFragment.TabScrollListener getTabContainer(BaseFragment fragment);

	/** The tab's page came into view again. */
	void onTabVisible();
}
