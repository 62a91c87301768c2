/*
 * Fills a fan-club header from one FansClubHeaderInfo and routes taps on its parts to book detail,
 * user center, fan rank, rank list or a level URL. The constructor finds the views, gives eight of
 * them one shared click listener and starts two typeface tasks whose results come back as messages
 * 2 and 3 through the weak-reference handler. bind() can run more than once. When the rank is
 * under 200 and has changed, it loads an up or down gif; once the gif is ready, handleMessage
 * starts a 0/1 message loop that swaps the rank text and the gif on a timer. release() clears the
 * handler, which stops that loop.
 */
package com.qq.reader.module.sns.fansclub.views;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.qq.reader.R;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.common.readertask.ordinal.ReaderIOTask;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.component.logger.Logger;
import com.tencent.util.WeakReferenceHandler;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import unnamed.FansClubHeaderInfo;
import unnamed.GifLoader;
import unnamed.ImageLoader3;
import unnamed.ImageOptions;
import unnamed.NumberFormatter;
import unnamed.ReaderApplication;
import unnamed.ReaderNavigator;
import unnamed.ReaderTaskExecutor;

/**
 * Binds a FansClubHeaderInfo into header views in a RelativeLayout. It also handles four messages:
 * 0 and 1 alternate the rank text with the rank-change gif, and 2 and 3 apply typefaces loaded in
 * the background.
 */
public class FansclubHeaderWrapper implements Handler.Callback {
    public TextView authorNameView;
    public TextView bgText0View;
    public TextView bgText1View;
    public TextView bgText2View;
    public TextView bookNameView;
    public TextView commentCountView;
    public TextView fansCountView;
    public ImageView coverView;
    public ImageView levelTagView;
    public ImageView levelUpView;
    public TextView rankIncrView;
    public TextView supportButton;
    /**
     * Set by bind() and read by the click listener, so a tap before the first bind throws inside
     * onClick and is only logged.
     */
    public FansClubHeaderInfo headerInfo;
    public View.OnClickListener clickListener;
    public RelativeLayout rootLayout;
    /**
     * Shared by the font tasks, the gif listener and the toggle loop. Once release() sets it to
     * null, bind() and onResourceReady stop posting, and a font task that reaches it fails inside
     * its own catch.
     */
    public WeakReferenceHandler handler;
    /**
     * Milliseconds for two plays of the current gif, summed from its frame delays in
     * onResourceReady. It stays 0 until a measurement succeeds, and handleMessage then falls back
     * to 2000.
     */
    public long levelAnimDuration;
    public String tag;

    /**
     * One instance serves every header view and branches on the clicked view's id; type is passed
     * on only to the fans rank page.
     */
    class HeaderClickListener implements View.OnClickListener {
        final ViewGroup parent;
        final int type;

        HeaderClickListener(ViewGroup viewGroup, int type) {
            this.parent = viewGroup;
            this.type = type;
        }

        public void onClick(View view) {
            try {
                // Any exception in here is caught and logged under tag, including a failed cast
                // when the parent's context is not an Activity.
                Activity activity = (Activity) this.parent.getContext();
                int id = view.getId();
                if (id == R.id.fansclub_scroll_header_cover) {
                    RDM.stat("event_Z249", null, ReaderApplication.getApp());
                    ReaderNavigator.openBookDetail(activity, String.valueOf(FansclubHeaderWrapper.this.headerInfo.getBookId()));
                } else if (id == R.id.scroll_header_bookname) {
                    RDM.stat("event_Z250", null, ReaderApplication.getApp());
                    ReaderNavigator.openBookDetail(activity, String.valueOf(FansclubHeaderWrapper.this.headerInfo.getBookId()));
                } else if (id != R.id.scroll_header_author_icon && id != R.id.scroll_header_authorname) {
                    if (id == R.id.scroll_header_fanscount_layout) {
                        ReaderNavigator.openFansRank(activity, "0", FansclubHeaderWrapper.this.headerInfo.getBookId(), this.type, null);
                        RDM.stat("event_Z252", null, ReaderApplication.getApp());
                    } else if (id == R.id.scroll_header_rank_layout) {
                        RDM.stat("event_Z253", null, ReaderApplication.getApp());
                        ReaderNavigator.openRankList(activity, 0, 0, null);
                    } else if (id == R.id.fansclub_scroll_header_leveltag) {
                        RDM.stat("event_Z254", null, ReaderApplication.getApp());
                        URLCenter.excuteURL(activity, FansclubHeaderWrapper.this.headerInfo.getLevelUrl(), null);
                    }
                } else {
                    RDM.stat("event_Z251", null, ReaderApplication.getApp());
                    ReaderNavigator.openUserCenter(activity, String.valueOf(FansclubHeaderWrapper.this.headerInfo.getAuthorId()), FansclubHeaderWrapper.this.headerInfo.getAuthorName(), null, null);
                }
            } catch (Exception e) {
                Logger.e(FansclubHeaderWrapper.this.tag, e.getMessage());
            }
        }
    }

