/*
 * Shows a two-sided vote contest: red and blue vote counts, a progress bar whose level is the red
 * share out of 100, and two tappable sides whose look depends on which side was supported. Data
 * enters through updatePkData, which stores the SortItemInfo in pkData and hands its headStyle
 * (red) and bodyStyle (blue) to setVotesCounts. That method writes the count texts, calls
 * updateProgress to set or animate the bar, then calls setPkViewStatus with the stored pkData. The
 * click handlers read the same pkData and forward taps to the listener only while its title is
 * "0", so setIPKListener must be called before such a tap.
 */
package com.qq.reader.module.bookstore.secondpage.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.reader.R;

import unnamed.ViewClickListener;
import unnamed.SearchHint;
import unnamed.SortItemInfo;

/**
 * PK进度条
 */
public class PkProgressView extends RelativeLayout
{
    public ProgressBar progressBar;
    public ImageView blueImage, redImage, flImage;
    public TextView blueText, redText;
    public TextView redCount, blueCount;
    public RelativeLayout redLayout, blueLayout;
    /**
     * Nothing in construction sets this, so it stays null until setIPKListener is called.
     */
    public IPKListener listener;
    public Context context;
    /**
     * initViews gives this an empty SortItemInfo, so click handlers can read title before
     * updatePkData runs; setVotesCounts styles the sides from this field rather than from its own
     * arguments.
     */
    public SortItemInfo pkData;

    /**
     * Callback for taps on the red or blue side, invoked only while pkData.title is "0".
     */
    public interface IPKListener
    {
        void onRedClick(View view);

        void onBlueClick(View view);
    } 

    public PkProgressView(Context context)
    {
        super(context);
        // Inflates with attachToRoot true so the layout's children belong to this view and the
        // findViewById calls in initViews can reach them; getLayoutId runs here, before any
        // subclass field is initialised.
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        initViews(context);
    }

