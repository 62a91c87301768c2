/*
 * Builds a card header: the constructors inflate fansclub_cardtitle_layout into this LinearLayout,
 * onFinishInflate caches the title, help icons, intro texts and more arrow, and applyTitleConfig
 * then drives their text, visibility and click listeners from one TitleConfig value object.
 * setTitle applies a fresh config with only the title set, so every other part takes the
 * TitleConfig defaults. The cached child fields are read without null checks, so applyTitleConfig
 * and setToTitleRight work only after onFinishInflate has filled them.
 */
package com.qq.reader.module.sns.fansclub.views;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.common.utils.Utility;

/**
 * 卡片标题
 */
public class FansCardTitleView extends LinearLayout {

	public TextView titleView;
	public ImageView titleHelpIcon;
	public ImageView moreView;
	public TextView titleIntroView;

	public TextView introView;
	public View introGroup;
	public TextView introValueView;
	public ImageView introHelpIcon;

	public Typeface titleTypeface;

	public FansCardTitleView(Context context) {
		this(context, null);
	}

	public FansCardTitleView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FansCardTitleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		inflateLayout(context);
	}

	public final void inflateLayout(Context context) {
		LayoutInflater.from(context).inflate(R.layout.fansclub_cardtitle_layout, this);
	}

	private void setTextBold(TextView text) {
		if (text == null) {
			return;
		}
		TextPaint tp = text.getPaint();
		tp.setFakeBoldText(true);
	}

	public TextView getTitleView() {
		return this.titleView;
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		titleView = (TextView) findViewById(R.id.card_title);
		titleHelpIcon = (ImageView) findViewById(R.id.title_help);
		introView = (TextView) findViewById(R.id.intro);

		introGroup = findViewById(R.id.intro_group);
		introValueView = (TextView) findViewById(R.id.intro_value);
		introHelpIcon = (ImageView) findViewById(R.id.intro_help);
		moreView = (ImageView) findViewById(R.id.more_view);
		// Only falls back to the Utility typeface when none was assigned earlier, so a typeface
		// stored in titleTypeface before inflation finishes is kept.
		if (titleTypeface == null) {
			titleTypeface = Utility.getTypeface("99", true);
		}
		titleView.setTypeface(titleTypeface);

		titleIntroView = (TextView) findViewById(R.id.titleintro);
	}

	/**
	 * The fresh config has showIntro true, no intro texts and every flag false, so this also hides
	 * both help icons, the more arrow, the title intro and both intro texts.
	 */
	public void setTitle(String title) {
		TitleConfig config = new TitleConfig();
		config.title = title;
		applyTitleConfig(config);
	}

	/**
	 * Replaces introGroup's layout params, dropping any margins set in XML, so the intro sits 6dp
	 * right of title_group with bottoms aligned; the rules only take effect when introGroup's
	 * parent is a RelativeLayout that also holds title_group.
	 */
	public void setToTitleRight() {

		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
			ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.RIGHT_OF, R.id.title_group);
		lp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.title_group);
		lp.leftMargin = Utility.dip2px(6f);
		introGroup.setLayoutParams(lp);
	}

	/**
	 * Plain value holder read once by applyTitleConfig; showIntro is the only field that defaults
	 * to true, the others start false or null.
	 */
	public static class TitleConfig {
		public boolean showTitleHelp;
		public String title;
		public boolean showIntro = true;
		public String introText;
		public boolean showIntroHelp;
		// 简介值关联文本, 设置后和introText走一个逻辑
		public String introValueText;
		public boolean showTitleIntro;
		public String titleIntroText;

		public View.OnClickListener titleHelpListener;

		public View.OnClickListener introClickListener;
		public View.OnClickListener introHelpListener;
		public boolean showMoreView;
	}

	/**
	 * A null config leaves every view unchanged, and an empty title clears the text rather than
	 * keeping the old one.
	 */
	public void applyTitleConfig(TitleConfig config) {
		if (config == null) {
			return;
		}
		if (!TextUtils.isEmpty(config.title)) {
			titleView.setText(config.title);
		} else {
			titleView.setText("");
		}

		if (config.showTitleHelp) {
			titleHelpIcon.setVisibility(View.VISIBLE);
		} else {
			titleHelpIcon.setVisibility(View.GONE);
		}

		// The help listener is attached only when the icon is shown and a listener is given;
		// otherwise any listener from an earlier call stays attached.
		if (config.showTitleHelp && config.titleHelpListener != null) {
			titleHelpIcon.setOnClickListener(config.titleHelpListener);
		}

		if (config.showIntroHelp) {
			introHelpIcon.setVisibility(View.VISIBLE);
		} else {
			introHelpIcon.setVisibility(View.GONE);
		}

		if (config.showIntroHelp && config.introHelpListener != null) {
			introHelpIcon.setOnClickListener(config.introHelpListener);
		}

		// Returning here skips the more arrow and title intro, so with showIntro false and
		// showMoreView true those two keep whatever state an earlier call left.
		if (!config.showIntro) {
			introView.setVisibility(View.GONE);
			introValueView.setVisibility(View.GONE);
			return;
		}

		if (!TextUtils.isEmpty(config.introText)) {
			introView.setVisibility(View.VISIBLE);
			introView.setText(config.introText);
			// Both intro texts share introClickListener, and a null listener clears any click
			// handling they had.
			introView.setOnClickListener(config.introClickListener);
		} else {
			introView.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(config.introValueText)) {
			introValueView.setVisibility(View.VISIBLE);
			introValueView.setText(config.introValueText);
			introValueView.setOnClickListener(config.introClickListener);
		} else {
			introValueView.setVisibility(View.GONE);
		}
		if (config.showMoreView) {
			moreView.setVisibility(VISIBLE);
		} else {
			moreView.setVisibility(GONE);
		}

		if (config.showTitleIntro) {
			titleIntroView.setVisibility(View.VISIBLE);
			// A null titleIntroText still shows the view, just with empty text.
			titleIntroView.setText(config.titleIntroText);
		} else {
			titleIntroView.setVisibility(View.GONE);
		}

	}
}