    /**
     * Gets a typeface through a task run by ReaderTaskExecutor and hands it to the UI as message
     * 2, where handleMessage applies it to the three background texts.
     */
    class BgTextFontTask extends ReaderIOTask {
        BgTextFontTask() {
        }

        public void run() {
            super.run();
            try {
                Typeface typeface = Utility.getTypeface("99", true);
                // If release() has already cleared handler, this throws a NullPointerException,
                // which the catch below logs.
                Message obtainMessage = FansclubHeaderWrapper.this.handler.obtainMessage(2);
                obtainMessage.obj = typeface;
                FansclubHeaderWrapper.this.handler.sendMessage(obtainMessage);
            } catch (Exception e) {
                Logger.e(FansclubHeaderWrapper.this.tag, e.getMessage());
            }
        }
    }

    /**
     * Same pattern as BgTextFontTask, but it uses Utility.loadTypeface and sends message 3 for the
     * author name.
     */
    class AuthorNameFontTask extends ReaderIOTask {
        AuthorNameFontTask() {
        }

        public void run() {
            super.run();
            try {
                Typeface typeface = Utility.loadTypeface("88");
                Message obtainMessage = FansclubHeaderWrapper.this.handler.obtainMessage(3);
                obtainMessage.obj = typeface;
                FansclubHeaderWrapper.this.handler.sendMessage(obtainMessage);
            } catch (Exception e) {
                Logger.e(FansclubHeaderWrapper.this.tag, e.getMessage());
            }
        }
    }

    /**
     * Expects viewGroup to be a RelativeLayout holding every id looked up below; otherwise the
     * cast or one of the setOnClickListener calls fails here.
     */
    public FansclubHeaderWrapper(ViewGroup viewGroup, int type) {
        this.tag = FansclubHeaderWrapper.class.getSimpleName();
        this.handler = new WeakReferenceHandler(this);
        this.rootLayout = (RelativeLayout) viewGroup;
        this.bookNameView = (TextView) this.rootLayout.findViewById(R.id.scroll_header_bookname);
        this.authorNameView = (TextView) this.rootLayout.findViewById(R.id.scroll_header_authorname);
        this.commentCountView = (TextView) this.rootLayout.findViewById(R.id.scroll_header_commentcount);
        this.fansCountView = (TextView) this.rootLayout.findViewById(R.id.scroll_header_fanscount);
        this.rankIncrView = (TextView) this.rootLayout.findViewById(R.id.scroll_header_rankincr);
        this.levelUpView = (ImageView) this.rootLayout.findViewById(R.id.fansclub_scroll_header_levelup);
        this.coverView = (ImageView) this.rootLayout.findViewById(R.id.fansclub_scroll_header_cover);
        this.levelTagView = (ImageView) this.rootLayout.findViewById(R.id.fansclub_scroll_header_leveltag);
        this.bgText0View = (TextView) this.rootLayout.findViewById(R.id.scroll_header_bg_text0);
        this.bgText1View = (TextView) this.rootLayout.findViewById(R.id.scroll_header_bg_text1);
        this.bgText2View = (TextView) this.rootLayout.findViewById(R.id.scroll_header_bg_text2);
        this.supportButton = (TextView) this.rootLayout.findViewById(R.id.support_button);
        this.clickListener = new HeaderClickListener(viewGroup, type);
        this.coverView.setOnClickListener(this.clickListener);
        this.bookNameView.setOnClickListener(this.clickListener);
        this.supportButton.setOnClickListener(this.clickListener);
        this.rootLayout.findViewById(R.id.scroll_header_author_icon).setOnClickListener(this.clickListener);
        this.authorNameView.setOnClickListener(this.clickListener);
        this.levelTagView.setOnClickListener(this.clickListener);
        this.rootLayout.findViewById(R.id.scroll_header_fanscount_layout).setOnClickListener(this.clickListener);
        this.rootLayout.findViewById(R.id.scroll_header_rank_layout).setOnClickListener(this.clickListener);
        // Both font tasks start before the first bind, so their messages can arrive before or
        // after any bind and are applied whenever they come.
        ReaderIOTask bgTextFontTask = new BgTextFontTask();
        ReaderTaskExecutor.getInstance().execute(bgTextFontTask);
        ReaderIOTask authorNameFontTask = new AuthorNameFontTask();
        ReaderTaskExecutor.getInstance().execute(authorNameFontTask);
    }

