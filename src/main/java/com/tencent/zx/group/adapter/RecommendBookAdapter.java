/*
 * Drives an editable list of recommended books, where each row has name, author and publisher
 * inputs. The adapter's own data is a list of Integer placeholders that only count rows. Each
 * row's content lives at the same index in mBookList, so both lists must grow and shrink together.
 * setBookList must run before any add, remove or bind, because mBookList stays null until then.
 * Text typed into a row is written back into its bean at once. The most recently focused input is
 * remembered so callers can restore or drop focus through requestFocusView and clearFocusView.
 */
package com.tencent.zx.group.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.tencent.zx.api.dto.group.RecommendBookBean;
import com.tencent.zx.api.util.DeviceUtils;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.util.AutiSizeUtils;
import com.tencent.zx.base.view.CustomEditLayout;
import com.tencent.zx.group.R;
import com.tencent.zx.res.adapter.BaseCommonAdapter;
import com.tencent.zx.res.util.SpecialTextFilterUtil;

import java.util.ArrayList;
import java.util.List;

public class RecommendBookAdapter extends BaseCommonAdapter<Integer> {
    private static final String TAG = "RecommendBookAdapter";
    /**
     * Row limit. When the row count reaches this value, the add control on the last row is hidden.
     * setMaxBook can replace the default 20.
     */
    private int MAX_BOOK = 20; //最大数量20本
    /**
     * Set by the focus callbacks in convert and read by requestFocusView and clearFocusView. It
     * holds the last input that gained focus, in any row.
     */
    private View mFocusView;
    /**
     * editText 与 删除button的间距
     */
    private static final int MARGIN_TOP = 20;
    /**
     * 删除‘-’图标大小
     */
    private static final int DOT_WIDTH = 21;
    /**
     * pad机型-删除‘-’图标大小
     */
    private static final int PAD_DOT_WIDTH = 26;
    /**
     * 标题的大小
     */
    private static final int TITLE_SIZE = 15;
    /**
     * One bean per adapter row, matched by index; a null argument to setBookList is replaced by an
     * empty list.
     */
    private List<RecommendBookBean> mBookList;

    public RecommendBookAdapter() {
        super(R.layout.group_item_recommend_book);
    }

    @Override
    public void addData(Integer data) {
        // Adds a placeholder row and an empty bean, then scrolls to the last row, which is the
        // newly added one.
        super.addData(data);
        notifyDataSetChanged();
        mBookList.add(new RecommendBookBean());
        getRecyclerView().smoothScrollToPosition(getDefItemCount() - 1);
    }

    public void setMaxBook(int max) {
        MAX_BOOK = max;
    }

    public List<RecommendBookBean> getBookList() {
        return mBookList;
    }

    public void setBookList(List<RecommendBookBean> mList) {
        if (mList == null) {
            mBookList = new ArrayList<>();
        } else {
            mBookList = mList;
        }
    }

    @Override
    public void removeAt(int position) {
        // The bean is removed first so mBookList matches the adapter's rows again. Every remaining
        // row is then re-bound because the listeners in convert captured their old positions.
        mBookList.remove(position);
        super.removeAt(position);
        for (int i = 0; i < getDefItemCount(); i++) {
            notifyItemChanged(i);
        }
    }

