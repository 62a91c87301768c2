/*
 * Counts how many screen pages each content file of a book fills at the current view size. It also
 * maps between a content index with an in-chapter offset and a fraction of the whole book. Counts
 * live in pageCounts: they are read from a JSON cache file when there is one, and otherwise
 * computed by PageCountTask jobs on a single-thread executor. Each job stores one count and calls
 * the listener, while a watcher thread waits for all of them and then writes the cache. Starting a
 * new counting run stops the previous executor and its watcher.
 */
package unnamed;

import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class PageCountLoader
{
  /**
   * Must be set through open or setDocument before the counting and progress methods, which read
   * its content count and list.
   */
  public OpfFileModel document;
  /**
   * Chapters by content index, held weakly so unused ones can be collected; getCachedPage drops
   * cleared entries.
   */
  public Map<Integer, WeakReference<EpubChapter>> pageCache = new HashMap<>();
  public Lock lock = new ReentrantLock();
  /**
   * Page count per content index, where an absent key means not counted yet; writes go through
   * lock, while the progress methods read without it.
   */
  public Map<Integer, Integer> pageCounts = new HashMap<>();
  public ExecutorService executor;
  public Thread loaderThread;
  /**
   * Listener of the latest run; tasks read it after each finished count, and the watcher clears it
   * only if no newer run has replaced it.
   */
  public LoadListener listener;
  
  /**
   * The text area is the view size minus its paddings: a 1080 by 1920 view with 40 on each side
   * gives a 1000 by 1840 area.
   */
  public final AndroidPaintContext createPageParams()
  {
    int paddingLeft = ReaderManager.getInstance().getPageView().getPaddingLeft();
    int paddingRight = ReaderManager.getInstance().getPageView().getPaddingRight();
    int paddingTop = ReaderManager.getInstance().getPageView().getPaddingTop();
    int paddingBottom = ReaderManager.getInstance().getPageView().getPaddingBottom();
    int height = ReaderManager.getInstance().getPageView().getHeight();
    int width = ReaderManager.getInstance().getPageView().getWidth();
    return new AndroidPaintContext(ReaderApplication.getContext(), width - paddingLeft - paddingRight, height - paddingBottom - paddingTop, 0, width, height, paddingLeft, paddingRight);
  }
  
  /**
   * Adds the pages before index to the offset share of that index's own pages and divides by the
   * total. Counts 10, 20, 30 with index 2 and offset 0.5 give (30 + 15) / 60 = 0.75. Returns 0
   * while index is uncounted.
   */
  public double getProgress(int index, double offset)
  {
    double passed = 0.0D;
    for (int i = 0; i < index; i++)
    {
      Integer count = this.pageCounts.get(i);
      if (count != null) {
        passed += count.intValue();
      }
    }
    if (this.pageCounts.get(index) == null) {
      return 0.0D;
    }
    return (passed + this.pageCounts.get(index).intValue() * offset) / getTotalCount();
  }
  
  /**
   * Sums the counts of indices below the content count and takes uncounted ones as 0, so the total
   * grows as a counting run proceeds.
   */
  public final int getTotalCount()
  {
    int total = 0;
    for (int i = 0; i < this.document.getContentCount(); i++)
    {
      Integer count = this.pageCounts.get(i);
      if (count != null) {
        total += count.intValue();
      }
    }
    return total;
  }
  
  /**
   * Inverse of getProgress: walks the counted indices until the running sum reaches the target
   * page, then returns that index and the target's share of its pages. Counts 10, 20, 30 with
   * progress 0.5 give target 30, which is reached at index 1 with 10 pages before it, so the
   * result is (1, 20 / 20 = 1.0).
   */
  public Pair<Integer, Double> locate(double progress)
  {
    int target = (int)(getTotalCount() * progress);
    int index = 0;
    int sum = 0;
    int last = 0;
    while (true)
    {
      if (index >= this.document.getContentCount())
      {
        index = last;
        break;
      }
      Integer count = this.pageCounts.get(index);
      if (count != null)
      {
        sum += count.intValue();
        if (sum >= target)
        {
          sum -= count.intValue();
          break;
        }
      }
      last = index;
      index++;
    }
    // A missing or zero count divides by 1 instead, so with no counts at all the result is (last
    // index, 0).
    double offset = (double)(target - sum) / (this.pageCounts.get(index) != null && this.pageCounts.get(index).intValue() > 0 ? this.pageCounts.get(index).intValue() : 1);
    return new Pair<>(index, offset);
  }
  
  /**
   * Returns null past the end, and a cached chapter when there is one. A valid new chapter is
   * cached and then prepared, while an invalid one yields null. If building or preparing throws,
   * the chapter as far as it was built is returned, which is null if the constructor threw.
   */
  public synchronized EpubChapter getPage(int index)
  {
    int count = this.document.getContentCount();
    EpubChapter result = null;
    if (index >= count) {
      return null;
    }
    EpubChapter chapter = getCachedPage(index);
    if (chapter != null) {
      return chapter;
    }
    String path = this.document.getContentPath(index);
    try
    {
      chapter = new EpubChapter(this.document.getEpubBook(), this.document.getManifestItem(index), path, index);
      this.document.getEpubBook().getFile().setOpened(true);
      if (chapter.isValid())
      {
        this.pageCache.put(index, new WeakReference<>(chapter));
        chapter.prepare();
        result = chapter;
      }
    }
    catch (Throwable e)
    {
      e.printStackTrace();
      result = chapter;
    }
    return result;
  }
  
  public final EpubChapter getCachedPage(int index)
  {
    WeakReference<EpubChapter> reference = this.pageCache.get(index);
    if (reference != null)
    {
      EpubChapter chapter = reference.get();
      if (chapter != null) {
        return chapter;
      }
      this.pageCache.remove(Integer.valueOf(index));
    }
    return null;
  }
  
  /**
   * Returns the pages before index and the book total, which is that sum plus the counts from
   * index to the end: counts 10, 20, 30 with index 1 give (10, 60).
   */
  public Pair<Integer, Integer> getPageRange(int index)
  {
    int before = 0;
    for (int i = 0; i < index; i++)
    {
      Integer count = this.pageCounts.get(i);
      if (count != null) {
        before += count.intValue();
      }
    }
    int total = before;
    for (; index < this.document.getContentCount(); index++)
    {
      Integer count = this.pageCounts.get(index);
      if (count != null) {
        total += count.intValue();
      }
    }
    return new Pair<>(before, total);
  }
  
  public int getPageCount(int index)
  {
    // Unboxing throws NullPointerException for an uncounted index, so callers need a count first.
    return this.pageCounts.get(index).intValue();
  }
  
  public void open(OpfFileModel model, LoadListener loadListener)
  {
    if (model == null) {
      return;
    }
    this.document = model;
    loadPageCounts(loadListener);
  }
  
  // reads the cached page counts; if there is no cache, all pages are counted again
  public final void loadPageCounts(LoadListener loadListener)
  {
    if (this.document == null) {
      return;
    }
    Gson gson = new Gson();
    BufferedReader reader = null;
    try
    {
      try
      {
        // The cache is a JSON list of index and count pairs in the document's cache directory, in
        // the form writePageCounts writes.
        reader = new BufferedReader(new FileReader(this.document.getCacheDir() + "/page_count"));
        List<PageCountEntry> entries = gson.fromJson(reader, new TypeToken<List<PageCountEntry>>() {}.getType());
        // An empty file parses to null and is handled like a missing one; a missing or unparsable
        // cache leads to a full recount that gets the same listener.
        if (entries == null) {
          throw new FileNotFoundException();
        }
        this.lock.lock();
        this.pageCounts.clear();
        for (PageCountEntry entry : entries) {
          this.pageCounts.put(entry.contentIndex, entry.pageCount);
        }
        this.lock.unlock();
        if (loadListener != null) {
          loadListener.onFinished();
        }
      }
      catch (FileNotFoundException e)
      {
        countAllPages(loadListener);
        e.printStackTrace();
      }
      catch (JsonParseException e)
      {
        countAllPages(loadListener);
        e.printStackTrace();
      }
    }
    finally
    {
      if (reader != null) {
        try
        {
          reader.close();
        }
        catch (IOException e)
        {
          e.printStackTrace();
        }
      }
    }
  }
  
  public void clearCache()
  {
    this.pageCache.clear();
  }
  
  public void setDocument(OpfFileModel model)
  {
    if (model == null) {
      return;
    }
    // Counts are not reloaded, so they stay those of the earlier document until a load or count
    // call.
    this.document = model;
  }
  
  /**
   * Clears the counts and stops any previous run. It then queues a task for each uncounted content
   * index on a fresh single-thread executor, so the counting runs in index order.
   */
  public synchronized void countAllPages(LoadListener loadListener)
  {
    this.listener = loadListener;
    this.lock.lock();
    this.pageCounts.clear();
    this.lock.unlock();
    // The old executor is stopped and its watcher interrupted only while the executor has not
    // terminated; the interrupted watcher returns without writing the cache.
    if (this.loaderThread != null)
    {
      ExecutorService running = this.executor;
      if (running != null && !running.isTerminated())
      {
        this.executor.shutdownNow();
        this.loaderThread.interrupt();
      }
    }
    this.executor = Executors.newSingleThreadExecutor();
    final Collection<Future<?>> futures = new LinkedList<>();
    List<String> contents = this.document.getContentList();
    for (int i = 0; i < contents.size(); i++)
    {
      this.lock.lock();
      if (this.pageCounts.get(i) == null)
      {
        // Page size is read from the view now, on the calling thread, so each task lays out with
        // the size current at submission.
        AndroidPaintContext paintContext = createPageParams();
        PageCountTask task = new PageCountTask(i, new LayoutContext(paintContext));
        futures.add(this.executor.submit(task));
      }
      this.lock.unlock();
    }
    final ExecutorService service = this.executor;
    final LoadListener runListener = loadListener;
    (this.loaderThread = new Thread()
    {
      @Override
      public void run()
      {
        super.run();
        for (Future<?> future : futures) {
          try
          {
            future.get();
          }
          catch (InterruptedException e)
          {
            e.printStackTrace();
            // A newer run has replaced this one.
            return;
          }
          catch (ExecutionException e)
          {
            e.printStackTrace();
          }
        }
        PageCountLoader.this.writePageCounts();
        if (service != null) {
          service.shutdown();
        }
        synchronized (PageCountLoader.this)
        {
          // Clears the listener only if no newer run has replaced it, so a new run's listener is
          // kept.
          if (PageCountLoader.this.listener == runListener) {
            PageCountLoader.this.listener = null;
          }
        }
      }
    }).start();
  }
  
  /**
   * Does nothing when index already has a count. Otherwise, unlike countAllPages, it keeps the
   * existing counts and restarts a run that counts every uncounted index, not just this one.
   */
  public synchronized void ensurePageCounted(int index, LoadListener loadListener)
  {
    this.lock.lock();
    Integer count = this.pageCounts.get(index);
    this.lock.unlock();
    if (count != null) {
      return;
    }
    this.listener = loadListener;
    if (this.loaderThread != null)
    {
      ExecutorService running = this.executor;
      if (running != null && !running.isTerminated())
      {
        this.executor.shutdownNow();
        this.loaderThread.interrupt();
      }
    }
    this.executor = Executors.newSingleThreadExecutor();
    final Collection<Future<?>> futures = new LinkedList<>();
    List<String> contents = this.document.getContentList();
    for (int i = 0; i < contents.size(); i++)
    {
      this.lock.lock();
      if (this.pageCounts.get(i) == null)
      {
        AndroidPaintContext paintContext = createPageParams();
        PageCountTask task = new PageCountTask(i, new LayoutContext(paintContext));
        futures.add(this.executor.submit(task));
      }
      this.lock.unlock();
    }
    final ExecutorService service = this.executor;
    final LoadListener runListener = loadListener;
    (this.loaderThread = new Thread()
    {
      @Override
      public void run()
      {
        super.run();
        for (Future<?> future : futures) {
          try
          {
            future.get();
          }
          catch (InterruptedException e)
          {
            e.printStackTrace();
            return;
          }
          catch (ExecutionException e)
          {
            e.printStackTrace();
          }
        }
        PageCountLoader.this.writePageCounts();
        if (service != null) {
          service.shutdown();
        }
        synchronized (PageCountLoader.this)
        {
          if (PageCountLoader.this.listener == runListener) {
            PageCountLoader.this.listener = null;
          }
        }
      }
    }).start();
  }
  
  public final void writePageCounts()
  {
    // An empty map is not written, so an earlier cache file stays in place.
    if (this.pageCounts.size() == 0) {
      return;
    }
    Gson gson = new GsonBuilder().create();
    Writer writer = null;
    try
    {
      File file = new File(this.document.getCacheDir() + "/page_count");
      if (file.exists()) {
        file.delete();
      }
      file.getParentFile().mkdirs();
      writer = new FileWriter(file);
      this.lock.lock();
      // Entries are copied under the lock while tasks may still add counts, and the JSON is
      // written from that copy after unlocking.
      Object[] entries = this.pageCounts.entrySet().toArray();
      List<PageCountEntry> list = new ArrayList<>();
      for (int i = 0; i < entries.length; i++)
      {
        Map.Entry entry = (Map.Entry)entries[i];
        PageCountEntry pageCountEntry = new PageCountEntry();
        pageCountEntry.contentIndex = (Integer)entry.getKey();
        pageCountEntry.pageCount = (Integer)entry.getValue();
        list.add(pageCountEntry);
      }
      this.lock.unlock();
      gson.toJson(list, writer);
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    finally
    {
      if (writer != null) {
        try
        {
          writer.close();
        }
        catch (IOException e)
        {
          e.printStackTrace();
        }
      }
    }
  }
  
  /**
   * onFinished runs on the executor thread after each counted index, and once on the caller's
   * thread after a cache load.
   */
  public interface LoadListener
  {
    void onFinished();
  }
  
  public class PageCountEntry
  {
    @SerializedName("contentIndex")
    public int contentIndex;
    @SerializedName("pageCount")
    public int pageCount;
  }
  
  /**
   * Lays out one content index page by page with its own layout context and stores the number of
   * pages it fills.
   */
  public class PageCountTask
    implements Runnable
  {
    public int pageIndex;
    public LayoutContext renderer;
    
    public PageCountTask(int pageIndex, LayoutContext renderer)
    {
      this.pageIndex = pageIndex;
      this.renderer = renderer;
    }
    
    @Override
    public void run()
    {
      ChapterIndex chapter = PageCountLoader.this.getPage(this.pageIndex);
      // A chapter that could not be loaded stores no count and notifies nobody, so its index stays
      // uncounted.
      if (chapter == null) {
        return;
      }
      ParagraphLayouter layouter = new ParagraphLayouter();
      layouter.setContext(this.renderer);
      layouter.setMode(2);
      TextPage textPage = new TextPage();
      TextPosition firstPosition = new TextPosition(WeakListener.create(chapter.content, 0));
      TextPosition startPosition = new TextPosition(WeakListener.create(chapter.content, firstPosition.getParagraph().index));
      startPosition.setPosition(firstPosition.getIndex(), firstPosition.getOffset());
      textPage.reset(startPosition);
      boolean empty = startPosition.getParagraph().getElementCount() == 0;
      // A chapter whose first paragraph has no elements counts as one page; otherwise each layout
      // adds one, so a chapter that ends on its third layout gives 3.
      int count = 1;
      // lay out page after page until the end of the chapter is reached
      if (!empty)
      {
        layouter.layoutPage(textPage, this.pageIndex);
        while (!textPage.isAtEnd())
        {
          textPage.reset(textPage.getEndCursor());
          layouter.layoutPage(textPage, this.pageIndex);
          count++;
        }
      }
      PageCountLoader.this.lock.lock();
      PageCountLoader.this.pageCounts.put(this.pageIndex, count);
      PageCountLoader.this.lock.unlock();
      // The listener is read once, so a concurrent reset to null between the check and the call
      // does not matter.
      LoadListener current = PageCountLoader.this.listener;
      if (current != null) {
        current.onFinished();
      }
    }
  }
}