    /**
     * Drops every queued toggle and font message and nulls handler, so a gif that finishes loading
     * later does not restart the loop.
     */
    public void release() {
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
    }

    /**
     * Levels 1 to 5 map to their medal drawables; any other level returns 0.
     */
    public final int getMedalResId(int i) {
        switch (i) {
            case 1:
                return R.drawable.fansclub_medal_1;
            case 2:
                return R.drawable.fansclub_medal_2;
            case 3:
                return R.drawable.fansclub_medal_3;
            case 4:
                return R.drawable.fansclub_medal_4;
            case 5:
                return R.drawable.fansclub_medal_5;
            default:
                return 0;
        }
    }

    public void bind(FansClubHeaderInfo info) {
        int gifResId = 0;
        this.headerInfo = info;
        // Stops a toggle loop left over from an earlier bind and resets to rank text shown and gif
        // hidden, so each bind starts from the same state.
        if (this.handler != null) {
            this.handler.removeMessages(1);
            this.handler.removeMessages(0);
            this.rankIncrView.setVisibility(View.VISIBLE);
            this.levelUpView.setVisibility(View.GONE);
        }
        this.bookNameView.setText(info.getBookName());
        this.authorNameView.setText(info.getAuthorName());
        this.bgText0View.setText(info.getBgText());
        this.bgText1View.setText(info.getBgText());
        this.bgText2View.setText(info.getBgText());
        this.levelTagView.setImageResource(getMedalResId(this.headerInfo.getLevel()));
        this.commentCountView.setText(NumberFormatter.format(info.getCommentCount()));
        this.fansCountView.setText(NumberFormatter.format(info.getFansCount()));
        // TextUtils.isEmpty(null) is true, so the cover URL always comes from the book id.
        String coverUrl = TextUtils.isEmpty(null) ? Utility.getCoverUrl(info.getBookId()) : null;
        ImageLoader3.getInstance(this.rootLayout.getContext()).displayImage(coverUrl, this.coverView, ImageOptions.getInstance().getCoverOptions());
        if (this.headerInfo.isSupportEnabled()) {
            this.supportButton.setEnabled(true);
        } else {
            this.supportButton.setEnabled(false);
        }
        // A rank of 200 or more, or of 0 or below, shows "200+" and returns before any gif loads,
        // so no toggle loop starts. For example, rank 0 and rank 250 both read "200+", while rank
        // 37 reads "37".
        if (info.getRank() >= 200 || info.getRank() <= 0) {
            this.rankIncrView.setText("200+");
            return;
        }
        this.rankIncrView.setText(String.valueOf(info.getRank()));
        // A rank change of 0 leaves gifResId at 0, so the rank text shows alone with no loop.
        if (info.getRankChange() < 0) {
            gifResId = R.raw.fansclub_scroll_header_leveldown;
        } else if (info.getRankChange() > 0) {
            gifResId = R.raw.fansclub_scroll_header_levelup;
        }
        if (gifResId != 0) {
            GifLoader.Params params = new GifLoader.Params();
            params.resId = gifResId;
            params.playCount = 2;
            // Loads the gif without disk caching straight into levelUpView, which is hidden at
            // this point. The listener only measures the gif and starts the toggle.
            Glide.with(this.rootLayout.getContext()).asGif().load(Integer.valueOf(params.resId)).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).listener(new RequestListener<GifDrawable>() {
                public boolean onLoadFailed(GlideException glideException, Object obj, Target<GifDrawable> target, boolean isFirstResource) {
                    // Returning false lets Glide handle the failure as usual. No toggle message is
                    // sent, so the rank text stays up.
                    return false;
                }

                public boolean onResourceReady(GifDrawable gifDrawable, Object obj, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                    int i = 0;
                    if (gifDrawable instanceof GifDrawable) {
                        int totalDelay = 0;
                        try {
                            // Reach Glide's internal GifDecoder to sum all frame delays; the animation runs twice.
                            Field declaredField = GifDrawable.class.getDeclaredField("state");
                            declaredField.setAccessible(true);
                            Field declaredField2 = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable$GifState").getDeclaredField("frameLoader");
                            declaredField2.setAccessible(true);
                            Field declaredField3 = Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader").getDeclaredField("gifDecoder");
                            declaredField3.setAccessible(true);
                            Class decoderClass = Class.forName("com.bumptech.glide.gifdecoder.GifDecoder");
                            Object gifDecoder = declaredField3.get(declaredField2.get(declaredField.get(gifDrawable)));
                            Method declaredMethod = decoderClass.getDeclaredMethod("getDelay", new Class[]{Integer.TYPE});
                            declaredMethod.setAccessible(true);
                            int frameCount = gifDrawable.getFrameCount();
                            // Example: 12 frames of 80 ms sum to 960, so levelAnimDuration becomes
                            // 1920 and each half of the toggle lasts 1920 ms.
                            while (i < frameCount) {
                                totalDelay += ((Integer) declaredMethod.invoke(gifDecoder, new Object[]{Integer.valueOf(i)})).intValue();
                                i++;
                            }
                            FansclubHeaderWrapper.this.levelAnimDuration = (long) (totalDelay * 2);
                        } catch (NoSuchFieldException e) {
                            e.printStackTrace();
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (NoSuchMethodException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        }
                    }
                    if (FansclubHeaderWrapper.this.handler != null) {
                        // Message 1 shows the rank text first and schedules message 0, so the gif
                        // appears one delay later.
                        FansclubHeaderWrapper.this.handler.sendEmptyMessage(1);
                    }
                    // Returning false lets Glide still set the drawable on levelUpView.
                    return false;
                }
            }).into(this.levelUpView);
        }
    }

