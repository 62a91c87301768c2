/*
 * Shows an editable list of recommended books, one row per RecommendBookBean, with name, author
 * and publisher inputs. Text typed into a row is written straight back into that row's bean, so
 * getData returns the edited list. Only the last row offers an add control, and only while fewer
 * than MAX_BOOK rows exist. Each row's delete control removes its bean, and ClickListener is told
 * about every add and delete, and about an empty list.
 */
package com.tencent.zx.group.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.zx.api.dto.group.RecommendBookBean;
import com.tencent.zx.base.view.CustomEditLayout;
import com.tencent.zx.group.R;

import java.util.List;

/**
 * 推荐书籍
 */
public class BookAdapter extends RecyclerView.Adapter<BookAdapter.BookViewHolder> {
    private Context mContext;
    private List<RecommendBookBean> mDatas;
    private static final int TITLE_SIZE = 17;
    /**
     * Upper bound on rows: once the list holds 20 books, the last row hides its add control.
     */
    private static final int MAX_BOOK = 20;
    /**
     * Top gap for every row after the first, written into the layout params in pixels.
     */
    private static final int MARGIN_TOP = 20;
    private ClickListener mClickListener;
    /**
     * Used only to scroll to a newly added row.
     */
    private RecyclerView mRecyclerView;

    public BookAdapter(Context context, List<RecommendBookBean> list, RecyclerView recyclerView) {
        mContext = context;
        mDatas = list;
        mRecyclerView = recyclerView;
    }

