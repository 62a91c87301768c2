/*
 * Shows one book club discussion: a title, a description, a source, a discussion count and an
 * optional image, with a tap that runs the item's qurl. parseData copies the fields from JSON.
 * attachView binds them, formats the reply count in Chinese units through getTotalCount, and after
 * the title is laid out sets how many lines the description may use. Binding reports event_Z221,
 * and a tap whose URL call does not throw reports event_Z222.
 */
package com.qq.reader.module.sns.bookcomment.card;
import unnamed.ReaderApplication;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import org.json.JSONObject;

import unnamed.ImageOptions;
import unnamed.ImageLoader3;
import unnamed.ViewClickListener;
import unnamed.ViewFinder;

public class CommentSquareBookClubContentCard extends BaseCard {
    private String advIcon;
    private String desc;
    private String qurl;
    private String source;
    private long tipCount;
    private String title;

    public CommentSquareBookClubContentCard(NativeBasePage page, String cardId) {
        super(page, cardId);
    }

    // Formats a count with 万 (ten thousand) or 亿 (hundred million) units, rounded to one decimal
    private String getTotalCount(long count) {
        StringBuilder sb = new StringBuilder();
        // Zero and negative counts both show "0".
        if (count <= 0) {
            sb.append(0);
        } else if (count < 10000) {
            sb.append(count);
        } else if (count < 1000000) {
            // Adding 500 rounds to the nearest thousand for one decimal place. 12,345 becomes
            // 12,845, which gives "1", then decimal 2845/1000 = 2, so "1.2万". 10,000 becomes
            // 10,500 with decimal 0, so "1万".
            long rounded = 500 + count;
            sb.append(rounded / 10000);
            long decimal = (rounded % 10000) / 1000;
            if (decimal != 0) {
                sb.append(".");
                sb.append(decimal);
            }
            sb.append("万");
        } else if (count < 99995000) {
            sb.append((int) ((5000 + count) / 10000));
            sb.append("万");
        } else {
            // Adding 5,000,000 rounds to the nearest tenth of 亿. 123,456,789 becomes 128,456,789,
            // which gives "1", then decimal 28,456,789/10,000,000 = 2, so "1.2亿". 99,995,000 gives
            // "1亿".
            long rounded = 5000000 + count;
            sb.append(rounded / 100000000);
            long decimal = (rounded % 100000000) / 10000000;
            if (decimal != 0) {
                sb.append(".");
                sb.append(decimal);
            }
            sb.append("亿");
        }
        return sb.toString();
    }

    @Override
    public void attachView() {
        RelativeLayout contentView = (RelativeLayout) ViewFinder.find(getCardRootView(), R.id.content_view);
        ImageView iconView = (ImageView) ViewFinder.find(getCardRootView(), R.id.iv_adv_icon);
        final TextView titleView = (TextView) ViewFinder.find(getCardRootView(), R.id.tv_content_title);
        final TextView descView = (TextView) ViewFinder.find(getCardRootView(), R.id.tv_content_text);
        TextView sourceView = (TextView) ViewFinder.find(getCardRootView(), R.id.tv_tip_from);
        TextView countView = (TextView) ViewFinder.find(getCardRootView(), R.id.tv_tip_count);
        titleView.setText(this.title);
        // getLineCount is only meaningful after layout, so the description limit waits for a
        // global layout pass.
        titleView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int lineCount = titleView.getLineCount();
                if (lineCount == 1) {
                    // A one-line title lets the description use two lines, and a two-line title
                    // allows one. Three or more title lines leave the description limit unchanged.
                    descView.setMaxLines(2);
                } else if (lineCount == 2) {
                    descView.setMaxLines(1);
                }
                // The listener removes itself, so the adjustment runs once per bind and not on
                // every later layout.
                titleView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        descView.setText(this.desc);
        sourceView.setText(this.source);
        // A missing replyCount is parsed as 0, so this shows "0讨论".
        countView.setText(getTotalCount(this.tipCount) + "讨论");
        // An empty image URL loads nothing, so the icon view keeps whatever it showed before.
        if (!TextUtils.isEmpty(this.advIcon)) {
            ImageLoader3.with(getEvnetListener().getFromActivity()).loadImage(this.advIcon, iconView, ImageOptions.getInstance().getDefaultOptions());
        }
        contentView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                try {
                    URLCenter.excuteURL(getEvnetListener().getFromActivity(),
                        CommentSquareBookClubContentCard.this.qurl);
                    // The click event is reported only when excuteURL does not throw. Its return
                    // value is ignored.
                    RDM.stat("event_Z222", null, ReaderApplication.getContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        RDM.stat("event_Z221", null, ReaderApplication.getContext());
    }

    @Override
    public int getResLayoutId() {
        return R.layout.comment_square_book_club_content_card;
    }

    @Override
    public boolean parseData(JSONObject json) throws Exception {
        // A null object returns false and keeps the fields from an earlier parse.
        if (json == null) {
            return false;
        }
        this.title = json.optString("title");
        this.desc = json.optString("desc");
        this.source = json.optString("source");
        this.tipCount = json.optInt("replyCount");
        this.qurl = json.optString("qurl");
        this.advIcon = json.optString("image");
        return true;
    }
}