    /**
     * Messages 0 and 1 each reverse the other's visibility and post the other after the delay. The
     * loop continues until bind() removes both messages or release() empties the queue. Cases 2
     * and 3 break only inside their type check, so a non-Typeface obj in message 2 falls into case
     * 3, fails the same check and leaves the switch with no change.
     */
    public boolean handleMessage(Message message) {
        long delay = 2000;
        switch (message.what) {
            case 0:
                this.rankIncrView.setVisibility(View.GONE);
                this.levelUpView.setVisibility(View.VISIBLE);
                Handler handler = this.handler;
                if (this.levelAnimDuration > 0) {
                    delay = this.levelAnimDuration;
                }
                handler.sendEmptyMessageDelayed(1, delay);
                break;
            case 1:
                this.rankIncrView.setVisibility(View.VISIBLE);
                this.levelUpView.setVisibility(View.GONE);
                handler = this.handler;
                if (this.levelAnimDuration > 0) {
                    delay = this.levelAnimDuration;
                }
                handler.sendEmptyMessageDelayed(0, delay);
                break;
            case 2:
                if (!(message.obj == null || !(message.obj instanceof Typeface))) {
                    Typeface typeface = (Typeface) message.obj;
                    this.bgText0View.setTypeface(typeface);
                    this.bgText1View.setTypeface(typeface);
                    this.bgText2View.setTypeface(typeface);
                    break;
                }
            case 3:
                if (!(message.obj == null || !(message.obj instanceof Typeface))) {
                    this.authorNameView.setTypeface((Typeface) message.obj);
                    break;
                }
        }
        return false;
    }
}
