/*
 * Bottom bar of a fans rank list that switches between a logged-in layout and a not-logged-in
 * layout and forwards taps to a RankBottomListener. Each constructor calls initView, which
 * inflates fans_rank_bottom_view into this view and wires the two click handlers; setSwitchView
 * picks the visible layout and setOnBottomListener sets the callback target.
 */
package com.qq.reader.module.sns.fansclub.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qq.reader.R;

import unnamed.ReaderApplication;
import unnamed.ReaderToast;
import unnamed.ViewClickListener;
import unnamed.YouthModeHelper;

public class FansRankBottomView extends LinearLayout {

	public View contentView;
	/**
	 * May stay null; both handlers read it at tap time, so it can be set or replaced after
	 * construction.
	 */
	public RankBottomListener listener;

	public Button gotoRankButton; // 跳到排行list
	public View noLoginLayout;
	public View loggedInLayout;

	public interface RankBottomListener {

		void onOptRank();

		void onLogin();
	}

	public void setOnBottomListener(RankBottomListener listener) {
		this.listener = listener;
	}

	/**
	 * Only 0 means not logged in; any other value, negative included, shows the logged-in layout.
	 */
	public void setSwitchView(int isLogined) {

		if (isLogined == 0) {
			this.loggedInLayout.setVisibility(View.GONE);
			this.noLoginLayout.setVisibility(View.VISIBLE);
		} else {
			this.loggedInLayout.setVisibility(View.VISIBLE);
			this.noLoginLayout.setVisibility(View.GONE);
		}
	}

	public FansRankBottomView(Context context) {
		super(context);

		initView(context);
	}

	public FansRankBottomView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initView(context);
	}

	public FansRankBottomView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initView(context);
	}

	public static RankBottomListener getListener(FansRankBottomView view) {
		return view.listener;
	}


	public final void initView(Context context) {
		contentView = LayoutInflater.from(context).inflate(R.layout.fans_rank_bottom_view, this, true);
		TextView userName = contentView.findViewById(R.id.fans_rank_username);
		TextView rankValueView = contentView.findViewById(R.id.fans_rank_value);
		ImageView iconImageView = contentView.findViewById(R.id.fans_rank_bottom_icon_img);
		TextView rankIndexView = contentView.findViewById(R.id.fans_rank_bottom_index);
		gotoRankButton = contentView.findViewById(R.id.fans_rank_gorank_btn);
		loggedInLayout = contentView.findViewById(R.id.logined_layout);
		noLoginLayout = contentView.findViewById(R.id.no_login_layout);
		ImageView tvGrade = contentView.findViewById(R.id.fans_rank_bottom_grade_tv);

		// A tap on the not-logged-in layout calls onLogin with no youth-mode check.
		this.noLoginLayout.setOnClickListener(new ViewClickListener() {
			@Override
			public void onViewClick(View v) {
				if (getListener(FansRankBottomView.this) != null) {
					getListener(FansRankBottomView.this).onLogin();
				}
			}
		});

		this.gotoRankButton.setOnClickListener(new ViewClickListener() {
			@Override
			public void onViewClick(View v) {
				// In youth mode a toast is shown and onOptRank is never called, even with a
				// listener set.
				if (YouthModeHelper.isFeatureEnabled()) {
					ReaderToast.makeText(ReaderApplication.getContext(), "青少年模式禁止此功能", Toast.LENGTH_SHORT).show();
					return;
				}
				if (getListener(FansRankBottomView.this) != null) {
					getListener(FansRankBottomView.this).onOptRank();
				}
			}
		});
	}
}
