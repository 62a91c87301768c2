/*
 * Backs a bookshelf list view with a list of marks, each either a local book or a download.
 * addAll, addMarks and removeMark lock the marks list and then re-sort it: first in the default
 * order, then again with the reading-book order when a book is being read. getView fills a view
 * holder cached in the row's tag with title, info line, badges, download progress and a cover
 * loaded asynchronously. notifyDataSetChanged first prunes books hidden in youth mode, so callers
 * change the list and then call it to redraw.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.qq.reader.R;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.cservice.download.book.DownloadBookTask;
import com.qq.reader.framework.mark.DownloadMark;
import com.qq.reader.framework.mark.LocalMark;
import com.qq.reader.framework.mark.Mark;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class BookshelfAdapter extends BaseAdapter {

    public ArrayList<StandItem> standList;

    public final void init() {
    }

    public interface ItemClickListener {
    }

    public interface ItemLongClickListener {
    }

    public void setOnStandClickListener(
            ItemClickListener listener) {
    }

    public void setOnStandLongListener(
            ItemLongClickListener listener) {
    }

    public Context context;
    /**
     * getMarks hands out this same list, so callers see later sorts and removals. Most methods
     * lock on this list object itself, so reassigning it after construction would split the locks.
     */
    public volatile ArrayList<Mark> marks;

    public BookshelfAdapter(Context c, boolean bHasPadding) {
        new HashMap<>();
        new HashMap<>();
        context = c;
        marks = new ArrayList<>();
        init();
    }

    /**
     * Empties the list under its lock; the size check only skips a clear that would do nothing.
     */
    public void clear() {
        synchronized (marks) {
            if (marks != null && marks.size() > 0)
                marks.clear();
        }
    }

    public void onItemSelected(int position) {
    }

    public void removeMark(Mark mark) {
        synchronized (marks) {
            if (mark == null || marks == null || marks.size() <= 0) {
                return;
            }
            // Returns right after removing the first mark with the same id, so the for-each
            // iterator never advances past a structural change and no
            // ConcurrentModificationException arises; any later marks with that id stay.
            for (Mark mark2 : marks) {
                if (mark2.getId().equals(mark.getId())) {
                    marks.remove(mark2);
                    sortMarks();
                    return;
                }
            }
        }
    }

    /**
     * Takes no lock itself: addAll, addMarks and removeMark call it while already holding the
     * marks lock. Both passes use Collections.sort, which is stable, so the second pass keeps the
     * default order among marks it treats as equal.
     */
    public void sortMarks() {
        Collections.sort(marks, MarkComparators.DEFAULT_ORDER);
        BookInfo6 onlineTag = ReaderStateManager.getInstance().getReadingBook();
        if (onlineTag != null) {
            Collections.sort(marks, MarkComparators.READING_BOOK_ORDER);
        }
    }

    public ArrayList<Mark> getMarks() {
        return this.marks;
    }

    public int getCount() {
        return getMarkCount();
    }

    /**
     * Returns null instead of throwing for a position below zero or at or past the size.
     */
    public Object getItem(int position) {
        Mark mark = null;
        synchronized (marks) {
            if (marks != null && position < marks.size()
                    && position >= 0) {
                mark = marks.get(position);
            }
            return mark;
        }
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the three values getItemViewType returns, 0 to 2.
        return 3;
    }

    /**
     * 2 for the book currently being read, 0 for the first row, 1 otherwise.
     */
    @Override
    public int getItemViewType(int position) {
        BookInfo6 mRd = ReaderStateManager.getInstance().getReadingBook();
        Mark mark = (Mark) getItem(position);
        // The reading-book check comes first, so if that book sits at position 0 the row gets type
        // 2, not 0.
        if (mRd != null && mRd.getId() == mark.getBookId()) {
            return 2;
        }
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    public View getView(int position, View convertView, final ViewGroup parent) {
        final CloudBookViewHolder viewHolder;
        // Inflates only when there is no recycled row and keeps the view holder in the tag, so
        // later calls skip inflation and holder setup by reading the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.bookshelf_onlinebook_item, null);
            viewHolder = new CloudBookViewHolder(convertView, context);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CloudBookViewHolder) convertView.getTag();
        }
        // Reads marks directly rather than through getItem, so the position must already be in
        // range.
        final Mark mark = marks.get(position);
        if (mark == null) {
            return convertView;
        }
        // A book counts as finished only when getIsFinish() is exactly 1. For an unfinished book
        // with a non-empty chapter name the info line shows that chapter, otherwise the author:
        // isFinish 0 with chapter "Ch 12" shows "Ch 12", while isFinish 1 shows the author.
        boolean finished = mark.getIsFinish() == 1;
        String lastReadChapter = mark.getLastUpdateChapter();
        if (mark instanceof LocalMark) {
            viewHolder.setTitle(mark.getBookShortName());

            if (!finished && lastReadChapter.length() > 0) {
                viewHolder.setInfo(lastReadChapter);
            } else {
                viewHolder.setInfo(mark.getAuthor());
            }

            viewHolder.setRecentReadVisible(mark.isLastRead());
            viewHolder.setNewAddVisible(mark.getReadTime() > 0);
            viewHolder.setUpdateVisible(mark.hasNewContent());
            // Rows are recycled, so a row last used for a download is reset here to show no
            // download state and zero progress.
            viewHolder.updateDownloadState(null, false, false);
            viewHolder.updateDownloadProgress(false, 0, false);

            viewHolder.setUpdateStatus(Utility.getUpdateStatus(mark));
        } else if (mark instanceof DownloadMark) {
            viewHolder.setTitle(mark.getBookShortName());

            if (!finished && lastReadChapter.length() > 0) {
                viewHolder.setInfo(lastReadChapter);
            } else {
                viewHolder.setInfo(mark.getAuthor());
            }

            viewHolder.setUpdateStatus(Utility.getUpdateStatus(mark));
            // Clears the recent-read and update badges that a recycled local-book row may have
            // left; a download row shows neither.
            viewHolder.setRecentReadVisible(false);
            viewHolder.setUpdateVisible(false);

            DownloadBookTask task = ((DownloadMark) mark).getDownloadTask();
            // Both calls pass the task's download-icon-only flag, so progress and state agree on
            // how the download is drawn.
            if (task != null) {
                viewHolder.updateDownloadProgress(true, task.getProgress(), task.getIsOnlyDownLoadIcon());
                viewHolder.updateDownloadState(task.getState(), task.getIsOnlyDownLoadIcon(), false);
            }
        }
        if ((mark instanceof LocalMark)
                || (mark instanceof DownloadMark)) {
            // image
            ImageLoader3.with(context)
                    .loadImage(
                            mark.getImageURI(),
                            viewHolder.coverView,
                            ImageOptions.getInstance().getCoverOptions(),
                            new RequestListener<Drawable>() {
                                // On a failed cover load the holder gets the book's full name
                                // through setFormat; returning true tells Glide the failure is
                                // handled, so Glide does not apply its own error handling to the
                                // target.
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    viewHolder.setFormat(mark.getBookName());
                                    return true;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    // Returning false lets Glide deliver the drawable to the cover
                                    // view as usual.
                                    return false;
                                }
                            });
        }
        return convertView;
    }

    /**
     * Locked so the size is read under the same lock the writers hold; getCount delegates here.
     */
    public int getMarkCount() {
        synchronized (marks) {
            return marks.size();
        }
    }

    public void addAll(List<Mark> list) {
        synchronized (marks) {
            if (list != null) {
                for (Mark mark : list) {
                    if (mark != null)
                        marks.add(mark);
                }
                sortMarks();
            }
        }
    }

    public void addMarks(Mark[] adds) {
        synchronized (marks) {
            if (adds != null) {
                int addCount = adds.length;
                // Walks the array from last to first, so after the stable sort any marks that
                // compare equal keep the reverse of their array order; null slots are skipped.
                for (int i = addCount - 1; i >= 0; i--) {
                    if (adds[i] != null)
                        marks.add(adds[i]);
                }
                sortMarks();
            }
        }
    }

    public void setPrivatePropertyByBookId(String id, int privateproperty) {
        // Matches the text id against the decimal string of each mark's book id, so "1024" matches
        // book id 1024. Every match is updated, and a null or empty id does nothing.
        if (!TextUtils.isEmpty(id) && marks != null
                && marks.size() > 0) {
            for (int m = 0; m < marks.size(); m++) {
                String bookid = String.valueOf(marks.get(m).getBookId());
                if (id.equals(bookid)) {
                    marks.get(m).setPrivateProperty(privateproperty);
                }
            }
        }
    }

    public void setPrivatePropertyById(Mark mark, int privateproperty) {
        synchronized (marks) {
            if (mark == null || marks == null || marks.size() <= 0) {
                return;
            }
            // Matches on getId rather than on book id and, unlike removeMark, updates every match.
            for (int m = 0; m < marks.size(); ++m) {
                if (mark.getId().equals(marks.get(m).getId())) {
                    marks.get(m).setPrivateProperty(privateproperty);
                }
            }
        }
    }

    public void replaceMark(Mark mark) {
        synchronized (marks) {
            if (mark == null) {
                return;
            }
            // Replaces every entry with the same id in place. A mark whose id is absent is not
            // added, and the list is not re-sorted.
            int count = marks.size();
            String id = mark.getId();
            for (int i = 0; i < count; ++i) {
                String curId = marks.get(i).getId();
                if (curId.equals(id)) {
                    marks.set(i, mark);
                }
            }
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // In youth mode, books hidden by Utility.isHiddenInYouthMode are removed from the list
        // itself before the views refresh, so getCount and getView never see them.
        if (YouthModeHelper.isFeatureEnabled() && this.marks != null && this.marks.size() > 0) {
            // Walks backwards so removing an entry does not shift the indices still to be visited.
            for (int i = this.marks.size() - 1; i >= 0; i--) {
                Mark mark = marks.get(i);
                if (mark != null && Utility.isHiddenInYouthMode(mark.getBookId()))
                    marks.remove(mark);
            }
        }
        super.notifyDataSetChanged();
    }

    public void setStandList(ArrayList<StandItem> standList) {
        this.standList = standList;
    }
}
