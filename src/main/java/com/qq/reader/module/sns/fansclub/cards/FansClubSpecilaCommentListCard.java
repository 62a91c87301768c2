package com.qq.reader.module.sns.fansclub.cards;

import com.qq.reader.R;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

/**
 * The fans club feed's featured comments (its "specialcommentlist"): shown and opened as the
 * pinned ones, under their own heading.
 */
public class FansClubSpecilaCommentListCard extends FansClubTopCommentListCard {

    public FansClubSpecilaCommentListCard(NativeBasePage page, String type, int ctype) {
        super(page, type, ctype);
    }

    @Override
    public int getTitleRes() {
        return R.string.fansclub_special_comments;
    }
}
