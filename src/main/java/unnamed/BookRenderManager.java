/*
 * Keeps process-wide reading state in static fields: a page loader and a renderer created on first
 * use, a reference count, and a main-thread handler that schedules a cleanup task. openBook opens
 * a local book, reads its metadata and cover, builds an OPF model and registers it with the native
 * page cache, whose finish listener fires the caller's callback. loadPages and drawPage then work
 * on chapters and pages of that book. acquire and release bracket use: when release brings the
 * count to zero it posts releaseTask five minutes ahead, and a later acquire cancels it, so caches
 * are freed only if nobody re-acquires within that window.
 */
package unnamed;

import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * <p>
 * 负责书籍绘制的管理类：
 * </p>
 *
 * <p>
 * 调用{@link #openBookWithLoader(String, ValueFormatter, OpenCallback)} 或
 * {@link #openBookWithoutLoader(String, OpenCallback)} 打开书籍。
 * </p>
 *
 * <p>
 * 调用{@link #loadPages(EpubChapter)} 得到分页列表。
 * </p>
 *
 * <p>
 * 调用{@link #drawPage(Canvas, TextPage, RenderOption)} 绘制某一页到{@link Canvas}对象上。
 * </p>
 *
 * <p>
 * {@link #acquire()} 与 {@link #release()} 维护引用计数，计数归零五分钟后释放资源。
 * </p>
 */
public class BookRenderManager {

    /**
     * 5 × 60 × 1000 = 300000 ms, the delay passed to postDelayed when the count falls to zero.
     */
    private static final long DELAY_RELEASE_DURATION = 5 * 60 * 1000;

    /**
     * Raised by acquire and lowered by release with no floor; releaseTask reads it again when it
     * finally runs.
     */
    public static AtomicInteger useCount = new AtomicInteger();

    static {
        // 仅为触发其构造过程
        new DefaultInstanceHolder();
    }

    public static AtomicInteger getUseCount() {
        return useCount;
    }

    /**
     * Bound to the main looper, so releaseTask runs on the main thread whichever thread called
     * release.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Both are created lazily by loadPages and drawPage and nulled by every release call, so the
     * next use after any release builds fresh instances.
     */
    public static PageLoader bookLoader;
    public static PageRenderer renderer;
    /**
     * 引用计数为零时释放资源
     */
    public static Runnable releaseTask = new Runnable() {

        @Override
        public void run() {
            // The count is checked again at run time; if it is no longer zero when the task runs,
            // nothing is freed.
            if (getUseCount().get() == 0) {
                BookFile.closeAll();
                ZipBookEntry.clearCache();
                // A null holder is skipped; a non-null one is cast to DefaultInstanceHolder before
                // clearAll is called on it.
                InstanceHolder holder = InstanceHolder.getInstance();
                if (holder != null) {
                    ((DefaultInstanceHolder) holder).clearAll();
                }
                WeakListenerRegistry.clearListeners();
                RenderCache.clear();
                LayoutCache.clear();
                CachedByteValue.clearCaches();
                NativePageCache.getInstance().refreshAll();
            }
        }
    };

    /**
     * 加载分页列表。
     *
     * @param pageStyle
     *            目标页样式
     * @return 分页列表；pageStyle为null时返回空列表
     */
    public static List<TextPage> loadPages(EpubChapter pageStyle) {
        // Created here on first use or after release has nulled it.
        if (bookLoader == null) {
            bookLoader = new PageLoader();
        }
        // A null chapter yields a new empty list rather than null, so callers can iterate the
        // result directly.
        if (pageStyle != null) {
            return bookLoader.load(pageStyle);
        } else {
            return new ArrayList<TextPage>();
        }
    }

    /**
     * 以打开方式1打开指定路径的书籍。
     *
     * @param path
     *            书籍本地路径
     * @param formatter
     *            格式化方案
     * @param callback
     *            加载成功的回调
     * @return 书籍对象
     */
    public static EPubBook openBookWithLoader(String path, ValueFormatter formatter, OpenCallback callback) {
        // Open type 1 is passed with the given formatter to ViewFactory.create inside openBook.
        return openBook(path, 1, formatter, callback);
    }

    /**
     * 以打开方式2打开指定路径的书籍，不指定格式化方案。
     * @param path 书籍的路径
     * @param callback 打开成功回调
     * @return 书籍实体
     */
    public static EPubBook openBookWithoutLoader(String path, OpenCallback callback) {
        // Open type 2 with a null formatter; otherwise identical to openBookWithLoader.
        return openBook(path, 2, null, callback);
    }

    /**
     * 获取已缓存的分页，如果没有则返回null
     * @param model 书籍模型
     * @param fontSize 当前字号
     * @return 缓存的分页
     */
    public static EpubChapter getCachedPage(OpfFileModel model, int fontSize) {
        // A null model or no loader in the native cache gives null; passing a null listener here
        // only looks up, e.g. getCachedPage(model, 18) returns loader.getPage(18).
        if (model != null) {
            PageCountLoader loader = NativePageCache.getInstance().obtainPage(model, null);
            if(loader != null){
                return loader.getPage(fontSize);
            }
        }
        return null;
    }

    /**
     * 打开指定路径的书籍。
     *
     * @param path
     *            书籍本地路径
     * @param openType
     *            打开方式
     * @param formatterType
     *            格式化方案
     * @param callback
     *            加载成功的回调
     * @return 书籍对象
     */
    public static EPubBook openBook(String path, int openType, ValueFormatter formatterType, final OpenCallback callback) {

            // When open returns null the method returns null at once and the callback is never
            // invoked.
            LocalEpubBook book = LocalEpubBook.open(path);
            if(book != null){
                book.readMetaInfo();
                book.createBookCover();
            }

            if (book != null) {
                OpfFileModel opfFileModel = OpfFileModel.create(book,
                        ViewFactory.create(book, openType, formatterType));
                // An invalid model leaves the book without an OPF model and the callback is never
                // fired, though the book is still returned.
                if(opfFileModel.isValid()){
                    // The listener runs callback.onOpened when the page cache finishes, which may
                    // be after openBook has already returned; setOpfFileModel runs right after
                    // registration.
                    NativePageCache.getInstance().obtainPage(opfFileModel,
                    new PageCountLoader.LoadListener() {
                        @Override
                        public void onFinished() {
                            if (callback != null) {
                                callback.onOpened();
                            }
                        }
                    });
                    book.setOpfFileModel(opfFileModel);
                }
            }
            return book;
    }

    /**
     * 减少引用计数，计数归零时延迟释放资源。
     */
    public static void release() {
        // Example: two acquire calls then one release leaves 1 and schedules nothing; a second
        // release reaches 0, removes any pending task and posts a new one, so only one is queued
        // and the five-minute window restarts.
        int cnt = useCount.decrementAndGet();
        ReaderLog.log(BookRenderManager.class.getSimpleName(), "release useCount = " + cnt);
        if (cnt == 0) {
            mainHandler.removeCallbacks(releaseTask);
            mainHandler.postDelayed(releaseTask, DELAY_RELEASE_DURATION);
        }
        // Cleared on every release, not only at zero, so loadPages and drawPage rebuild them on
        // their next call.
        bookLoader = null;
        renderer = null;
    }

    /**
     * 绘制此页到Canvas对象上。
     *
     * @param canvas
     *            画布
     * @param pageStyle
     *            指定的页
     * @param renderOption
     *            渲染选项
     */
    public static void drawPage(Canvas canvas, TextPage pageStyle, RenderOption renderOption) {
        if (renderer == null) {
            renderer = new PageRenderer();
        }
        // A null option is replaced with a default RenderOption so the renderer always receives
        // one.
        if (renderOption == null) {
            renderOption = new RenderOption();
        }
        renderer.draw(canvas, pageStyle, renderOption);
    }

    /**
     * 增加持有引用计数
     */
    public static void acquire() {
        // Cancelling any pending releaseTask keeps caches alive that a recent release had
        // scheduled for freeing.
        int cnt = useCount.incrementAndGet();
        mainHandler.removeCallbacks(releaseTask);
        ReaderLog.log(BookRenderManager.class.getSimpleName(), "use useCount = " + cnt);
    }
}
