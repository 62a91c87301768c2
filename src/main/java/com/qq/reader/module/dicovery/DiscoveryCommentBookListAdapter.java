/*
 * Backs a list of bookmarked books whose sync flag is 1, showing each book's comment counts,
 * reading progress and sign status. The constructor builds one row per synced bookmark, then a
 * background task loads the stored per-book state into a shared cache, copies it into the rows and
 * messages the handler. Server JSON arrives through applyServerComments and applyServerProgress,
 * which update matching rows and the cache in memory and then persist the changed states on a
 * database task. getView draws each row and zeroes its counts when its arrow view is tapped.
 */
package com.qq.reader.module.dicovery;
import unnamed.ReaderApplication;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.activity.ReaderBaseActivity;
import com.qq.reader.common.db.handle.BookmarkHandle;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.qurl.JumpActivityParameter;
import com.qq.reader.common.readertask.ordinal.ReaderDBTask;
import com.qq.reader.common.readertask.ordinal.ReaderShortTask;
import com.qq.reader.framework.mark.Mark;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.CommentBookStore;
import unnamed.ImageOptions;
import unnamed.ImageLoader3;
import android.util.LongSparseArray;
import unnamed.ReaderTaskExecutor;
import unnamed.ReaderNavigator;
import unnamed.ViewFinder;

public class DiscoveryCommentBookListAdapter extends BaseAdapter
{
  public ReaderBaseActivity activity = null;
  /**
   * Per-book stored state keyed by book id; it stays null until refreshCommentCounts runs on the
   * background task started by the constructor.
   */
  public HashMap<Long, CommentBookStore.BookState> commentCache = null;
  public Context context = null;
  public Handler handler = null;
  public List<CommentBookItem> items = null;
  /**
   * Holds the same CommentBookItem objects as items, keyed by book id, so refreshCommentCounts can
   * find a row without scanning the list.
   */
  public LongSparseArray<CommentBookItem> itemsByBookId = null;
  
  /**
   * The activity must be a ReaderBaseActivity, or the cast below throws ClassCastException.
   */
  public DiscoveryCommentBookListAdapter(Activity paramActivity, Handler paramHandler)
  {
    this.context = paramActivity;
    this.activity = ((ReaderBaseActivity)paramActivity);
    this.items = new ArrayList<>();
    this.itemsByBookId = new LongSparseArray<>();
    this.handler = paramHandler;
    // Rows are built synchronously so getCount is valid at once; their counts are filled in later
    // by the background task.
    loadSyncedBooks();
  
    // The handler message is sent only after refreshCommentCounts returns, so its receiver can
    // rely on the cache and the row counts being loaded.
    ReaderShortTask localShortTask = new ReaderShortTask()
    {
      public void run()
      {
        DiscoveryCommentBookListAdapter.this.refreshCommentCounts();
        DiscoveryCommentBookListAdapter.this.handler.sendEmptyMessage(9000003);
      }
    };
    ReaderTaskExecutor.getInstance().execute(localShortTask);
  }

  /**
   * Static accessors that let code outside the instance reach the refresh step, handler and
   * activity.
   */
  public static void runRefreshCommentCounts(DiscoveryCommentBookListAdapter adapter)
  {
    adapter.refreshCommentCounts();
  }

  public static Handler getHandler(DiscoveryCommentBookListAdapter adapter)
  {
    return adapter.handler;
  }

  public static ReaderBaseActivity getActivity(DiscoveryCommentBookListAdapter adapter)
  {
    return adapter.activity;
  }

  /**
   * Persists one book's state through the shared store, which takes the book id as a string.
   */
  public void saveBookState(long bookId, int commentCount, int newCommentCount, String progress, int signStatus)
  {
    CommentBookStore.getInstance().update(String.valueOf(bookId), commentCount, newCommentCount, progress, signStatus);
  }

  /**
   * Nothing is sent when there is no context; the broadcast carries the action and a tabIndex
   * extra of 1.
   */
  public final void sendRedDotBroadcast()
  {
    if (this.context != null)
    {
      Intent localIntent = new Intent();
      localIntent.setAction("com.qq.reader.bookSquare.redDot");
      localIntent.putExtra("tabIndex", 1);
      this.context.sendBroadcast(localIntent);
    }
  }