    public PkProgressView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Same order as the one-argument constructor: inflate first, then bind views.
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        initViews(context);
    }

    /**
     * 获取蓝颜的票数占比
     */
    public int getBluePercent(SearchHint redCount, SearchHint blueCount)
    {
        int bluePercent = 0;
        // Both counts zero returns 0 and skips the division; otherwise it is blue over total,
        // scaled and truncated, e.g. red 3, blue 1 gives 1/4*100 = 25.
        if (!(0 == redCount.type && 0 == blueCount.type))
        {
            try
            {
                bluePercent = (int) (((float) blueCount.type) / (redCount.type + blueCount.type) * 100);
            }
            catch (Exception e)
            {
            }
        }
        return bluePercent;
    }

    /**
     * 获取红颜的票数占比
     */
    public int getRedPercent(SearchHint redCount, SearchHint blueCount)
    {
        int redPercent = 0;
        if (!(0 == redCount.type && 0 == blueCount.type))
        {
            // Truncated toward zero: red 2, blue 1 gives 66.67, returned as 66, while the blue
            // share gives 33, so the two percentages can sum to 99.
            redPercent = (int) (((float) redCount.type) / (redCount.type + blueCount.type) * 100);
        }
        return redPercent;
    }

    /**
     * 为进度条直接设置数据
     * @param data	PK信息
     * @param toAnima	是否需要动画
     */
    public void updatePkData(SortItemInfo data, boolean toAnima)
    {
        // Stored before setVotesCounts because setPkViewStatus, reached through it, reads this
        // field.
        pkData = data;
    	setVotesCounts(data.headStyle, data.bodyStyle, toAnima);
    }

    /**
     * 初始化监听器
     */
    public final void initClickListeners()
    {
        redLayout.setOnClickListener(new ViewClickListener()
        {
            @Override
            public void onViewClick(View viewHolle)
            {
                // Taps pass through only for title "0"; setPkViewStatus shows "1" and "2" as a
                // side already supported, and taps then do nothing.
                if ("0".equals(pkData.title))
                {
                    listener.onRedClick(viewHolle);
                }
            }
        });
        blueLayout.setOnClickListener(new ViewClickListener()
        {
            @Override
            public void onViewClick(View viewHolle)
            {
                if ("0".equals(pkData.title))
                {
                    listener.onBlueClick(viewHolle);
                }
            }
        });
    }

    /**
     * 初始化控件
     * @param hostContext	宿主context
     */
    public final void initViews(Context hostContext)
    {
        context = hostContext;
        pkData = new SortItemInfo();
        redImage = (ImageView) this.findViewById(R.id.pk_red_image);
        blueImage = (ImageView) this.findViewById(R.id.pk_blue_image);
        progressBar = (ProgressBar) this.findViewById(R.id.pk_progressbar);
        redLayout = (RelativeLayout) this.findViewById(R.id.pk_red_ll);
        blueLayout = (RelativeLayout) this.findViewById(R.id.pk_blue_ll);
        redCount = (TextView) this.findViewById(R.id.pk_red_count_tv);
        blueCount = (TextView) this.findViewById(R.id.pk_blue_count_tv);
        redText = (TextView) this.findViewById(R.id.pk_red_tv);
        blueText = (TextView) this.findViewById(R.id.pk_blue_tv);
        flImage = (ImageView) this.findViewById(R.id.image_fl);
        // Runs last because the handlers go on redLayout and blueLayout, which must already be
        // looked up.
        initClickListeners();
    }

    /**
     * 按百分比动画显示进度
     * @param right	进度结束的刻度
     * @param setFlagValue	动画结束后是否恢复默认进度背景
     * @param zero	恢复背景后是否将进度置为0
     */
    public final void animateProgress(int right, boolean setFlagValue, boolean zero)
    {
        // Final copies let the anonymous listener read the arguments; isZero carries setFlagValue
        // (restore the default drawable) and isReset carries zero (drop progress to 0 after
        // restoring).
        final boolean isZero = setFlagValue;
        final boolean isReset = zero;
        progressBar.setVisibility(View.VISIBLE);
        flImage.setVisibility(View.VISIBLE);
        // Animates from wherever the bar currently is, so repeated updates move on from the last
        // value.
        int lleft = progressBar.getProgress();
        ValueAnimator va = ValueAnimator.ofInt(lleft, right);
        // 8 ms per progress step, clamped to 100..1000 ms: 20 to 75 gives 55*8 = 440 ms, while a
        // 5-step move gives 40 ms and is raised to 100.
        long durationTime = Math.abs(right - lleft) * 8;
        durationTime = durationTime > 100 ? durationTime : 100;
        if (durationTime >= 1000)
        {
            va.setDuration(1000);
        }
        else
        {
            va.setDuration(durationTime);
        }
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(final ValueAnimator animationS)
            {
                Integer value = (Integer) animationS.getAnimatedValue();
                // Negative animated values are not applied to the bar.
                if (value >= 0)
                {
                    progressBar.setProgress(value);
                }
            }
        });
        va.addListener(new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animation)
            {
            }
            @Override
            public void onAnimationRepeat(Animator animation)
            {
            }
            @Override
            public void onAnimationEnd(Animator animation)
            {
                // Full-colour drawables set by updateProgress are swapped back to pk_progress_bg
                // once the bar reaches its end; the all-blue case also passes zero = true, so the
                // bar is then emptied, while the all-red case keeps 100.
                if (isZero)
                {
                    Drawable drawable = context.getResources().getDrawable(
                            R.drawable.pk_progress_bg);
                    if (drawable != null)
                    {
                        progressBar.setProgressDrawable(drawable);
                    }
                    if (isReset)
                    {
                        progressBar.setProgress(0);
                    }
                }
            }
            @Override
            public void onAnimationCancel(Animator animation)
            {
            }
        });
        va.start();
    }

    /**
     * PK进度条的绘制
     * @param redCount	红颜的信息
     * @param blueCount	蓝颜的信息
     * @param toAnima	是否需要动画效果
     */
    public final void updateProgress(SearchHint redCount, SearchHint blueCount, boolean toAnima)
    {
        int right = 0;
        // No votes on either side hides the bar and flImage and leaves the progress value
        // unchanged.
        if (0 == redCount.type && 0 == blueCount.type)
        {
            progressBar.setVisibility(View.INVISIBLE);
            flImage.setVisibility(View.INVISIBLE);
        }
        else
        {
            if (!toAnima)
            {
                progressBar.setVisibility(View.VISIBLE);
                flImage.setVisibility(View.VISIBLE);
                try
                {
                    Drawable drawable = context.getResources().getDrawable(
                            R.drawable.pk_progress_bg);
                    if (drawable != null)
                    {
                        progressBar.setProgressDrawable(drawable);
                    }
                }
                catch (Exception e)
                {
                }
                // Red share of the total, e.g. red 3, blue 1 gives 0.75 and progress 75, set at
                // once with no animation.
                float temp = ((float) redCount.type) / (redCount.type + blueCount.type);
                right = (int) (temp * 100);
                if (right <= 100)
                {
                    progressBar.setProgress(right);
                }
            }
            else
            {
                // top is the red share and bottom the blue share; the total is nonzero here, so
                // each equals exactly 1 only when the other side has 0 votes, e.g. red 0, blue 5
                // gives bottom 1.
                float top = ((float) redCount.type) / (redCount.type + blueCount.type);
                float bottom = ((float) blueCount.type) / (redCount.type + blueCount.type);
                if (bottom == 1)
                {
                    try
                    {
                        Drawable drawable = context.getResources().getDrawable(
                                R.drawable.pk_progress_full_blue);
                        if (drawable != null)
                        {
                            progressBar.setProgressDrawable(drawable);
                        }
                        right = 100;
                        animateProgress(right, true, true);
                    }
                    catch (Exception e)
                    {
                        // The catch repeats the animation so the bar still moves if the drawable
                        // lookup throws.
                        right = 100;
                        animateProgress(right, true, true);
                    }
                }
                else if (top == 1)
                {
                    try
                    {
                        Drawable drawable = context.getResources().getDrawable(
                                R.drawable.pk_progress_full_red);
                        if (drawable != null)
                        {
                            progressBar.setProgressDrawable(drawable);
                        }
                        right = 100;
                        // All-red: animate to 100 and, at the end, restore pk_progress_bg without
                        // resetting progress.
                        animateProgress(right, true, false);
                    }
                    catch (Exception e)
                    {
                        right = 100;
                        animateProgress(right, true, false);
                    }
                }
                else
                {
                    try
                    {
                        Drawable drawable = context.getResources().getDrawable(
                                R.drawable.pk_progress_bg);
                        if (drawable != null)
                        {
                            progressBar.setProgressDrawable(drawable);
                        }
                        // Mixed votes: animate to the truncated red percentage with the default
                        // drawable already set, so the end of the animation changes nothing else.
                        right = (int) (top * 100);
                        animateProgress(right, false, false);
                    }
                    catch (Exception e)
                    {
                        right = (int) (top * 100);
                        animateProgress(right, false, false);
                    }
                }
            }
        }
    }

    /**
     * 获取布局ID
     */
    public int getLayoutId()
    {
        // Subclasses may override this to supply another layout, but it must contain every id
        // looked up in initViews.
        return R.layout.pk_progress_view_layout;
    }

    /**
     * 设置PK事件监听器
     */
    public void setIPKListener(IPKListener listener)
    {
        this.listener = listener;
    }

    /**
     * 设置PK控件的样式
     */
    public void setPkViewStatus(SortItemInfo pkInfo)
    {
        // Title "1" marks red as supported: red gets the pressed image and the supported text, and
        // blue is dimmed to 35% opacity.
        if ("1".equals(pkInfo.title))
        {
            redImage.setBackgroundResource(R.drawable.pk_red_press);
            redText.setText(context.getResources().getString(R.string.pk_supported));
            blueText.setText(context.getResources().getString(R.string.pk_support_blue));
            blueImage.setBackgroundResource(R.drawable.pk_blue_normal);
            blueImage.setAlpha(0.35f);
            blueText.setAlpha(0.35f);
        }
        else if ("2".equals(pkInfo.title))
        {
            // Title "2" mirrors the red case, with blue pressed and red dimmed.
            blueImage.setBackgroundResource(R.drawable.pk_blue_press);
            blueText.setText(context.getResources().getString(R.string.pk_supported));
            redImage.setBackgroundResource(R.drawable.pk_red_normal);
            redText.setText(context.getResources().getString(R.string.pk_support_red));
            redImage.setAlpha(0.35f);
            redText.setAlpha(0.35f);
        }
        else
        {
            // Any other title, including "0" and null, restores both sides to normal images,
            // support texts and full opacity.
            redImage.setBackgroundResource(R.drawable.pk_red_normal);
            blueImage.setBackgroundResource(R.drawable.pk_blue_normal);
            redText.setText(context.getResources().getString(R.string.pk_support_red));
            blueText.setText(context.getResources().getString(R.string.pk_support_blue));
            redImage.setAlpha(1f);
            redText.setAlpha(1f);
            blueImage.setAlpha(1f);
            blueText.setAlpha(1f);
        }
    }

    /**
     * 设置票数
     * @param redVotes	红颜的信息
     * @param blueVotes	蓝颜的信息
     * @param isAnima	是否需要动画效果
     */
    public void setVotesCounts(SearchHint redVotes, SearchHint blueVotes, boolean isAnima)
    {
        // A null side skips the whole update, leaving counts, bar and styling as they were.
        if (null != redVotes && null != blueVotes)
        {
            // A negative count keeps the previous text but is still passed to updateProgress.
            if (redVotes.type >= 0)
            {
                redCount.setText(redVotes.type + "");
            }
            if (blueVotes.type >= 0)
            {
                blueCount.setText(blueVotes.type + "");
            }
            updateProgress(redVotes, blueVotes, isAnima);
            // Styles from the stored pkData, not from the vote arguments, so a direct caller gets
            // the style of whatever updatePkData stored last.
            setPkViewStatus(pkData);
        }
    }
}
