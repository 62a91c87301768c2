/*
 * Feeds a ViewPager one prebuilt PrivilegeLineView per page from a list given at construction.
 * Views are reused rather than created. instantiateItem attaches the view for the position and
 * returns the view itself as the page key, which isViewFromObject compares by identity and
 * destroyItem detaches.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.qq.reader.module.usercenter.view.PrivilegeLineView;

import java.util.List;

public class PrivilegeLineAdapter extends PagerAdapter {
    public List<PrivilegeLineView> privilegeLines;

    public PrivilegeLineAdapter(List<PrivilegeLineView> lines) {
        this.privilegeLines = lines;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object != null) {
            container.removeView((View) object);
        }
    }

    @Override
    public int getCount() {
        // A null or empty list yields zero pages.
        if (privilegeLines != null && privilegeLines.size() > 0) {
            return privilegeLines.size();
        }
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PrivilegeLineView line = privilegeLines.get(position);
        // A view still attached to another parent is detached first, because a view can have only
        // one parent and addView throws otherwise.
        if (line.getParent() == null) {
            container.addView(line);
        } else {
            ((ViewGroup) line.getParent()).removeView(line);
            container.addView(line);
        }
        return line;
    }
}
