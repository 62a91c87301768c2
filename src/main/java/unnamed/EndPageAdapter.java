/*
 * Feeds a RecyclerView from a list of BaseStat items, letting EndPageViewFactory build a holder
 * for each item view type and giving every holder one shared click listener. A click casts the
 * item to a concrete class chosen by its view type (1 to 4) and records a book id or URL in the
 * adapter's fields. When no book info is set, the click also runs openBookOrShelf and reports a
 * stat event. openBookOrShelf either runs the URL-opening task at once or hands it to the host
 * activity's shelf dialog to run later. refreshItems pushes a new mode into every item and
 * redraws.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.qq.reader.activity.ReaderPageActivity;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.module.readpage.business.endpage.contract.EndPageBookInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EndPageAdapter extends RecyclerView.Adapter<EndPageItemHolder> {
    public Context context;
    public LayoutInflater inflater;
    public ItemClickListener itemClickListener;
    /**
     * Builds each holder from the view type that getItemViewType reads off the item.
     */
    public EndPageViewFactory viewHolderFactory = new EndPageViewFactory(); 
    /**
     * Adapter-owned list: setItems copies into it, so later changes to the caller's list do not
     * affect the adapter.
     */
    public List<BaseStat> items = new ArrayList<>();
    public EndPageBookInfo bookInfo;
    /**
     * The open task reads this only when it runs, so a deferred task opens whatever URL the most
     * recent click stored.
     */
    public String actionUrl;
    public String bookId;

    public EndPageAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // One listener instance is shared by every holder; its view and position arguments are not
        // used.
        itemClickListener = new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position, BaseStat stat) {
                int viewType = stat.getViewType();
                Map<String, String> map = new HashMap<>(); 
                // The view type decides which class the item is cast to; a type outside 1 to 4
                // does nothing, and an item whose class does not match its type throws
                // ClassCastException.
                switch (viewType) { 
                    case 1:
                        AidStat aidStat = (AidStat) stat;
                        // Unlike the other cases, the URL comes straight from the item and is
                        // stored even when book info is set.
                        actionUrl = aidStat.getUrl();
                        if (bookInfo == null) {
                            openBookOrShelf();
                            map.clear();
                            map.put("aid", aidStat.getAid());
                            map.put("origin", String.valueOf(aidStat.getOrigin()));
                            RDM.stat("event_Z580", map, ReaderApplication.getApp());
                        }
                        break;
                    case 2:
                        BaseStatCollector stat2 = (BaseStatCollector) stat;
                        // The book id is kept whether or not book info is set; the URL and the
                        // stat only follow when it is null.
                        bookId = stat2.getBookId();
                        if (bookInfo == null) {
                            // For book id 42 and stat params abc, this yields the detail URL
                            // ending in bid=42&stat_params=abc.
                            actionUrl = "uniteqqreader://nativepage/book/detail?bid=" + bookId + "&stat_params=" + stat2.getStatParams();
                            openBookOrShelf();
                            map.clear();
                            map.put("bid", stat2.getBookId());
                            map.put("origin2", String.valueOf(stat2.getOrigin()));
                            RDM.stat("event_Z584", map, ReaderApplication.getApp());
                        }
                        break;
                    case 4:
                        PurchaseStatData dataPurchase = (PurchaseStatData) stat;
                        bookId = dataPurchase.getBookId();
                        if (bookInfo == null) {
                            // This detail URL carries no stat_params part.
                            actionUrl = "uniteqqreader://nativepage/book/detail?bid=" + bookId;
                            openBookOrShelf();
                            map.clear();
                            map.put("bid", dataPurchase.getBookId());
                            map.put("origin", String.valueOf(dataPurchase.getOrigin()));
                            RDM.stat("event_Z582", map, ReaderApplication.getApp());
                        }
                        break;
                    case 3:
                        StatTracker tracker = (StatTracker) stat;
                        bookId = tracker.getBookId();
                        if (bookInfo == null) {
                            // Same URL shape as case 2, but the stat_params value is the tracker's
                            // channel.
                            actionUrl = "uniteqqreader://nativepage/book/detail?bid=" + bookId + "&stat_params=" + tracker.getChannel();
                            openBookOrShelf();
                            map.clear();
                            map.put("bid", tracker.getBookId());
                            map.put("origin2", String.valueOf(tracker.getOrigin()));
                            RDM.stat("event_Z586", map, ReaderApplication.getApp());
                        }
                        break;
                }
            }
        };
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the item's own type, which both onCreateViewHolder and the click switch rely on.
        return items.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<BaseStat> items) {
        this.items.clear();
        // A null or empty argument leaves the list empty; no notify call is made here, so the
        // RecyclerView only sees the change after a separate notify.
        if (items != null && items.size() > 0) this.items.addAll(items);
    }

    public List<BaseStat> getItems() {
        // Returns the live internal list, so edits by the caller change what the adapter shows.
        return items;
    }

    public EndPageBookInfo getBookInfo() {
        return bookInfo;
    }

    public void setBookInfo(EndPageBookInfo bookInfo) {
        this.bookInfo = bookInfo;
    }

    @Override
    public void onBindViewHolder(EndPageItemHolder holder, final int position) {
        BaseStat baseStat = items.get(position);
        holder.bind(baseStat);
    }

    @Override
    public EndPageItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewHolderFactory.createViewHolder(context, viewType, inflater, parent, itemClickListener);
    }

    /**
     * Requires context to be a ReaderPageActivity, since it is cast both to Activity and to that
     * class.
     */
    public final void openBookOrShelf() {
        Task2 task = new Task2() {
            @Override
            public void run() {
                try {
                    // A null or empty URL makes the task do nothing; any exception from executing
                    // the URL is printed, not thrown.
                    if (!TextUtils.isEmpty(actionUrl)) {
                        URLCenter.excuteURL((Activity) context, actionUrl);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        Bundle bundle = new Bundle();
        bundle.putString("name", getBookInfo().getBookName());
        // If the activity decides to show its add-to-shelf prompt, the task is handed over to run
        // after that dialog; otherwise it runs immediately on this thread.
        if (((ReaderPageActivity)context).checkShouldShowAddShelf(bundle)) {
            ((ReaderPageActivity)context).setBookshelfDialogNextTask(task);
        } else {
            task.run();
        }
    }

    public void refreshItems(int newMode) {
        // Each item's mode is changed in place, then one full redraw rebinds all holders.
        for (int i = 0; i < items.size(); i++) {
            BaseStat baseStat = items.get(i);
            baseStat.setMode(newMode);
        }
        notifyDataSetChanged();
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position, BaseStat stat);
    }
}
