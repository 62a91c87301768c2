/*
 * Reuses the ADvCard banner as it is and adds two statistics: event_Z174 each time the banner is
 * bound and event_Z175 after the parent has handled a banner item click.
 */
package com.qq.reader.module.sns.bookcomment.card;
import unnamed.ReaderApplication;

import com.qq.reader.common.monitor.RDM;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.bookstore.secondpage.card.ADvBaseCard;
import com.qq.reader.module.bookstore.secondpage.card.ADvCard;


public class CommentSquareBannerCard extends ADvCard {
    public CommentSquareBannerCard(NativeBasePage nativeBasePage, String cardId) {
        super(nativeBasePage, cardId);
    }

    @Override
    public void attachView() {
        // The parent binds the banner first, and the event is reported only after that.
        super.attachView();
        RDM.stat("event_Z174", null, ReaderApplication.getApp());
    }

    @Override
    public void doOnAdvViewClicked(ADvBaseCard.ADvItemModel aDvItemModel, int i) {
        super.doOnAdvViewClicked(aDvItemModel, i);
        RDM.stat("event_Z175", null, ReaderApplication.getApp());
    }
}