  /**
   * Compares each server entry with the cached count to work out how many comments are new,
   * updates matching rows, and collects only the states that need saving.
   */
  public void applyServerComments(JSONArray paramJSONArray)
  {
    List local1 = new ArrayList();
    boolean needRedDot = false;

    for (int i = 0; i < paramJSONArray.length(); ++i)
    {
      JSONObject localJSONObject2 = paramJSONArray.optJSONObject(i);
      if (localJSONObject2 == null)
        continue;
      int k = localJSONObject2.optInt("commentcount");
      long l = localJSONObject2.optLong("bid");
      String str = localJSONObject2.optString("progress");
      int progressNum = localJSONObject2.optInt("signStatus");

      CommentBookStore.BookState localItemBook = this.commentCache.get(Long.valueOf(l));
      for (CommentBookItem obj : this.items)
      {
        // Entries are skipped when the book has no cached state or no row with that id.
        if ((obj != null) && (obj.mark != null) && (localItemBook != null) && (obj.mark.getBookId() == l))
        {
          // the state is stored unless nothing has changed
          boolean needUpdate = true;

          // A cached count of zero is treated as no baseline yet, so the server count becomes the
          // baseline instead of counting as new comments.
          if (localItemBook.commentCount > 0)
          {
            // Example: cached 10 and server 13 gives 3 new comments, which triggers the red-dot
            // broadcast and saves state (bid, 10, 3, progress, signStatus).
            obj.newCommentCount = (k - localItemBook.commentCount);

            if (obj.newCommentCount > 0)
              needRedDot = true;
            else if ((obj.progress != null) && (obj.progress.equals(str)) && (obj.signStatus == progressNum))
              needUpdate = false;
          }
          else
          {
            // Example: cached 0 and server 5 sets both counts to 5 with no new comments, and state
            // (bid, 5, 0, ...) is saved.
            obj.newCommentCount = 0;
            obj.commentCount = k;
            localItemBook.commentCount = k;
          }
          obj.progress = str;
          obj.signStatus = progressNum;
          if (needUpdate == true)
          {
            // This is read before the cache is moved to the server count below, so in the
            // new-comments case the old baseline is what gets stored.
            local1.add(new CommentBookStore.BookState(l, localItemBook.commentCount, obj.newCommentCount, str, progressNum));
          }

          localItemBook.commentCount = k;
        }
      }
    }

    if (needRedDot) {
      sendRedDotBroadcast();
    }
    // Saving runs on the executor so the list stays responsive; an empty list leaves the task with
    // nothing to do.
    ReaderDBTask localReaderDBTask = new ReaderDBTask()
    {
      public void run()
      {
        if (!local1.isEmpty())
          for (int i = 0; ; ++i)
          {
            if (i >= local1.size())
              return;
            CommentBookStore.BookState localItemBook = (CommentBookStore.BookState)local1.get(i);
            saveBookState(localItemBook.bookId, localItemBook.commentCount, localItemBook.newCommentCount, localItemBook.progress, localItemBook.signStatus);
          }
      }
    };
    ReaderTaskExecutor.getInstance().execute(localReaderDBTask);
  }

  /**
   * Only the first element of the array is read, and nothing happens for a null or empty array or
   * while the cache is still null.
   */
  public void applyServerProgress(JSONArray paramJSONArray)
  {
    if ((paramJSONArray != null) && (0 < paramJSONArray.length()))
    {
      JSONObject localJSONObject2 = paramJSONArray.optJSONObject(0);
      if (localJSONObject2 == null)
        return;
      final long bookId = localJSONObject2.optLong("bid");
      final String str = localJSONObject2.optString("progress");
      final int progressNum = localJSONObject2.optInt("signStatus");
      if (this.commentCache != null)
      {
        CommentBookStore.BookState localItemBook = this.commentCache.get(bookId);
        CommentBookStore.BookState newState = null;
        // only the first matching book is updated
        for (CommentBookItem obj : this.items)
        {
          if ((obj != null) && (obj.mark != null) && (localItemBook != null) && (obj.mark.getBookId() == bookId))
          {
            obj.progress = str;
            obj.signStatus = progressNum;
            // The stored state keeps the cached comment count but writes zero new comments.
            newState = new CommentBookStore.BookState(bookId, localItemBook.commentCount, 0, str, progressNum);
            break;
          }
        }
        final CommentBookStore.BookState localObject = newState;
        // When no row matched, newState stays null and the task saves nothing.
        ReaderDBTask localReaderDBTask = new ReaderDBTask()
        {
          public void run()
          {
            if (localObject != null)
              saveBookState(localObject.bookId, localObject.commentCount, localObject.newCommentCount, localObject.progress, localObject.signStatus);
          }
        };
        ReaderTaskExecutor.getInstance().execute(localReaderDBTask);
      }
    }
  }

  public int getCount()
  {
    return this.items.size();
  }

  public Object getItem(int paramInt)
  {
    return this.items.get(paramInt);
  }

  public long getItemId(int paramInt)
  {
    // The position serves as the id, so ids are not stable across list changes.
    return paramInt;
  }

