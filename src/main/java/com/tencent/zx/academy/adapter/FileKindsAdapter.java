/*
 * Binds file entries to rows that hold two alternative detail layouts, a normal one and a search
 * one, and shows only one of them. setIsSearch switches between them and supplies the words to
 * highlight. onBindItem sets text sizes, shows or hides the synopsis, and in search mode
 * overwrites the search name and synopsis with highlighted text. In both modes the icon depends on
 * whether the item's type equals 1.
 */
package com.tencent.zx.academy.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableArrayList;

import com.tencent.zx.academy.R;
import com.tencent.zx.academy.databinding.AcademyItemFileKindsBinding;
import com.tencent.zx.api.dto.academy.FileKindsListBean;
import com.tencent.zx.base.util.AutiSizeUtils;
import com.tencent.zx.base.util.SearchUtil;
import com.tencent.zx.res.adapter.BaseBindAdapter;

public class FileKindsAdapter extends BaseBindAdapter<FileKindsListBean.FileKindsBean, AcademyItemFileKindsBinding> {

    private boolean mIsSearch;
    private String mSearchWords;
    private Context context;

    /**
     * The file name is 17 sp. The synopsis and time are 14 sp.
     */
    private final int BIG_TEXT_17SIZE_VALUE = 17;
    private final int TEXT_SIZE_VALUE = 14;

    public FileKindsAdapter(Context context, ObservableArrayList<FileKindsListBean.FileKindsBean> items) {
        super(context, items);
        this.context = context;
    }

    @Override
    public int getLayoutItemId(int viewType) {
        return R.layout.academy_item_file_kinds;
    }

    /**
     * Sets the mode and words together but does not refresh the list. Rows bound before the call
     * keep their old layout until rebound.
     */
    public void setIsSearch(boolean isSearch, String SearchWords) {
        this.mIsSearch = isSearch;
        this.mSearchWords = SearchWords;
    }

    @Override
    public void onBindItem(AcademyItemFileKindsBinding binding, FileKindsListBean.FileKindsBean item, int position) {

        // setItem passes the bean to the layout's data binding. Everything set explicitly below is
        // applied after it.
        binding.setItem(item);

        AutiSizeUtils.getInstance().getSP(getContext()).spSize(binding.tvFileName, BIG_TEXT_17SIZE_VALUE)
          .spSize(binding.tvSynopsis, TEXT_SIZE_VALUE)
          .spSize(binding.tvTime, TEXT_SIZE_VALUE);

        String synopsis = item.getSynopsis();
        // Visibility is set in both branches because rows are recycled. A row hidden for an empty
        // synopsis must be shown again when reused for a row that has one.
        if (TextUtils.isEmpty(synopsis)) {
            binding.tvSynopsis.setVisibility(View.GONE);
        } else {
            binding.tvSynopsis.setVisibility(View.VISIBLE);
            binding.tvSynopsis.setText(synopsis);
        }

        if (mIsSearch) {
            // The highlighted name goes into tvSearchFileName, not tvFileName. If the title or the
            // words are empty, this method sets no name text.
            if (!TextUtils.isEmpty(item.getTitle()) && !TextUtils.isEmpty(mSearchWords)) {
                SpannableString text = SearchUtil.matcherSearchText(context.getResources().getColor(R.color.public_color_2163E0), item.getTitle(), mSearchWords);
                binding.tvSearchFileName.setText(text);
            }
            // Overwrites the plain synopsis set above with a highlighted copy, only when both the
            // synopsis and the words are non-empty.
            if (!TextUtils.isEmpty(item.getSynopsis()) && !TextUtils.isEmpty(mSearchWords)) {
                SpannableString text = SearchUtil.matcherSearchText(context.getResources().getColor(R.color.public_color_2163E0), item.getSynopsis(), mSearchWords);
                binding.tvSynopsis.setText(text);
            }

            // Search mode hides the normal detail layout and shows the search one. The else branch
            // reverses this, so a recycled row never shows both.
            binding.llFileDetailLayout.setVisibility(View.GONE);
            binding.llFileSearchDetailLayout.setVisibility(View.VISIBLE);
            // Type 1 gets the msg_file icon. Any other value, such as 0 or 2, gets msg_text. Each
            // mode sets the icon in its own icon view.
            binding.ivFileIconSearch.setImageResource(1==item.getType() ? R.mipmap.msg_file : R.mipmap.msg_text);

        } else {
            binding.llFileDetailLayout.setVisibility(View.VISIBLE);
            binding.llFileSearchDetailLayout.setVisibility(View.GONE);
            binding.ivFileIcon.setImageResource(1==item.getType() ? R.mipmap.msg_file : R.mipmap.msg_text);
        }
    }
}
