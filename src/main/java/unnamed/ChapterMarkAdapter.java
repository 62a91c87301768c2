/*
 * Backs a chapter-style list with bookmark entries (Mark), drawing each one as a
 * ChapterAdapterItem row. Marks are added through addItem or appendMarks. getCount and getItem
 * read the list while holding a lock on it. getView sets each row's text and free flag, and
 * highlights the row whose position equals selectedIndex. setSelectedIndex and findIndexAt both
 * write selectedIndex, so the highlight follows whichever was called last. findIndexAt searches
 * the marks held by MarkManager, not this adapter's own list.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qq.reader.R;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.framework.mark.Mark;
import com.qq.reader.module.bookchapter.ChapterAdapterItem;

import java.util.ArrayList;
import java.util.Collection;

public class ChapterMarkAdapter extends BaseListAdapter {
    /**
     * Only indices 0 and 2 are read, as left and right padding, and only when mIndentMode is 0.
     */
    public int[] paddings = null;

    /**
     * 绑定的mark列表
     */
    public ArrayList<Mark> marks = new ArrayList<Mark>();

    /**
     * Holds a row position. getView compares it with each position to pick the current row.
     */
    public long selectedIndex;

    public int mIndentMode = 1;

    /**
     * @param indentMode 缩进方式
     * @param padding    左右间隙
     */
    public ChapterMarkAdapter(int indentMode, int[] padding) {
        paddings = padding;
        mIndentMode = indentMode;
    }

    @Override
    public void setSelectedItems(ArrayList<Integer> lists) {

    }

    @Override
    public void clearItems() {
        this.marks.clear();
    }

    @Override
    public void addItem(Object o) {
        // Null and non-Mark objects are dropped without notice.
        if (o != null && o instanceof Mark) {
            this.marks.add((Mark) o);
        }
    }

    @Override
    public void appendMarks(Collection<? extends Object> c) {
        if (c != null) {
            this.marks.addAll((Collection<? extends Mark>) c);
        }
    }

    /**
     * 跳转到指定的选中标签
     */
    @Override
    public void setSelectedIndex(int curmark) {
        selectedIndex = curmark;
    }

    @Override
    public int getCount() {
        int count = 0;

        if (this.marks == null) {
            count = 0;
        } else {
            synchronized (marks) {
                count = this.marks.size();
            }
        }

        return count;
    }


    @Override
    public Object getItem(int position) {

        // A position equal to the count passes this test. The size check below then returns null;
        // for example, with 3 marks, position 3 gives null.
        if (position > this.getCount() || position < 0) {
            return null;
        }
        synchronized (marks) {
            if (marks.size() > position) {
                return (Object) marks.get(position);
            }
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChapterAdapterItem chapteritem = null;
        if (convertView == null) {
            // A recycled row is reused as it is. Only a newly inflated row gets init().
            chapteritem = (ChapterAdapterItem) LayoutInflater.from(ReaderApplication.getApp()).inflate(R.layout.chapterlistitem, parent, false);
            chapteritem.init();
        } else {
            chapteritem = (ChapterAdapterItem) convertView;
        }

        // In indent mode 0 the row gets 16dp more than the given left and right padding; top and
        // bottom are kept. For example, paddings[0]=10 gives left = 10 + dip2px(16).
        if (paddings != null && mIndentMode == 0) {
            chapteritem.setPadding(paddings[0] + Utility.dip2px(16), chapteritem.getPaddingTop(), paddings[2] + Utility.dip2px(16),
                    chapteritem.getPaddingBottom());
        }

        Mark mark = (Mark) this.getItem(position);

        chapteritem.setText(mark.getDescriptionStr());

        String type = mark.getPercentStr();
        chapteritem.setIsDownloaded(true);
        chapteritem.setCurChapter(selectedIndex == position);
        chapteritem.setPurchased(true);

        // The row is marked free only when the mark's percent string is exactly "1".
        chapteritem.setIsFree(type != null && type.equals("1"));

        return chapteritem;
    }

    @Override
    public void setCheckable(boolean check) {

    }

    /**
     * The page argument is not used. The scan finds the first mark whose start point is at least
     * chapterid. An exact match selects that mark; otherwise the one before it is chosen, floored
     * at 0. If no mark qualifies, the last mark is chosen. For example, with start points 10, 20,
     * 30: chapterid 25 gives 1, chapterid 5 gives 0, chapterid 40 gives 2. If the array is null or
     * empty, or a null entry is met, it returns 0 and leaves selectedIndex unchanged.
     */
    @Override
    public long findIndexAt(long chapterid, int page) {


        Mark[] marks = MarkManager.getInstance().getMarks();

        if (marks == null || marks.length == 0)
            return 0;

        boolean flag = false;
        for (int i = 0; i < marks.length; i++) {
            Mark aMark = marks[i];
            if (null == aMark) {
                return 0;
            }

            if (aMark.getStartPoint() >= chapterid) {
                if (aMark.getStartPoint() == chapterid) {
                    selectedIndex = i;
                } else {
                    selectedIndex = (i - 1 > 0 ? i - 1 : 0);
                }
                flag = true;
                break;
            }


        }

        if (!flag) {
            selectedIndex = (marks.length - 1 > 0 ? marks.length - 1 : 0);
        }


        return selectedIndex;
    }
}
