package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.widget.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a year rank (YearRankPage): its cards, in sections by year. The pinned header shows
 * the year of the first row shown, and is pushed up by the next year's first row.
 */
public class YearRankAdapter extends CardListAdapter2 implements PinnedHeaderListView.PinnedHeaderAdapter {
    public final List<String> years = new ArrayList<String>();
    public final List<Integer> starts = new ArrayList<Integer>();

    public YearRankAdapter(Context context) {
        super(context);
    }

    @Override
    public void setPage(NativeBasePage page) {
        super.setPage(page);
        reset();
    }

    /** Reads the years and the rows they start at from the page again. */
    public void reset() {
        years.clear();
        starts.clear();
        if (page instanceof YearRankPage) {
            YearRankPage yearPage = (YearRankPage) page;
            for (int i = 0; i < yearPage.yearLetters.length && i < yearPage.yearStarts.size(); i++) {
                years.add(yearPage.yearLetters[i]);
                starts.add(yearPage.yearStarts.get(i));
            }
        }
    }

    /** The first row of the year; -1 when the rank does not list it. */
    public int findPosition(int year) {
        int index = years.indexOf(String.valueOf(year));
        return index != -1 ? starts.get(index) : -1;
    }

    /** The section (index into years) the row is in; -1 before the first. */
    public final int sectionOf(int position) {
        int section = -1;
        for (int i = 0; i < starts.size(); i++) {
            if (starts.get(i) <= position) {
                section = i;
            }
        }
        return section;
    }

    @Override
    public int getHeaderState(int position) {
        if (position < 0 || getCount() == 0 || sectionOf(position) == -1) {
            return 0;
        }
        // The next year starts at the following row: its first row pushes the header up.
        if (starts.contains(position + 1)) {
            return 2;
        }
        return 1;
    }

    @Override
    public void configureHeader(View header, int position, int alpha) {
        int section = sectionOf(position);
        TextView yearView = (TextView) header.findViewById(R.id.rankboard_header_year);
        if (yearView != null && section != -1) {
            yearView.setText(years.get(section));
        }
        header.setAlpha(alpha / 255f);
    }
}
