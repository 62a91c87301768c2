/*
 * Base class for message cards. It holds the BaseItem model and builds the Bundles that tap and
 * long-press events pass to a CardEventListener through doFunction. setModel must run before
 * attachView, because attachView reads the model's id, status, highlight flag and JSON. attachView
 * tags the root view with a stat item, picks the highlight or normal background, logs the model
 * and hides the group-message container. Subclasses show that container again through
 * visibleGroupMsg. updateUserTag turns a comma-separated tag string into an author, admin or
 * fan-level badge, and hides the badge on any bad input.
 */
package com.qq.reader.module.qmessage.data.impl;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import org.json.JSONObject;

import unnamed.BaseItem;
import unnamed.BookViewBinder;
import unnamed.CardEventListener;
import unnamed.TimeFormatter;
import unnamed.StatItem;
import unnamed.ViewFinder;
import unnamed.ViewTypeRegistry;

public abstract class MessageBaseCard extends BaseCard {
    /**
     * The message model. It is null until setModel is called, and attachView reads it without a
     * null check.
     */
    private BaseItem mData;
    private ViewTypeRegistry mViewTypeManager;

    public MessageBaseCard(NativeBasePage nativeBasePage) {
        super(nativeBasePage, "messageCard");
    }

    /**
     * Function type 16 carries the message's union type, create time, group flag, qurl and title
     * to the listener.
     */
    public static void onCardClick(BaseItem baseItem, boolean isGroup, CardEventListener cardEventListener) {
        Bundle bundle = new Bundle();
        bundle.putInt("function_type", 16);
        bundle.putLong("message_union_type", baseItem.getUnionType());
        bundle.putLong("message_create_time", baseItem.getCreateTime());
        bundle.putBoolean("message_is_group", isGroup);
        bundle.putString("message_qurl", baseItem.getQurl());
        bundle.putString("message_title", baseItem.getTitle());
        cardEventListener.doFunction(bundle);
    }

    /**
     * Function type 22 adds the message id and type, which the tap bundle lacks, but leaves out
     * the qurl.
     */
    public static void onCardLongClick(BaseItem baseItem, boolean isGroup, CardEventListener cardEventListener) {
        Bundle bundle = new Bundle();
        bundle.putInt("function_type", 22);
        bundle.putLong("message_id", baseItem.getMessageId());
        bundle.putInt("message_type", baseItem.getType());
        bundle.putLong("message_union_type", baseItem.getUnionType());
        bundle.putLong("message_create_time", baseItem.getCreateTime());
        bundle.putBoolean("message_is_group", isGroup);
        bundle.putString("message_title", baseItem.getTitle());
        cardEventListener.doFunction(bundle);
    }

    public void attachView() {
        if (getCardRootView() != null) {
            // The root view is tagged with the message id and its status for statistics.
            BookViewBinder.bind(getCardRootView(), new StatItem("messageid", String.valueOf(getModel().getMessageId()), String.valueOf(getModel().getStatus())));
            if (this.mData.isHighlight()) {
                getCardRootView().setBackgroundResource(R.drawable.message_bg_highlight_color);
            } else {
                getCardRootView().setBackgroundResource(R.drawable.message_bg_normal_color);
            }
            Logger.i("MesssageBaseCard", getClass().getSimpleName() + " attachView with JSON :" + this.mData.getJson(), true);
            // The group container is hidden by default on every bind, so a group card must call
            // visibleGroupMsg after attachView.
            invisibleGroupMsg();
        }
    }

    public BaseItem getModel() {
        return this.mData;
    }

    public ViewTypeRegistry getViewTypeManager() {
        return this.mViewTypeManager;
    }

    public void invisibleGroupMsg() {
        View view = ViewFinder.find(getCardRootView(), R.id.group_msg_container);
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public boolean parseData(JSONObject jsonObject) throws Exception {
        return true;
    }

    public void setModel(BaseItem baseItem) {
        this.mData = baseItem;
        // Setting dataState to 1001 marks the card's data as already supplied, so no parse is
        // needed.
        this.dataState = 1001;
    }

    public void setViewTypeManager(ViewTypeRegistry viewTypeRegistry) {
        this.mViewTypeManager = viewTypeRegistry;
    }

    public void updateMessageCreateTime(TextView textView, long time) {
        textView.setText(TimeFormatter.format(time));
    }

    public void updateUserTag(ImageView imageView, String str) {
        // An empty tag or the literal string "null" hides the badge.
        if (TextUtils.isEmpty(str) || "null".equals(str)) {
            imageView.setVisibility(View.GONE);
            return;
        }
        String[] split = str.split(",");
        try {
            // The second field set to 1 shows the author badge: "3,1" gives the author icon. A tag
            // without a comma, such as "abc", throws at split[1], and the catch hides the badge.
            if (Integer.valueOf(split[1]).intValue() == 1) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.drawable.bookclub_comment_user_tag_author);
            } else if (split.length < 3 || Integer.valueOf(split[2]).intValue() != 1) {
                int intValue = Integer.valueOf(split[0]).intValue();
                if (intValue < 0 || intValue > 10) {
                    imageView.setVisibility(View.GONE);
                } else {
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageResource(getFanLevelIconId(intValue));
                }
            } else {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.drawable.icon_comment_club_admin);
            }
        } catch (Exception e) {
            // Any parse failure, such as a non-numeric field, hides the badge instead of leaving
            // an old icon in place.
            imageView.setVisibility(View.GONE);
            Logger.d("MessageNotifyCard", e.getMessage());
        }
    }

    public void visibleGroupMsg() {
        View view = ViewFinder.find(getCardRootView(), R.id.group_msg_container);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
