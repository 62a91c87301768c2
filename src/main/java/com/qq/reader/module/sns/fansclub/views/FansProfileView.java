/*
 * Shows one user as a round avatar with optional mask and tag images, a nickname and a value line,
 * and opens that user's center page when the avatar or name is tapped. The constructor inflates
 * the layout and onFinishInflate caches the children through findViews; bindItem then fills them
 * from a ProfileItem, loads the icon with ImageLoader3 and attaches a click listener that goes
 * through openUser to openUserPage. In ProfileItem a zero numeric field means default or hidden.
 */
package com.qq.reader.module.sns.fansclub.views;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.item.UserNode;
import com.qq.reader.statistics.data.DataSet;
import com.qq.reader.widget.UserCircleImageView;

import java.util.HashMap;

import unnamed.BookViewBinder;
import unnamed.CardEventListener;
import unnamed.DataCollector;
import unnamed.ImageLoader3;
import unnamed.ImageOptions;
import unnamed.ReaderApplication;
import unnamed.ReaderNavigator;
import unnamed.ViewFinder;

/**
 * 粉丝样式通用头像
 */
public class FansProfileView extends LinearLayout {

	public UserCircleImageView avatarImg;
	public ImageView avatarMask;
	public ImageView avatarTag;
	public TextView nameView;
	public TextView valueView;

	public FansProfileView(Context context) {
		this(context, null);
	}

	public FansProfileView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FansProfileView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflateLayout(context);
	}

	public final void inflateLayout(Context context) {
		LayoutInflater.from(context).inflate(R.layout.fansclub_profile_item_view, this);
	}

	public void findViews() {
		avatarImg = ViewFinder.find(this, R.id.avatar_img);
		avatarMask = ViewFinder.find(this, R.id.avatar_mask);
		avatarTag = ViewFinder.find(this, R.id.avatar_tag);
		nameView = ViewFinder.find(this, R.id.name);
		valueView = ViewFinder.find(this, R.id.value);
	}

	public UserCircleImageView getAvatarImg() {
		return avatarImg;
	}

	public TextView getUserName() {
		return nameView;
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		findViews();
	}

	public static class ProfileItem implements DataCollector {

		public UserNode userNode;
		public String valueText;
		/**
		 * A zero resource id hides the mask or tag image.
		 */
		public int maskResId;
		public int tagResId;
		// 头像边框宽度/颜色，为0时使用默认值
		public int borderWidth;
		public int borderColor;

		@Override
		public void collect(DataSet dataSet) {

		}
	}

	public interface ItemClickListener {
		void onItemClick();
	}

	/**
	 * Null profile or userNode returns false before touching any view. The image-loading context
	 * is the card listener's activity, else this view's context; with no card or listener it is
	 * the application context.
	 */
	public boolean bindItem(final BaseCard card, final ProfileItem profile, final ItemClickListener clickListener) {
		if (profile == null || profile.userNode == null) {
			return false;
		}

		Context context;
		if (card != null && card.getEvnetListener() != null) {
			context = card.getEvnetListener().getFromActivity();
			if (context == null) {
				context = getContext();
			}
		} else {
			context = ReaderApplication.getContext();
		}

		// Zero width falls back to 0.5dp and zero colour to the avatar mask colour, so a fully
		// transparent colour (0) cannot be requested.
		if (profile.borderWidth != 0) {
			avatarImg.setBorderWidth(profile.borderWidth);
		} else {
			avatarImg.setBorderWidth(Utility.dip2px(0.5f));
		}
		if (profile.borderColor != 0) {
			avatarImg.setBorderColor(profile.borderColor);
		} else {
			avatarImg.setBorderColor(ReaderApplication.getApp().getResources().getColor(R.color.avatar_circle_mask_color));
		}

		// An empty nick leaves the name view's previous text in place.
		if (!TextUtils.isEmpty(profile.userNode.nick)) {
			nameView.setText(profile.userNode.nick);
		}
		if (!TextUtils.isEmpty(profile.valueText)) {
			valueView.setVisibility(VISIBLE);
			valueView.setText(profile.valueText);
		} else {
			valueView.setVisibility(GONE);
		}

		if (profile.maskResId != 0) {
			avatarMask.setVisibility(VISIBLE);
			avatarMask.setImageResource(profile.maskResId);
		} else {
			avatarMask.setVisibility(GONE);
		}

		if (profile.tagResId != 0) {
			avatarTag.setVisibility(VISIBLE);
			avatarTag.setImageResource(profile.tagResId);
		} else {
			avatarTag.setVisibility(GONE);
		}

		ImageLoader3
			.with(context)
			.loadImage(profile.userNode.iconUrl, avatarImg, ImageOptions
				.getInstance()
				.getAuthorIconOptions(), null);

		// The listener opens the user page before notifying clickListener, and it captures this
		// call's card and profile, so a rebind replaces it.
		final OnClickListener listener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				openUser(FansProfileView.this, card, profile.userNode);
				if (clickListener != null) {
					clickListener.onItemClick();
				}
			}
		};
		avatarImg.setOnClickListener(listener);
		nameView.setOnClickListener(listener);
		BookViewBinder.bind(avatarImg, profile);

		return true;
	}

	/**
	 * With no card, images load through the application context and openUserPage falls back to
	 * this view's context or the current activity.
	 */
	public boolean bindItemSimple(final ProfileItem profile) {
		return bindItem(null, profile, null);
	}

	public static void openUser(FansProfileView profileView, BaseCard card, UserNode userNode) {
		profileView.openUserPage(card, userNode);
	}

	/**
	 * The activity comes from the card's listener, then this view's context if it is an Activity,
	 * then the application's current activity; if all are null nothing happens. A user with
	 * authorFlag above zero and a non-empty authorId opens by authorId under the "6" origin stat;
	 * anyone else opens by uid under the "3" origin stat.
	 */
	public final void openUserPage(BaseCard card, UserNode user) {
		if (user == null) {
			return;
		}
		Activity activity = null;
		CardEventListener listener;
		if (card != null && (listener = card.getEvnetListener()) != null) {
			activity = listener.getFromActivity();
		}
		if (activity == null && getContext() instanceof Activity) {
			activity = (Activity) getContext();
		}
		if (activity == null) {
			activity = ReaderApplication.getInstance().getCurrentActivity();
		}
		if (activity == null) {
			return;
		}
		if (user.authorFlag > 0 && user.authorId != null && !TextUtils.isEmpty(user.authorId)) {
			HashMap<String, String> map2 = new HashMap<String, String>();
			map2.put("origin", "6");
			RDM.stat("event_D139", map2, ReaderApplication.getApp());
			ReaderNavigator.openUserCenter(activity, user.authorId, user.nick, user.iconUrl, null);
		} else {
			HashMap<String, String> map2 = new HashMap<String, String>();
			map2.put("origin", "3");
			RDM.stat("event_C286", map2, ReaderApplication.getApp());
			ReaderNavigator.openUserCenter(activity, user.uid, user.nick, user.iconUrl, null);
		}
	}
}
