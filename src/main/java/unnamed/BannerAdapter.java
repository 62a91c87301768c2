/*
 * The adapter owns its ViewPager: the constructor creates it and getView hands it out. setData
 * refills the adverts and hides the pager when there are none. start posts the turn runnable on a
 * main-looper Handler, and turn reposts itself every TURN_DELAY while started is set. stop clears
 * the flag and removes the pending post. Each page is a centred TextView showing one advert's
 * title.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.common.utils.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * The feed tab's banner above its list: one page a server advert (its title; a tap opens its
 * link), turned on by itself every few seconds while started. pageName and fromPage name the feed
 * page it stands on, channelType its channel (1 boy, 2 girl, 3 publish).
 */
public class BannerAdapter extends PagerAdapter {
    /**
     * Milliseconds between turns; the first turn comes one full delay after start.
     */
    public static final long TURN_DELAY = 4000L;

    public final Activity activity;
    public final String pageName;
    public final String fromPage;
    public final int channelType;
    public final List<AdItem> ads = new ArrayList<AdItem>();
    public final ViewPager pager;
    public final Handler turner = new Handler(Looper.getMainLooper());
    /**
     * Because start returns early while this is set, at most one turn post is pending at a time.
     */
    public boolean started;
    public ViewPager.OnPageChangeListener pageChangeListener;

    public final Runnable turn = new Runnable() {
        @Override
        public void run() {
            // After stop, a run that still fires neither turns nor reposts.
            if (started) {
                if (ads.size() > 1) {
                    // The index wraps: with 3 adverts on item 2, (2 + 1) % 3 = 0, so the banner
                    // scrolls back to the first. A single advert is not moved, but the runnable
                    // still reposts, so turning resumes if setData later adds more.
                    pager.setCurrentItem((pager.getCurrentItem() + 1) % ads.size(), true);
                }
                turner.postDelayed(this, TURN_DELAY);
            }
        }
    };

    public BannerAdapter(Activity activity, String pageName, String fromPage, int channelType) {
        this.activity = activity;
        this.pageName = pageName;
        this.fromPage = fromPage;
        this.channelType = channelType;
        pager = new ViewPager(activity);
        // AbsListView params suit a pager added to a list as a header; 120 dp is converted to
        // pixels.
        pager.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, Utility.dip2px(120f)));
        pager.setAdapter(this);
    }

    public View getView() {
        return pager;
    }

    public void setData(List<AdItem> list) {
        ads.clear();
        if (list != null) {
            ads.addAll(list);
        }
        // getItemPosition returns POSITION_NONE, so this call makes the pager destroy and rebuild
        // every page, and new titles show even at unchanged positions.
        notifyDataSetChanged();
        // GONE, rather than INVISIBLE, frees the banner's space when the list is empty.
        pager.setVisibility(ads.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** Whether there is more than one advert to turn through. */
    public boolean canAutoPlay() {
        return ads.size() > 1;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        turner.postDelayed(turn, TURN_DELAY);
    }

    public void stop() {
        started = false;
        // Removing the callback drops the turn already queued, so a stop followed by start does
        // not leave two loops running.
        turner.removeCallbacks(turn);
    }

    /** Hears the banner's page changes; a new listener takes the place of the last one. */
    public void setPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (pageChangeListener != null) {
            pager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = listener;
        if (listener != null) {
            pager.addOnPageChangeListener(listener);
        }
    }

    @Override
    public int getCount() {
        return ads.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final AdItem ad = ads.get(position);
        TextView page = new TextView(activity);
        page.setGravity(Gravity.CENTER);
        page.setText(ad.getTitle());
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is counted in the item's memory even when it has no link to open.
                ad.reportClick();
                if (!TextUtils.isEmpty(ad.getUrl())) {
                    URLCenter.excuteURL(activity, ad.getUrl());
                }
            }
        });
        // The added view is itself the returned key, so isViewFromObject's identity check matches
        // it and destroyItem can cast the key back to a View.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
