/*
 * Renders a group of messages by handing the first item to the card registered for that item's
 * type. That card supplies the layout and binds the shared root view, and this class then adds the
 * group footer, background and click handlers on top. `getResLayoutId` and `attachView` both look
 * up the delegate by the first item's type, so the layout that is inflated and the views that are
 * bound match. An empty group hides the root view, and a failed inflation is logged and yields
 * null.
 */
package com.qq.reader.module.qmessage.data.impl;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.qmessage.data.model.MessageGroupModel;

import unnamed.BaseItem;
import unnamed.BookViewBinder;
import unnamed.DeviceStatData;
import unnamed.ViewFinder;

public class MessageGroupCard extends MessageBaseCard {
    public MessageGroupCard(NativeBasePage bindPage) {
        super(bindPage);
    }

    @Override
    public void attachView() {
        super.attachView();
        // The cast assumes the model set on this card is a `MessageGroupModel`; any other model
        // throws `ClassCastException` here.
        final MessageGroupModel model = (MessageGroupModel) getModel();

        // `item` is final so the click and long-click listeners below can capture it; it stays
        // null when the group has no items.
        final BaseItem item;
        if (model.getItems().size() > 0) {
            item = model.getItems().get(0);
        }else{
            item = null;
        }

        if (item != null) {
            // This is the same type lookup that `getResLayoutId` uses, so the delegate's
            // `attachView` finds its views in the layout that was inflated for this card.
            MessageBaseCard card = getViewTypeManager().getCard(item.getType());
            View rootView = getCardRootView();
            card.setModel(model.getFirstItem());
            card.attachView(rootView);
            // Attaches the first item's sum type to the root view under the key "sumtype".
            BookViewBinder.bind(getCardRootView(), new DeviceStatData("sumtype", String.valueOf(item.getSumType())));
                // group types 3 and 4 always show the group footer, others only with more than one item
                if (model.getGroupType() == 3L
                        || model.getGroupType() == 4L
                        || model.getItems().size() > 1) {
                    card.visibleGroupMsg();
                    final TextView groupMsgView = (TextView) ViewFinder
                            .findView(getCardRootView(), R.id.group_msg);
                    final ImageView arrow = (ImageView) ViewFinder.findView(getCardRootView(),
                            R.id.group_msg_arrow);
                    // The footer text colour and arrow drawable follow whether the first message
                    // is unread.
                    if (model.hasUnreadFirst()) {
                        groupMsgView.setTextColor(getEvnetListener()
                                .getFromActivity().getResources()
                                .getColorStateList(R.color.text_color_c301));
                        arrow.setImageResource(R.drawable.message_group_arrow_blue);
                    } else {
                        groupMsgView.setTextColor(getEvnetListener()
                                .getFromActivity().getResources()
                                .getColorStateList(R.color.text_color_c103));
                        arrow.setImageResource(R.drawable.message_group_arrow_black);
                    }
                    // A highlighted group shows a footer with the unread count (for example,
                    // `getUnreadCount` 5 puts 5 in the text). Types 3 and 4 show fixed text with
                    // no count.
                    if (model.isHighlighted()) {
                        getCardRootView().setBackgroundResource(R.drawable.message_bg_highlight_color);
                        if (model.getGroupType() == 3L
                                || model.getGroupType() == 4L) {
                            groupMsgView.setText("查看更多新消息");
                        } else {
                            groupMsgView.setText("查看" + model.getUnreadCount() + "条新消息");
                        }
                    } else {
                        // A group that is not highlighted counts all its messages through
                        // `getItemCount` instead of the unread ones.
                        getCardRootView().setBackgroundResource(R.drawable.message_bg_normal_color);
                        if (model.getGroupType() == 3L
                                || model.getGroupType() == 4L) {
                            groupMsgView.setText("查看全部消息");
                        } else {
                            groupMsgView.setText("查看全部" + model.getItemCount() + "条消息");
                        }
                    }

                    // A click listener is set here only when the footer is shown; otherwise this
                    // class leaves the root view's click handling unchanged.
                    getCardRootView().setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The highlight is cleared in the model and the background is reset at
                            // once, so the view is correct without a rebind before the click is
                            // dispatched for the first item.
                            model.setHighlighted(false);
                            v.setBackgroundResource(R.drawable.message_bg_normal_color);
                            MessageBaseCard.onCardClick(item, true, getEvnetListener());
                        }
                    });
            } else {
                card.invisibleGroupMsg();
            }
            // Returning true consumes the long press, so no click fires after it.
            getCardRootView().setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    MessageBaseCard.onCardLongClick(item, true, getEvnetListener());
                    return true;
                }
            });
        }else{
            // An empty group is bound but hidden; `GONE` also removes its space from the layout.
            getCardRootView().setVisibility(View.GONE);
        }
    }

    @Override
    public int getResLayoutId() {
        MessageGroupModel model = (MessageGroupModel) getModel();
        if(model!=null){
            BaseItem item = model.getFirstItem();
            if(item!=null){
                // Uses the delegate card's layout; the method returns 0 when there is no model or
                // no first item.
                return getViewTypeManager().getCard(item.getType()).getResLayoutId();
            }
        }
        return 0;
    }

    @Override
    public View inflateView(Context context, ViewGroup parent) {
        View v=null;
        // Any exception during inflation is logged and swallowed, so callers receive null and must
        // handle it.
        try {
            v = super.inflateView(context, parent);
        }catch (Exception e){
            e.printStackTrace();
            Logger.e("MessageGroupCard",e.getMessage());
        }
        return v;
    }
}
