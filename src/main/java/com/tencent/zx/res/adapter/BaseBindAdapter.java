/*
 * Base RecyclerView adapter on BaseQuickAdapter that inflates each item through data binding and
 * passes the binding, item and position to onBindItem, with getLayoutItemId choosing the item
 * layout per view type. It also swaps between loading, empty, search-empty, no-data and
 * network-error layouts through setCurrentEmptyView, which records the chosen id in
 * mCurrentEmptyLayoutId. While attached, it inflates that layout against the RecyclerView and
 * scales every nested TextView by mEmptyScale. When detached, it passes the bare layout id to the
 * library instead, with no scaling.
 */
package com.tencent.zx.res.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.zx.res.R;


public abstract class BaseBindAdapter<T, B extends ViewDataBinding>
        extends BaseQuickAdapter<T, BaseViewHolder> {

    public Context mContext;
    /**
     * Set only between attach and detach; it decides whether empty layouts are inflated here or by
     * the library.
     */
    private RecyclerView mRecyclerView;
    /**
     * 空数据布局
     */
    private int mAfterLoadEmptyLayoutId;
    /**
     * 条件查询空数据布局
     */
    private int mSearchEmptyLayoutId;
    private int mCurrentEmptyLayoutId;

    /**
     * Factor on text size in empty layouts; 1.0 leaves them unchanged.
     */
    private float mEmptyScale = 1.0f;
    /**
     * recycler attached window 时，是否初始化显示loading 布局
     */
    private boolean isInitShowLoadingEmptyView = false;

    public BaseBindAdapter(Context context, ObservableArrayList<T> data) {
        // Layout id 0 is passed because item views are inflated in onCreateDefViewHolder by view
        // type, not from one fixed layout.
        super(0, data);
        this.mContext = context;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Stored before the empty layout is chosen below, so that layout is inflated against this
        // view and its text scaled.
        mRecyclerView = recyclerView;
        //根据设置显示 loading 布局或空布局
        showLoadView(isInitShowLoadingEmptyView);
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView adds the view itself; the binding stays
        // reachable from its root for convert.
        B binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), getLayoutItemId(viewType), parent, false);
        return createBaseViewHolder(binding.getRoot());
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        mRecyclerView = null;
    }

    public void setSearchEmptyLayoutId(int layoutId) {
        mSearchEmptyLayoutId = layoutId;
    }

    public void setAfterLoadEmptyView(int layoutId) {
        mAfterLoadEmptyLayoutId = layoutId;
    }

    /**
     * 通知空布局变化
     */
    public void notifyEmptyView() {
        // Skips re-inflation when the after-load layout is already current; when neither id has
        // been set both are 0 and the method returns without change.
        if (mCurrentEmptyLayoutId == mAfterLoadEmptyLayoutId) {
            return;
        }
        // 0 means no custom layout was set, so the shared no-data layout is used.
        if (mAfterLoadEmptyLayoutId == 0) {
            setCurrentEmptyView(R.layout.public_no_data_view);
        } else
            setCurrentEmptyView(mAfterLoadEmptyLayoutId);
    }

    public void notifyNetErrorEmptyView() {
        setCurrentEmptyView(R.layout.stub_net_error);
    }

    public void setEmptyTextScale(float scale) {
        mEmptyScale = scale;
    }

    /**
     * Walks the tree depth-first and multiplies each TextView's pixel size by mEmptyScale, e.g.
     * 30px at scale 1.2 becomes 36px; a root that is itself a TextView is not touched.
     */
    private void changeTextSizeInViewGroup(ViewGroup vg) {
        for (int k = 0; k < vg.getChildCount(); k++) {
            View view = vg.getChildAt(k);
            if (view instanceof TextView) {
                ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, ((TextView) view).getTextSize() * mEmptyScale);
            } else if (view instanceof ViewGroup) {
                changeTextSizeInViewGroup((ViewGroup) view);
            }
        }
    }

    public void setCurrentEmptyView(int currentEmptyLayoutId) {
        this.mCurrentEmptyLayoutId = currentEmptyLayoutId;
        // Without an attached RecyclerView the library inflates the id itself and no text scaling
        // is applied.
        if (mRecyclerView == null) {
            setEmptyView(currentEmptyLayoutId);
        } else {
            View view = LayoutInflater.from(mContext).inflate(currentEmptyLayoutId, mRecyclerView, false);
            if (view instanceof ViewGroup) {
                changeTextSizeInViewGroup((ViewGroup) view);
            }
            setEmptyView(view);
        }
    }

    public void setInitShowLoadingEmptyView(boolean initShowLoadingEmptyView) {
        this.isInitShowLoadingEmptyView = initShowLoadingEmptyView;
    }

    public void showLoadView(boolean isShow) {
        if (isShow) {
            setCurrentEmptyView(R.layout.public_loading_view);
        } else {
            // Once set, a search-empty layout replaces the default empty layout whenever loading
            // is hidden.
            if (mSearchEmptyLayoutId == 0)
                setCurrentEmptyView(R.layout.public_empty_view);
            else
                setCurrentEmptyView(mSearchEmptyLayoutId);
        }
    }

    @Override
    public void convert(BaseViewHolder helper, T item) {
        // Fetches the binding that onCreateDefViewHolder created for this holder's root view.
        onBindItem(DataBindingUtil.getBinding(helper.itemView), item, helper.getAdapterPosition());
    }

    public abstract int getLayoutItemId(int viewType);

    public abstract void onBindItem(B binding, T item, int position);
}
