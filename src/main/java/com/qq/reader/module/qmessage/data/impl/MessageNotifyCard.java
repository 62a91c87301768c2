/*
 * Binds one notification message, held in a `ForwardMessageCard` model, into the notification
 * layout: title, avatar, author tag, time, formatted content and an optional picture. Tapping the
 * card clears its highlight, queues a task that marks the message read, opens the model's URL and
 * records a stat event. A long press goes to the shared long-click handler. The title and avatar
 * become links to a user center only when the model is special or has a jump id or extra that is
 * neither empty nor "0". The listeners capture the model and URL that were bound at attach time.
 */
package com.qq.reader.module.qmessage.data.impl;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.qq.reader.R;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.qmessage.data.MessageSetReadTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ForwardMessageCard;
import unnamed.ImageLoader3;
import unnamed.ImageOptions;
import unnamed.ImageDisplayOptions;
import unnamed.ReaderApplication;
import unnamed.ReaderNavigator;
import unnamed.ReaderTaskExecutor;
import unnamed.TextFormatter;
import unnamed.ViewFinder;

public class MessageNotifyCard extends MessageBaseCard {
    public MessageNotifyCard(NativeBasePage bindPage) {
        super(bindPage);
    }

    @Override
    public void attachView() {
        super.attachView();
        final View view = getCardRootView();
        // If no root view was inflated, nothing is bound and no listeners are set.
        if(view!=null) {
            // The cast assumes the model is a `ForwardMessageCard`; any other model throws
            // `ClassCastException`.
            final ForwardMessageCard model = (ForwardMessageCard) getModel();
            // The URL is read once at bind time, so the click opens this value even if the model
            // changes later.
            final String url = model.getUrl();
            getCardRootView().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    model.setHighlighted(false);
                    v.setBackgroundResource(R.drawable.message_bg_normal_color);

                    // The read task is queued before the URL is opened. An exception in either
                    // step skips the remaining steps, including the stat event, and only prints a
                    // stack trace.
                    try {
                        ReaderTaskExecutor.getInstance().execute(new MessageSetReadTask(model.getMessageId()));
                        URLCenter.excuteURL(getEvnetListener().getFromActivity(), url);
                        Map<String, String> event = new HashMap<>();
                        event.put("origin", String.valueOf(model.getMessageId()));
                        RDM.stat("event_C159", event, ReaderApplication.getApp());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            getCardRootView().setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The model itself is passed with false, whereas the group card passes its
                    // first item with true. Returning true consumes the long press.
                    MessageBaseCard.onCardLongClick(model, false, getEvnetListener());
                    return true;
                }
            });

            final TextView titleView = (TextView) ViewFinder.findView(getCardRootView(),
                    R.id.title);

            final ImageView bookImageView = (ImageView) ViewFinder.findView(getCardRootView(),
                    R.id.icon);


            // Example: a model that is not special, with jump id "0" and an empty extra, takes the
            // plain branch; a jump id of "123" takes the link branch.
            if (model.isSpecial() || (!TextUtils.isEmpty(model.getJumpId()) && !model.getJumpId().equals("0"))||(!TextUtils.isEmpty(model.getExtra()) && !model.getExtra().equals("0"))) {
                titleView.setTextColor(getEvnetListener().getFromActivity().getResources().getColorStateList(
                        R.color.text_color_c201));
                OnClickListener jumpListener = new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HashMap<String, String> event = new HashMap<>();
                        // The stat event and origin value depend only on whether the model is
                        // special.
                        if (model.isSpecial()) {
                            event.put("origin", "9");
                            RDM.stat("event_D139", event, ReaderApplication.getApp());
                        } else {
                            event.put("origin", "2");
                            RDM.stat("event_C286", event, ReaderApplication.getApp());
                        }
                        ReaderNavigator.openUserCenter(getEvnetListener().getFromActivity(), model.getJumpId(), model.getTitle(), model.getAvatarUrl(), null);
                    }
                };
                titleView.setOnClickListener(jumpListener);
                bookImageView.setOnClickListener(jumpListener);
            } else {
                titleView.setTextColor(getEvnetListener().getFromActivity().getResources().getColorStateList(
                        R.color.text_color_c102));
                // Clearing the listeners ensures that a link set by an earlier bind of these same
                // views does not remain on a plain message.
                titleView.setOnClickListener(null);
                bookImageView.setOnClickListener(null);
            }

            titleView.setText(model.getTitle());
            ImageDisplayOptions options = ImageOptions.getInstance().getDefaultOptions();
            if (model.isSpecial()) {
                // Special models load their avatar with the author icon options instead of the
                // default ones.
                options = ImageOptions.getInstance().getAuthorIconOptions();
            }
            ImageLoader3.with(getEvnetListener().getFromActivity()).load(model.getAvatarUrl(), bookImageView, options);

            ImageView authorTag = (ImageView) ViewFinder.findView(getCardRootView(), R.id.img_author_tag);
            updateUserTag(authorTag, model.getAuthorTagType());

            TextView timeView = (TextView) ViewFinder.findView(getCardRootView(), R.id.time);
            updateMessageCreateTime(timeView,model.getCreateTime());

            TextView textView = (TextView) ViewFinder.findView(getCardRootView(), R.id.content);
            String content = model.getContent();
            // The content is passed through `TextFormatter` together with the view's current text
            // size.
            textView.setText(TextFormatter.format(ReaderApplication.getApp(), content, textView.getTextSize()));

            final ImageView image = (ImageView) ViewFinder.findView(getCardRootView(), R.id.image);
            View imageContainer = ViewFinder.findView(getCardRootView(), R.id.img_container);
            String pic = model.getImageUrl();
            // A null or empty picture URL hides the whole image container.
            if (TextUtils.isEmpty(pic)) {
                imageContainer.setVisibility(View.GONE);
            } else {
                imageContainer.setVisibility(View.VISIBLE);
                // The image view is made visible again because an earlier failed load may have set
                // it to `GONE`.
                image.setVisibility(View.VISIBLE);
                ImageLoader3.with(getEvnetListener().getFromActivity()).loadImage(pic, image, ImageOptions.getInstance().getDefaultOptions(), new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean precache) {
                        // On failure only the image is hidden while its container stays visible.
                        // Returning false lets Glide go on with its default failure handling.
                        image.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                        // Returning false lets Glide put the loaded drawable on the target as
                        // usual.
                        return false;
                    }
                });
            }
        }
    }

    @Override
    public int getResLayoutId() {
        return R.layout.message_notification_layout;
    }

    @Override
    public boolean parseData(JSONObject json) throws Exception {
        // The superclass result is ignored; this method returns true unless the superclass throws.
        super.parseData(json);
        return true;
    }
}
