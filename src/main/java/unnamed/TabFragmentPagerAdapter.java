/*
 * Pager adapter that creates one fragment per TabInfo, instantiating the tab's class by reflection
 * and passing it the tab's args.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

import com.qq.reader.module.bookstore.qweb.SlipedFragmentStatePagerAdapter;
import com.qq.reader.module.bookstore.qweb.TabInfo;
import com.qq.reader.module.bookstore.qweb.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class TabFragmentPagerAdapter extends SlipedFragmentStatePagerAdapter {
    public List<TabInfo> tabs = new ArrayList<>();

    public TabFragmentPagerAdapter(FragmentManager fm, List<TabInfo> infos) {
        super(fm);
        // A null or empty list leaves no tabs, so getCount returns 0.
        if (infos != null && infos.size() > 0) {
            this.tabs.clear();
            this.tabs.addAll(infos);
        }
    }

    @Override
    public int getCount() {
        return this.tabs.size();
    }

    @Override
    public BaseFragment createFragment(int position) {
        try {
            // Needs an accessible no-argument constructor; any failure, including a position out
            // of range, is printed and yields a null fragment.
            BaseFragment baseFragment = (BaseFragment) this.tabs.get(position).cls.newInstance();
            baseFragment.setJumpParams(this.tabs.get(position).args);
            return baseFragment;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
