/*
 * Draws a block of recommended books as a layer on reading pages that matchesPage accepts, which
 * is only the value 116. On a match, onPageMatched reads the recommendation data and book id from
 * an online chapter state. It then fills four fixed book slots, with cover loading and stat
 * binding, reapplies colors and pads the view down to the content's height. setTextColor and
 * setPageHeaderColor store textColor and headerColor and repaint titles, tinted backgrounds and
 * per-book lines. Each finished cover load posts a coalesced refresh message through the page
 * handler.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.qq.reader.R;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.module.bookchapter.online.OnlineChapter;
import com.qq.reader.module.readpage.readerui.layer.view.PenguinHorBookItemView;
import com.qq.reader.statistics.data.DataSet;

import java.util.ArrayList;
import java.util.List;

public class PenguinRecBookView extends VisibilityController {

    public TextView headerTitleView;
    public LinearLayout headerLayout;
    public ImageView rightIconView;
    public TextView rightTextView;
    public TextView titleView;
    public LinearLayout moreLayout;
    public PenguinRecBookData recData;

    /**
     * The slot count is fixed at four: bindBooks binds exactly this many books and gives up when
     * the list is shorter.
     */
    public int[] bookLayoutIds = new int[] { R.id.layout_book_1, R.id.layout_book_2, R.id.layout_book_3, R.id.layout_book_4 };

    public long bookId;
    public Context context;
    public View contentView;

    public int textColor = 0;
    public int headerColor = 0;
    /**
     * Passed by setPageHeaderColor to updateTipColor, where 0 selects the tip-line branch colored
     * with headerColor.
     */
    public int selectedTipIndex = 0;
    /**
     * Passed by refreshColors to updateTipColor; any non-zero value selects the two-line-title
     * branch colored with textColor.
     */
    public int highlightIndex = 1;
    public List<PenguinHorBookItemView> bookViews = new ArrayList<>();
    public LinearLayout baseLayout;

    /**
     * If the inherited view is already set, the constructor keeps it and skips inflation and
     * initViews. Otherwise it builds a MATCH_PARENT-wide, WRAP_CONTENT-high RelativeLayout holding
     * the inflated layout.
     */
    public PenguinRecBookView(Context context) {
        this.context = context;
        if (view != null) {
            return;
        }
        view = new RelativeLayout(this.context);
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        contentView = LayoutInflater.from(context).inflate(R.layout.penguin_rec_book, null);
        ((ViewGroup) view).addView(contentView, new ViewGroup.LayoutParams(-1, -2));
        initViews();
    }

    /**
     * Static accessors let the anonymous listeners in bindBooks reach this instance's state.
     */
    public static void scheduleRefresh(PenguinRecBookView bookView) {
        bookView.sendRefresh();
    }

    public static long getBookId(PenguinRecBookView bookView) {
        return bookView.bookId;
    }

    public static PenguinRecBookData getRecData(PenguinRecBookView bookView) {
        return bookView.recData;
    }

    @Override
    public boolean matchesPage(int i) {
        return i == 116;
    }

    public void onRefresh() {
    }

    public final void initViews() {
        // The layer starts GONE.
        view.setVisibility(View.GONE);
        titleView = view.findViewById(R.id.tv_title);
        moreLayout = view.findViewById(R.id.ll_more);
        baseLayout = view.findViewById(R.id.base_layout);
        headerLayout = view.findViewById(R.id.header_layout);
        headerTitleView = view.findViewById(R.id.header_title);
        rightTextView = view.findViewById(R.id.tv_right_txt);
        rightIconView = view.findViewById(R.id.iv_right_icon);
    }

    /**
     * Removing pending 1249 messages before posting one with no delay collapses a burst of
     * requests into a single refresh. For example, four covers finishing close together produce
     * one message, not four.
     */
    public final void sendRefresh() {
        Handler readPageHandler = getHandler();
        if (readPageHandler != null) {
            readPageHandler.removeMessages(1249);
            readPageHandler.sendEmptyMessageDelayed(1249, 0);
        }
    }

    public final void bindBooks() {
        int i = 0;
        if (this.titleView != null) {
            this.titleView.setText(recData.getTitle());
        }
        // Worked case: three books hide the more link and return before any slot is bound, so
        // bookViews keeps whatever the previous successful bind left. Exactly four books leave the
        // more link INVISIBLE, keeping its space, and five or more make it VISIBLE.
        List<SubscriptionCategory> list = recData.getBooks();
        int length = bookLayoutIds.length;

        if (list == null || list.size() < length) {
            this.moreLayout.setVisibility(View.GONE);
            return;
        }
        if (this.moreLayout != null) {
            this.moreLayout.setVisibility(list.size() > length ? View.VISIBLE : View.INVISIBLE);
        }

        // Cleared before refilling so that updateTipColor colors only the slots bound in this
        // pass.
        bookViews.clear();

        while (i < length) {
            PenguinHorBookItemView bookLayout = view.findViewById(bookLayoutIds[i]);
            SubscriptionCategory book = list.get(i);
            bookLayout.setData(book);
            {
                // On a successful load the listener schedules a page refresh. Both callbacks
                // return false, so Glide still carries out its usual handling of the target.
                ImageLoader3.getInstance(getActivity()).loadImage(book.getCoverUrl(), bookLayout.getImageView(), ImageOptions.getInstance().getDefaultOptions(), new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        scheduleRefresh(PenguinRecBookView.this);
                        return false;
                    }

                    
                });
            }
            bookViews.add(bookLayout);
            // A final copy of the 0-based slot index, captured by the stat callback as "pos".
            final int position = i;
            // Each slot reports the book id as its id, plus position, stat params, algorithm,
            // origin and the page's book id.
            BookViewBinder.bind(bookLayout, new DeviceIdCollector("bid") {
                @Override
                public String getDeviceId() {
                    return "" + book.getBookId();
                }

                @Override
                public void collectExtra(DataSet dataSet) {
                    dataSet.put2("pos", "" + position);
                    dataSet.put2("param", book.getStatParamString());
                    dataSet.put2("algid", book.getAlg());
                    dataSet.put2("cl", book.getOrigin());
                    dataSet.put2("pdid", String.valueOf(getBookId(PenguinRecBookView.this)));
                }
            });
            ++i;
        }
        // The more link reports the first book's origin. The list is known to hold at least four
        // entries here.
        BookViewBinder.bind(this.moreLayout, new DeviceIdCollector("text") {
            @Override
            public void collectExtra(DataSet dataSet) {
                dataSet.put2("pdid", String.valueOf(getBookId(PenguinRecBookView.this)));
                dataSet.put2("cl", list.get(0).getOrigin());
            }

            @Override
            public String getDeviceId() {
                return "更多";
            }
        });

        // Clicking more opens the recommendation list for the current book id, passing the extra
        // parameters of the current recData.
        this.moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReaderNavigator.openRecommendBookList(getActivity(), "" + getBookId(PenguinRecBookView.this), "", "小鹅推书",
                        getRecData(PenguinRecBookView.this).getExtraParams(), null);
            }

            
        });
    }

    /**
     * The first argument is ignored. The header color tints the right text and the enter icon,
     * then goes to the tip lines through updateTipColor(0).
     */
    @Override
    public void setPageHeaderColor(int i, int i2) {
        headerColor = i2;
        if (rightTextView != null) {
            rightTextView.setTextColor(i2);
        }
        rightIconView.setImageDrawable(Utility.tintDrawable(context.getResources().getDrawable(R.drawable.list_item_enter_icon),
            ColorStateList.valueOf(i2)));
        updateTipColor(selectedTipIndex);
    }

    /**
     * Skips null entries and any view that is not a TextView.
     */
    public final void setTextColors(View... viewArr) {
        if (viewArr != null && viewArr.length > 0) {
            for (int i = 0; i < viewArr.length; i++) {
                View view2 = viewArr[i];
                if (view2 != null && (view2 instanceof TextView)) {
                    ((TextView) view2).setTextColor(this.textColor);
                }
            }
        }
    }

    /**
     * Each non-null view gets textColor passed through ColorUtil.applyAlpha with 0.04, so
     * backgrounds follow the text color.
     */
    public final void setBackgroundTint(View... viewArr) {
        if (viewArr != null && viewArr.length > 0) {
            for (int i = 0; i < viewArr.length; i++) {
                View view2 = viewArr[i];
                if (view2 != null) {
                    view2.setBackgroundColor(ColorUtil.applyAlpha(this.textColor, 0.04f));
                }
            }
        }
    }

    /**
     * With index 0, each slot's tip line takes headerColor; with any other index, its two-line
     * title takes textColor. A slot is skipped whenever getTitleTwoLine is null, even in the
     * tip-line branch.
     */
    public final void updateTipColor(int i) {
        if (this.bookViews != null && this.bookViews.size() > 0) {
            for (int i2 = 0; i2 < this.bookViews.size(); i2++) {
                PenguinHorBookItemView recBookItemLayout = this.bookViews.get(i2);
                if (recBookItemLayout != null && recBookItemLayout.getTitleTwoLine() != null) {
                    if (i == 0) {
                        recBookItemLayout.getTipLine().setTextColor(this.headerColor);
                    } else {
                        recBookItemLayout.getTitleTwoLine().setTextColor(this.textColor);
                    }
                }
            }
        }
    }

    @Override
    public void setTextColor(int i) {
        this.textColor = i;
        refreshColors();
    }


    /**
     * Repaints titles, background tints and the two-line book titles from the current textColor.
     * It is called after binding, after a color change and on visibility changes.
     */
    public final void refreshColors() {
        setTextColors(this.titleView, this.headerTitleView);
        setBackgroundTint(this.baseLayout, this.headerLayout);
        updateTipColor(this.highlightIndex);
    }

    // The layer view is only opaque while it is drawn onto the page canvas.
    @Override
    public void drawView(Canvas canvas) {
        if (view != null) {
            view.setAlpha(1.0f);
        }
        super.drawView(canvas);
        if (view != null) {
            view.setAlpha(0.0f);
        }
    }

    /**
     * recData is replaced only when the state is an OnlineChapterState with a non-null chapter;
     * otherwise the previous recData, if any, is bound again.
     */
    @Override
    public void onPageMatched(BaseTextPage page, EventArgs args) {
        try {
            AnimationState state = args.getState();
            // The view's top padding puts the block below the page content, e.g. a state height of
            // 800 plus a top padding of 40 gives 840 px.
            float top = state.getHeight() + PageRenderer.getTopPadding();
            if (state instanceof OnlineChapterState) {
                OnlineChapter onlineChapter = ((OnlineChapterState) state).getOnlineChapter();
                if (onlineChapter != null) {
                    this.recData = onlineChapter.getPenguinRecBookData();
                    this.bookId = onlineChapter.getBookId();
                }
            }
            if (this.recData != null) {
                bindBooks();
                refreshColors();
                if (view != null) {
                    view.setPadding(PageRenderer.getLeftPadding(), (int) top, PageRenderer.getRightPadding(), 0);
                    view.requestLayout();
                }
            }
            // Listeners are notified on both the success and the failure path.
            LayerUpdateNotifier.getInstance().notifyUpdated();
        } catch (Exception e) {
            // Any exception while binding hides the whole block.
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            LayerUpdateNotifier.getInstance().notifyUpdated();
            e.printStackTrace();
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        // Only message 1000513 is consumed here, by running onRefresh, which is empty in this
        // class; every other message goes to the superclass.
        if (message.what != 1000513) {
            return super.handleMessage(message);
        }
        onRefresh();
        return true;
    }

    @Override
    public void onVisibilityChanged(boolean z) {
        refreshColors();
    }
}