    @Override
    public void convert(BaseViewHolder helper, Integer item) {
        // position and bookBean are captured by the listeners below, so a row bound at index 2
        // keeps writing to index 2 until it is bound again.
        final int position = helper.getAdapterPosition();
        final RecommendBookBean bookBean = mBookList.get(position);
        TextView tvDelete = helper.getView(R.id.tv_delete_icon);
        final CustomEditLayout cusBook = helper.getView(R.id.cus_recommend_book);
        final CustomEditLayout cusAuthor = helper.getView(R.id.cus_recommend_book_author);
        final CustomEditLayout cusPublish = helper.getView(R.id.cus_recommend_book_publish);
        TextView tvAddIcon = helper.getView(R.id.tv_add_icon);
        TextView tvAdd = helper.getView(R.id.tv_add);
        TextView tvDeleteT = helper.getView(R.id.tv_delete);
        SpecialTextFilterUtil.filter(cusBook.getInputView(), new SpecialTextFilterUtil.TextChangeListener() {
            @Override
            public void onTextChange(String text) {
                // Each text change stores the value on the bean and puts it back at the captured
                // position.
                bookBean.setBookName(text);
                mBookList.set(position, bookBean);
            }

            @Override
            public void onFocusChange(boolean isFocus) {
                if (isFocus) {
                    // Only gaining focus is recorded; losing focus leaves mFocusView pointing at
                    // the last input.
                    mFocusView = cusBook.getInputView();
                }
            }
        });
        SpecialTextFilterUtil.filter(cusAuthor.getInputView(), new SpecialTextFilterUtil.TextChangeListener() {
            @Override
            public void onTextChange(String text) {
                bookBean.setBookAuthor(text);
                mBookList.set(position, bookBean);
            }

            @Override
            public void onFocusChange(boolean isFocus) {
                if (isFocus) {
                    mFocusView = cusAuthor.getInputView();
                }
            }
        });
        SpecialTextFilterUtil.filter(cusPublish.getInputView(), new SpecialTextFilterUtil.TextChangeListener() {
            @Override
            public void onTextChange(String text) {
                bookBean.setPublish(text);
                mBookList.set(position, bookBean);
            }

            @Override
            public void onFocusChange(boolean isFocus) {
                if (isFocus) {
                    mFocusView = cusPublish.getInputView();
                }
            }
        });
        AutiSizeUtils.getInstance().getSP(getContext())
                .spSize(cusBook.getTitle(), TITLE_SIZE)
                .spSize(cusAuthor.getTitle(), TITLE_SIZE)
                .spSize(cusPublish.getTitle(), TITLE_SIZE)
                .spSize(tvAddIcon, TITLE_SIZE)
                .spSize(tvAdd, TITLE_SIZE)
                .spSize(tvDeleteT, TITLE_SIZE)
                .spSize(tvDelete, TITLE_SIZE);

        // Stored font scale, 1.92 when nothing is saved. The icon edge is dotWidth × scale in dp,
        // e.g. 21 × 1.92 = 40.32 dp on a phone, or 26 × 1.92 = 49.92 dp on a pad.
        float fontSize = (float) SPUtils.get(getContext(), "font_size_proportion", 1.92f);
        LinearLayout.LayoutParams paramDelete = (LinearLayout.LayoutParams) tvDelete.getLayoutParams();
        int dotWidth = DeviceUtils.isPad(getContext()) ? PAD_DOT_WIDTH : DOT_WIDTH;
        paramDelete.width = paramDelete.height = ScreenUtil.dip2px(dotWidth * fontSize);
        LinearLayout.LayoutParams paramAdd = (LinearLayout.LayoutParams) tvAddIcon.getLayoutParams();
        paramAdd.width = paramAdd.height = ScreenUtil.dip2px(dotWidth * fontSize);
        LinearLayout.LayoutParams editTextParams = (LinearLayout.LayoutParams) cusBook.getLayoutParams();
        // Every row but the first gets a gap above its name field. The value 20 is given straight
        // to topMargin, which LayoutParams holds in pixels.
        editTextParams.topMargin = position > 0 ? MARGIN_TOP : 0;
        // A null bean leaves the field contents, the add-control visibility and the focus as they
        // were from the recycled view.
        if (bookBean == null) {
            return;
        }
        // Empty or null values are set as "", so a recycled row never keeps text from another
        // book.
        if (TextUtils.isEmpty(bookBean.getBookName())) {
            cusBook.setContent("");
        } else {
            cusBook.setContent(bookBean.getBookName());
        }
        if (TextUtils.isEmpty(bookBean.getBookAuthor())) {
            cusAuthor.setContent("");
        } else {
            cusAuthor.setContent(bookBean.getBookAuthor());
        }
        if (TextUtils.isEmpty(bookBean.getPublish())) {
            cusPublish.setContent("");
        } else {
            cusPublish.setContent(bookBean.getPublish());
        }

        // The add control appears only on the last row, and is hidden there once the count equals
        // MAX_BOOK. With 20 rows and the default limit, row 19 hides it.
        if (position == getDefItemCount() -1) {
            helper.setVisible(R.id.ll_add_layout, true);
            if (getDefItemCount() == MAX_BOOK) {
                helper.setGone(R.id.ll_add_layout, true);
            }
        } else {
            helper.setGone(R.id.ll_add_layout, true);
        }
        // Focus is dropped after filling the fields; requestFocusView can put it back on the
        // remembered input.
        cusBook.getInputView().clearFocus();
        cusAuthor.getInputView().clearFocus();
        cusPublish.getInputView().clearFocus();
    }

    public void requestFocusView() {
        if (mFocusView != null) {
            mFocusView.requestFocus();
        }
    }

    public void clearFocusView() {
        if (mFocusView != null) {
            mFocusView.clearFocus();
        }
    }
}
