/*
 * Holds one shared set of the reading kernel's services, created on the first getInstance call.
 * Each service is a plain field that is set and read without checks, so a getter returns null
 * until its setter has been called.
 */
package unnamed;

/**
 * The reading kernel's settings: where it gets fonts, files, styles and bitmaps and where it logs.
 */
public class ReaderManager {

    /** Where the kernel's log lines go. */
    public interface LogPrinter {
        void info(String tag, String message, boolean keep);

        void debug(String tag, String message, boolean keep);

        void error(String tag, String message, boolean keep);
    }

    /**
     * This field is public and unsynchronized, so assigning it directly skips the lock that
     * getInstance holds.
     */
    public static ReaderManager instance;

    /**
     * None of these fields is read inside this class. Each holds only what its setter was last
     * given, and calling a setter again replaces the earlier value.
     */
    public FontConfig fontConfig;
    public FileLoader2 fileLoader;
    public StyleProvider styleProvider;
    public BitmapDecoder bitmapDecoder;
    public LogPrinter logPrinter;

    /**
     * Synchronized so that two threads making the first call at once share one instance instead of
     * each creating its own.
     */
    public static synchronized ReaderManager getInstance() {
        if (instance == null) {
            instance = new ReaderManager();
        }
        return instance;
    }

    /** The page view being read on: its size and paddings are the page's. */
    public android.view.View pageView;

    public void setPageView(android.view.View pageView) {
        this.pageView = pageView;
    }

    public android.view.View getPageView() {
        return pageView;
    }

    public void setFontConfig(FontConfig fontConfig) {
        this.fontConfig = fontConfig;
    }

    public FontConfig getFontConfig() {
        return fontConfig;
    }

    public void setFileLoader(FileLoader2 fileLoader) {
        this.fileLoader = fileLoader;
    }

    public FileLoader2 getFileLoader() {
        return fileLoader;
    }

    public void setStyleProvider(StyleProvider styleProvider) {
        this.styleProvider = styleProvider;
    }

    public StyleProvider getStyleProvider() {
        return styleProvider;
    }

    public void setBitmapDecoder(BitmapDecoder bitmapDecoder) {
        this.bitmapDecoder = bitmapDecoder;
    }

    public BitmapDecoder getBitmapDecoder() {
        return bitmapDecoder;
    }

    public void setLogPrinter(LogPrinter logPrinter) {
        this.logPrinter = logPrinter;
    }

    public LogPrinter getLogPrinter() {
        return logPrinter;
    }
}
