package unnamed;

import android.widget.AbsListView;

import com.bumptech.glide.RequestManager;

/**
 * A card list's scrolling: while it is dragged (pauseOnScroll) or flung (pauseOnFling) the images of
 * its rows wait, and they load once it rests.
 */
public class ExposureScrollListener implements AbsListView.OnScrollListener {
    public final RequestManager requestManager;
    public final boolean pauseOnScroll;
    public final boolean pauseOnFling;

    public ExposureScrollListener(RequestManager requestManager, boolean pauseOnScroll, boolean pauseOnFling) {
        this.requestManager = requestManager;
        this.pauseOnScroll = pauseOnScroll;
        this.pauseOnFling = pauseOnFling;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        boolean pause = scrollState == SCROLL_STATE_TOUCH_SCROLL && pauseOnScroll
                || scrollState == SCROLL_STATE_FLING && pauseOnFling;
        if (pause) {
            requestManager.pauseRequests();
        } else {
            requestManager.resumeRequests();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