    @Override
    public BookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.group_item_recommend_book, parent, false);
        BookViewHolder bookViewHolder = new BookViewHolder(view);
        // Keeps holders out of the recycled pool, so a holder whose watchers write into one row's
        // bean is not handed to another row from that pool.
        bookViewHolder.setIsRecyclable(false);
        return bookViewHolder;
    }

    @Override
    public void onBindViewHolder(final BookViewHolder holder, final int position) {
        // Rows after the first get the MARGIN_TOP gap; row 0 keeps its layout's own margin.
        if (position > 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.cusRecommendBook.getLayoutParams();
            layoutParams.topMargin = MARGIN_TOP;
        }
        final RecommendBookBean bookBean = mDatas.get(position);
        // Null or empty fields are shown as an empty string, so a rebound row does not keep the
        // previous text.
        if (!TextUtils.isEmpty(bookBean.getBookName())) {
            holder.cusRecommendBook.setContent(bookBean.getBookName());
        } else {
            holder.cusRecommendBook.setContent("");
        }
        if (!TextUtils.isEmpty(bookBean.getBookAuthor())) {
            holder.cusRecommendBookAuthor.setContent(bookBean.getBookAuthor());
        } else {
            holder.cusRecommendBookAuthor.setContent("");
        }

        if (!TextUtils.isEmpty(bookBean.getPublish())) {
            holder.cusRecommendBookPublish.setContent(bookBean.getPublish());
        } else {
            holder.cusRecommendBookPublish.setContent("");
        }

        // The name watcher is kept in the input's tag, so a rebind removes the old one first and
        // watchers do not pile up writing into an earlier bean.
        if (holder.cusRecommendBook.getInputView().getTag() instanceof TextWatcher) {
            holder.cusRecommendBook.getInputView().removeTextChangedListener((TextWatcher) holder.cusRecommendBook.getInputView().getTag());
        }

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text overwrites the bean's name; empty text leaves the last saved name
                // in the bean and only shows the hint.
                if (!TextUtils.isEmpty(s.toString())) {
                    bookBean.setBookName(s.toString());
                    Toast.makeText(mContext, "position:" + position, Toast.LENGTH_SHORT).show();
                } else {
                    holder.cusRecommendBook.setHint(mContext.getString(R.string.hint_please_book_name));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        // The watcher is stored in the tag so the next bind of this holder can find and remove it.
        holder.cusRecommendBook.getInputView().addTextChangedListener(textWatcher);
        holder.cusRecommendBook.getInputView().setTag(textWatcher);

        // Author and publisher write back to the bean the same way, keeping their last non-empty
        // value, through CustomEditLayout's listener setter.
        holder.cusRecommendBookAuthor.setEditTextInputListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString())) {
                    bookBean.setBookAuthor(s.toString());
                } else {
                    holder.cusRecommendBookAuthor.setHint(mContext.getString(R.string.hint_please_book_author));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        holder.cusRecommendBookPublish.setEditTextInputListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString())) {
                    bookBean.setPublish(s.toString());
                } else {
                    holder.cusRecommendBookPublish.setHint(mContext.getString(R.string.hint_please_book_publish));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // The add control appears only on the last row, e.g. with 3 books on row 2, and disappears
        // there once the count equals MAX_BOOK.
        if (position == mDatas.size() - 1) {
            holder.llAddLayout.setVisibility(View.VISIBLE);
            if (getItemCount() == MAX_BOOK) {
                holder.llAddLayout.setVisibility(View.GONE);
            }
        } else {
            holder.llAddLayout.setVisibility(View.GONE);
        }

        holder.llAddLayout.setOnClickListener(v -> onAddItemClick(holder, v));

        // Deletes by the position captured at this bind; removeItem then rebinds every row, so the
        // captured positions match the shorter list.
        holder.llDeleteLayout.setOnClickListener(v -> removeItem(position, v));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class BookViewHolder extends RecyclerView.ViewHolder {
        public CustomEditLayout cusRecommendBook;
        public CustomEditLayout cusRecommendBookAuthor;
        public CustomEditLayout cusRecommendBookPublish;
        public LinearLayout llAddLayout;
        public LinearLayout llDeleteLayout;

        public BookViewHolder(View itemView) {
            super(itemView);
            cusRecommendBook = (CustomEditLayout) itemView.findViewById(R.id.cus_recommend_book);
            cusRecommendBookAuthor = (CustomEditLayout) itemView.findViewById(R.id.cus_recommend_book_author);
            cusRecommendBookPublish = (CustomEditLayout) itemView.findViewById(R.id.cus_recommend_book_publish);
            llAddLayout = (LinearLayout) itemView.findViewById(R.id.ll_add_layout);
            llDeleteLayout = (LinearLayout) itemView.findViewById(R.id.ll_delete_layout);
        }
    }

    /**
     * With a listener set, noData fires before deleteItem when the last book is removed.
     */
    private void removeItem(int position, View view) {
        mDatas.remove(position);
        notifyDataSetChanged();
        if (mClickListener != null) {
            if (mDatas.size() == 0) {
                mClickListener.noData();
            }
            mClickListener.deleteItem();
        }
    }

    /**
     * notifyItemInserted binds only the new row, so this row's add control is hidden by hand,
     * leaving the new last row to show its own.
     */
    private void onAddItemClick(BookViewHolder holder, View view) {
        holder.llAddLayout.setVisibility(View.GONE);
        mDatas.add(new RecommendBookBean());
        notifyItemInserted(mDatas.size() - 1);
        mRecyclerView.smoothScrollToPosition(mDatas.size() - 1);
        if (mClickListener != null) {
            mClickListener.addItem();
        }
    }

    /**
     * 自定义点击事件
     */
    public interface ClickListener {
        /**
         * 添加一本新的书籍
         */
        void addItem();

        /**
         * 删除一本书籍
         */
        void deleteItem();

        /**
         * 该列表数据为空
         */
        void noData();
    }

    public void setClicListener(ClickListener listener) {
        mClickListener = listener;
    }

    /**
     * Appends one bean at the end and reports only that insertion.
     */
    public void addData(RecommendBookBean recommendBookBean) {
        mDatas.add(recommendBookBean);
        notifyItemInserted(mDatas.size() - 1);
    }

    /**
     * The live list, holding whatever the text watchers have written into each bean.
     */
    public List<RecommendBookBean> getData() {
        return mDatas;
    }
}
