/*
 * Full-page idea list whose empty view shows the no-idea title, a guide text and a centred icon,
 * and whose dynamic page id comes from the action tag.
 */
package com.qq.reader.module.bookstore.qnative.fragment;

import com.qq.reader.R;

public class NativePageFragmentForNoteIdeaList extends NativePageFragmentforOther {
    @Override
    public Boolean isFullPage() {
        return true;
    }

    @Override
    public void initEmptyView() {
        emptyView.setContentTitle(getResources().getString(R.string.empty_page_title_no_idea));
        emptyView.setContentText(getResources().getString(R.string.empty_page_content_idea_guide));
        emptyView.setIconResource(R.drawable.empty02);
        emptyView.setAutoCenter(true);
        emptyView.setType(1);
    }

    @Override
    public String getDynamicPageId() {
        // This assumes baseArgs is present, because a null bundle would throw here.
        return baseArgs.getString("KEY_ACTIONTAG");
    }
}