  /**
   * Null rows are skipped, but a row whose mark is null still adds a null entry.
   */
  public ArrayList<Mark> getMarks()
  {
    ArrayList localArrayList = new ArrayList();
    Iterator localIterator = this.items.iterator();

    while (true)
    {
      if (!localIterator.hasNext())
        return localArrayList;
      CommentBookItem localObject = (CommentBookItem)localIterator.next();
      if (localObject == null)
        continue;
      localArrayList.add(localObject.mark);
    }
  }

  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    View localView = paramView;
    // A recycled view is reused as is; only a missing view is inflated.
    if (localView == null)
      localView = LayoutInflater.from(this.context).inflate(R.layout.discovery_comment_list_item, null);
    CommentBookItem localCommentBookItem = (CommentBookItem)getItem(paramInt);
    if (localCommentBookItem != null) {
      Mark localMark = localCommentBookItem.mark;
      if (localMark != null) {
        ImageView localImageView = (ImageView)ViewFinder.find(localView, R.id.discovery_comment_list_item_bookcover);
        ImageLoader3.getInstance(this.context).displayImage(localMark.getImageURI(), localImageView, ImageOptions.getInstance().getCoverOptions());
        ((TextView)ViewFinder.find(localView, R.id.discovery_comment_list_item_bookname)).setText(localMark.getBookShortName());
        ImageView bookTypeIconIv = (ImageView)ViewFinder.find(localView, R.id.comment_book_type_icon);
        TextView retView = (TextView)ViewFinder.find(localView, R.id.discovery_comment_list_item_arrow);
        // The type icon is always hidden here.
        bookTypeIconIv.setVisibility(View.INVISIBLE);

        retView.setOnClickListener(new View.OnClickListener()
        {
          public void onClick(View paramView)
          {
            // Tapping clears both counts and redraws the list so the row no longer shows new
            // comments.
            localCommentBookItem.newCommentCount = 0;
            localCommentBookItem.commentCount = 0;
            DiscoveryCommentBookListAdapter.this.notifyDataSetChanged();
            // Only an arrow showing this exact label opens the comment page, with request code
            // 20200; other labels just record a statistic chosen by sign status.
            if (retView.getText().toString().equals("进圈"))
            {
              ReaderNavigator.openCommentPage(DiscoveryCommentBookListAdapter.getActivity(DiscoveryCommentBookListAdapter.this), null, localMark.getBookId(), 0, new JumpActivityParameter().setRequestCode(20200));
              RDM.stat("event_Z223", null, ReaderApplication.getContext());
            } else {
              if (localCommentBookItem.signStatus == 1)
                RDM.stat("event_Z224", null, ReaderApplication.getContext());
              else
                RDM.stat("event_Z225", null, ReaderApplication.getContext());
            }
          }
        });

        new HashMap<String, String>().put("origin", String.valueOf(localMark.getType()));
      }
    }

    return localView;
  }

  /**
   * Adds a zeroed row for each bookmark whose sync flag is 1, registering it in both items and
   * itemsByBookId.
   */
  public final void loadSyncedBooks()
  {
    List localList = BookmarkHandle.getInstance().getAllMarks();
    Mark mark;
    CommentBookItem item;
    for (int i = 0; i < localList.size(); ++i) {
      mark = (Mark)localList.get(i);
      if (mark.getSynBook() != 1)
        continue;
      item = new CommentBookItem();
      item.mark = mark;
      item.commentCount = 0;
      item.newCommentCount = 0;
      item.progress = "";
      item.signStatus = 0;
      this.items.add(item);
      this.itemsByBookId.put(mark.getBookId(), item);
    }
  }

  /**
   * Runs off the UI thread and walks every bookmark, not only synced ones, so each book gets a
   * state.
   */
  public final void refreshCommentCounts()
  {
    this.commentCache = CommentBookStore.getInstance().loadAll();
    List list = BookmarkHandle.getInstance().getAllMarks();
    for (int i = 0; i < list.size(); ++i)
    {
      Mark localMark = (Mark)list.get(i);
      long l = localMark.getBookId();
      CommentBookStore.BookState localItemBook = this.commentCache.get(Long.valueOf(l));
      // A book with no stored state gets a zero state written to the store and added to the cache,
      // so later lookups find an entry.
      if (localItemBook == null)
      {
        CommentBookStore.getInstance().update(String.valueOf(l), 0, 0, "", 0);
        localItemBook = new CommentBookStore.BookState();
        localItemBook.bookId = l;
        localItemBook.commentCount = 0;
        localItemBook.newCommentCount = 0;
        localItemBook.progress = "";
        localItemBook.signStatus = 0;
        this.commentCache.put(Long.valueOf(l), localItemBook);
      }
      // Only books that have a row are copied into it; other bookmarks only receive cache entries.
      CommentBookItem localCommentObj = this.itemsByBookId.get(l);
      if (localCommentObj != null)
      {
        localCommentObj.mark = localMark;
        localCommentObj.commentCount = localItemBook.commentCount;
        localCommentObj.newCommentCount = localItemBook.newCommentCount;
        localCommentObj.progress = localItemBook.progress;
        localCommentObj.signStatus = localItemBook.signStatus;
      }
    }
  }

  /**
   * Mutable state for one list row; loadSyncedBooks and refreshCommentCounts replace these
   * defaults, and progress starts as null until then.
   */
  public class CommentBookItem{
    public int newCommentCount = 0;
    public Mark mark = null;
    public int commentCount = 0;
    public String progress = null;
    public int signStatus = 0;
  }
}
