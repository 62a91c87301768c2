/*
 * Base for a reader widget whose view is shown only while a bound page matches and the widget is
 * neither force-hidden nor disabled. bindPages scans the pages for the first one whose mode
 * matchesPage accepts, notifies onPageMatched, then recomputes visibility unless paused. pause
 * hides the view and sets stopped; resume recomputes visibility and clears it. Subclasses override
 * matchesPage, onPageMatched and drawOverlay; the color, drawable and listener setters do nothing
 * here.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;

public class VisibilityController implements PageBinder.Callback, BottomBar, ReaderWidget {
    /**
     * May stay null: setViewVisibility and drawIfMatched check for it, and drawView relies on that
     * check.
     */
    public View view;

    public Activity activity;

    public Handler handler;

    public boolean pageMatched = false;

    public boolean forceHidden = false;

    public boolean disabled = false;

    /**
     * Set by pause and cleared by resume; while it is set, bindPages leaves visibility unchanged.
     */
    public volatile boolean stopped = false;


    public void updateVisibility() {
        // Visible only when all three flags allow it; pageMatched true with disabled true still
        // hides the view.
        if ((!pageMatched) || forceHidden || disabled) {
            setViewVisibility(View.INVISIBLE);
        } else {
            setViewVisibility(View.VISIBLE);
        }
    }

    @Override
    public void bindPages(BaseTextPage pages) {
        boolean matched;
        // Reset before scanning, but with null pages nothing else runs, so the view keeps its
        // current visibility.
        pageMatched = false;
        if (pages != null) {
            for (int index = 0; index < pages.getCount(); index++) {
                EventArgs arg = pages.getItem(index);
                int id = arg.getState().getMode();
                matched = matchesPage(id);
                // Holds the latest test result, so a scan with no match ends with false.
                pageMatched = matched;
                if (matched) {
                    onPageMatched(pages, arg);
                    // Only the first matching page is reported.
                    break;
                }
            }
            // While paused, the view stays hidden; resume later recomputes from the flags set
            // here.
            if (!stopped) {
                updateVisibility();
            }
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public boolean drawIfMatched(Canvas canvas, AnimationState item) {
        if (view == null) {
            return false;
        }
        if (matchesPage(item.getMode())) {
            drawView(canvas);
            drawOverlay(canvas);
        }
        // Returns true whenever a view exists, whether or not it drew; false only without a view.
        return true;
    }

    public void drawView(Canvas canvas) {
        view.draw(canvas);
    }

    public void drawOverlay(Canvas canvas) {
        // default implementation
    }

    public Activity getActivity() {
        return activity;
    }

    public View getView() {
        return view;
    }

    public Handler getHandler() {
        return handler;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
    }

    @Override
    public void setTextColor(int color) {
    }

    @Override
    public void setBackgroundColor(int color) {
    }

    @Override
    public void setTitleColor(int color) {
    }

    @Override
    public void setPageHeaderColor(int pageId, int color) {
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
    }

    public void setListener(Listener listener) {
    }

    @Override
    public void onPagesUpdated(BaseTextPage pages) {
        // default implementation
    }

    @Override
    public void onPagesRemoved(BaseTextPage pages) {
        // default implementation
    }

    public boolean matchesPage(int typeId) {
        // The base never matches, so without an override the view stays hidden.
        return false;
    }

    public void onPageMatched(BaseTextPage pages, EventArgs item) {
    }

    public void onReset() {
    }

    @Override
    public void pause() {
        setViewVisibility(View.INVISIBLE);
        stopped = true;
    }

    public final void setViewVisibility(int visibility) {
        View view = this.view;
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void resume() {
        // Visibility is recomputed before stopped is cleared, so a bindPages running in between
        // still skips its own update.
        updateVisibility();
        stopped = false;
    }

    public boolean handleMessage(Message message) {
        return false;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
        // Disabling hides the view at once; enabling recomputes it from the other flags.
        if (disabled) {
            setViewVisibility(View.INVISIBLE);
        } else {
            updateVisibility();
        }
    }

    public void setForceHidden(boolean forceHidden) {
        this.forceHidden = forceHidden;
        // Unlike setDisabled, clearing forceHidden does not show the view again; that waits for
        // the next updateVisibility.
        if (forceHidden) {
            setViewVisibility(View.INVISIBLE);
        }
    }

    public interface Listener {
    }
}
