/*
 * Shows up to three kol tags, either as a row of images or as stacked overlay icons depending on
 * the overlay XML attribute, and opens a popup listing them when tapped. setData parses a JSON
 * array of objects with an "id" field into kolIds, and init, showPopup and both update methods all
 * read that array, where a non-zero slot means that tag is present. showPopup builds the popup
 * once, hides items for absent tags, and picks an up or down arrow by whether the view sits in the
 * top half of the screen. It then aligns the arrow under the view's centre and anchors the popup
 * with an offset computed from the view's screen position. Popup item taps open a help-center page
 * chosen by position and report stat events.
 */
package com.qq.reader.widget.kol;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.qq.reader.R;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.qurl.URLCenter;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.FeatureFlags;
import unnamed.ImageLoadHelper;
import unnamed.ReaderApplication;
import unnamed.PopupHelper;
import unnamed.DensityUtils;

public class KOLLayout extends RelativeLayout{

	public Context context;

	/**
	 * Slot i holds i+1 when the tag with id i+1 is present and 0 otherwise; setData rewrites it
	 * and every other method only reads it.
	 */
	public int[] kolIds = new int[3];	//包含kol的id值
	/**
	 * overlay picks the inflated layout in init; clickable false makes showPopup return
	 * immediately. Both come from XML, defaulting to false and true.
	 */
	public boolean overlay, clickable;

	/**
	 * Shared buffer for getLocationOnScreen; each position helper overwrites it before reading, so
	 * no value survives between calls.
	 */
	public int[] location = new int[2];
	public int count = 0;
	/**
	 * Set by setData and sent as the "origin" parameter of the overlay click event.
	 */
	public int origin;

	/**
	 * overlay 条目样式
	 */
	public RelativeLayout overlayContainer;
	public ImageView overlayIcon1, overlayIcon2, overlayIcon3;

	/**
	 * 非overlay 条目样式
	 */
	public LinearLayout kolContainer;
	public ImageView kol1Image, kol2Image, kol3Image;
	public ImageView[] kolImages = new ImageView[3];

	/**
	 * 弹窗
	 */
	public PopupHelper popupWindow = null;
	public View popupView;
	public RelativeLayout popupItem1, popupItem2, popupItem3;
	public RelativeLayout[] popupItems = new RelativeLayout[3];
	public ImageView arrowDown, arrowUp;
	public ImageView divider;

	/**
	 * Replaced in createPopupWindow by the screen width minus 20dp, so this default only matters
	 * before the first popup is built.
	 */
	public int popupWidth = 340;
	/**
	 * Arrow sizes are in dp and go through dpToPx before use in pixel maths.
	 */
	public int arrowWidth = 22; //箭头宽度
	public int arrowHeight = 17; //箭头高度

	/**
	 * 为了计算弹出框的位置
	 */
	public Activity activity;


	/**
	 * Attributes are read before init because init branches on overlay. activity is set only when
	 * the context is an Activity; otherwise setFromActivity must supply it or the help-center jump
	 * is skipped.
	 */
	public KOLLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
		if (context instanceof Activity) {
			activity = (Activity) context;
		}

		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.KOLLayout);
		overlay = ta.getBoolean(R.styleable.KOLLayout_overlay, false);
		clickable = ta.getBoolean(R.styleable.KOLLayout_clickable, true);
		ta.recycle();

		init();

	}

	/**
	 * 创建弹出框
	 */
	public final void createPopupWindow() {
		popupView = LayoutInflater.from(context).inflate(R.layout.popupwindow_kol, null);
		popupItem1 = (RelativeLayout) popupView.findViewById(R.id.rl_kol1_popupwindow);
		popupItem2 = (RelativeLayout) popupView.findViewById(R.id.rl_kol2_popupwindow);
		popupItem3 = (RelativeLayout) popupView.findViewById(R.id.rl_kol3_popupwindow);
		arrowDown = (ImageView) popupView.findViewById(R.id.iv_arrow_down);
		arrowUp = (ImageView) popupView.findViewById(R.id.iv_arrow_up);
		divider =  (ImageView) popupView.findViewById(R.id.divider_kol);
		LinearLayout linearLayout = (LinearLayout) popupView.findViewById(R.id.ll_kol_popupwindow);

		popupItems[0] = popupItem1;
		popupItems[1] = popupItem2;
		popupItems[2] = popupItem3;

		// Example: 1080px wide at density 3 gives 30px per side, so popupWidth = 1080 - 60 = 1020.
		popupWidth = getResources().getDisplayMetrics().widthPixels - DensityUtils.dpToPx(context, 10.0F) * 2;	//弹出框距离左右两边各10dp

		PopupHelper.PopupBuilder builder = new PopupHelper.PopupBuilder(context);
		builder.size(popupWidth, LayoutParams.WRAP_CONTENT);
        builder.contentView(popupView);
		popupWindow = builder.build();
		
	}

	/**
	 * 获取箭头左边距
	 */
	private int getArrowLeftMargin() {

		/**
		 * 弹窗宽度处于屏幕居中的位置，弹窗的左侧距离屏幕的像素
		 */
		int popupWindowLeft = (getResources().getDisplayMetrics().widthPixels - popupWidth) / 2;

		// Example: popupWindowLeft = (1080-1020)/2 = 30, view at x=500 and 100px wide, arrow 22dp
		// = 66px, giving 500 - 30 + 50 - 33 = 487.
		getLocationOnScreen(location);

		/**
		 * KOLLayout左侧距离屏幕的像素 - 弹窗左侧距离屏幕的像素 + KOLLayout的中心点距离其左侧的像素 - 箭头宽度的一半
		 */
		int arrowLeftMargin = location[0] - popupWindowLeft + getMeasuredWidth() / 2 - DensityUtils.dpToPx(context, arrowWidth) / 2; //箭头距离左边的像素

		return arrowLeftMargin;
	}

	/**
	 * 获取距离屏幕底部的高度
	 */
	private int getPopupOffsetYDown() {

		// Uses the real display height including system bars. On older APIs getRealMetrics is
		// called by reflection; if that fails, dm keeps heightPixels 0. Without an activity the
		// height is also 0, which makes the offset negative.
		int bottom;
		if (activity != null) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				DisplayMetrics dm = new DisplayMetrics();
				activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
				bottom = dm.heightPixels;
			} else {
				Display display = activity.getWindowManager().getDefaultDisplay();
				DisplayMetrics dm = new DisplayMetrics();
				Class<?> c;
				try {
					c = Class.forName("android.view.Display");
					Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
					method.invoke(display, dm);
				} catch (Exception e) {
					e.printStackTrace();
				}
				bottom = dm.heightPixels;
			}
		} else {
			bottom = 0;
		}

		getLocationOnScreen(location);
		// Example: real height 2340 and view top at 1800 give 540, the gap from the view's top
		// edge to the display bottom, used with BOTTOM gravity.
		int popupOffsetY = bottom - location[1]; 	//屏幕距离底部的高度

		return popupOffsetY;
	}

	/**
	 * 获取距离屏幕上部的高度
	 */
	private int getPopupOffsetYUp() {

		getLocationOnScreen(location);
		// Example at density 3 with the view top at 400: 51/2 rounds down to 25, and 3dp is 9, so
		// the offset is 400 + 25 + 9 = 434.
		int popupOffsetY = location[1] + DensityUtils.dpToPx(context, arrowHeight) / 2 + DensityUtils.dpToPx(context, 3.0F); //箭头高度的一半加3dp
		return popupOffsetY;
	}

	/**
	 * 判断KOLLayout是否处于屏幕的上半部分
	 * @return	true为上半部分，false为下半部分
	 */
	public final boolean isOnTopHalf() {

		// Uses the app display height rather than the real height used in getPopupOffsetYDown, and
		// compares the view's top edge, so a top exactly at half counts as top half.
		int screenHeight = getResources().getDisplayMetrics().heightPixels;
		getLocationOnScreen(location);
		if (location[1] <= screenHeight / 2) {
			return true;
		} else {
			return false;
		}
	}

	public final void showPopup() {

		if (!clickable) {
			return;
		}

		if (popupWindow == null) {
			createPopupWindow();
		}
		
		// Listeners are re-set on every show; position is copied into a final local so each
		// closure keeps its own index.
		for (int i = 0; i < kolIds.length; i++) {
			final int position = i;
			if (kolIds[i] == 0) {
				popupItems[i].setVisibility(View.GONE);
			} else {
				popupItems[i].setVisibility(View.VISIBLE);
			}

			popupItems[i].setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {

					if (popupWindow != null && isShown()) {
						popupWindow.dismiss();
					}

					// 跳转帮助中心对应的页面
					openHelpCenter(position);

					// 点击kol弹窗内的item事件点
					RDM.stat("event_Z300", null, ReaderApplication.getApp());
				}
			});
		}

		// The divider is hidden only when tag 1 is present alone: {1,0,0} hides it, while {0,2,0}
		// or {1,2,0} show it.
		if (kolIds[0] == 0 || kolIds[1] != 0 || kolIds[2] != 0) {	//只有kol1时隐藏分割线，否则显示
			divider.setVisibility(View.VISIBLE);
		} else {
			divider.setVisibility(View.GONE);
		}

		// 弹出kol弹出框
		if (isOnTopHalf()) {
			arrowUp.setVisibility(View.VISIBLE);
			ImageLoadHelper.applyStyle(arrowUp);
			arrowDown.setVisibility(View.GONE);

			/**
			 * 动态生成箭头（以弹窗中心点对齐该view中心点为基准）
			 */
			int arrowLeft = getArrowLeftMargin(); //动态获取箭头左边距
			// The cast requires the arrow's parent in popupwindow_kol to give it margin layout
			// params.
			ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) arrowUp.getLayoutParams();
			lp.leftMargin = arrowLeft;
			arrowUp.setLayoutParams(lp);

			int yOffset = getPopupOffsetYUp();//y轴偏移量
			popupWindow.show(this, Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, yOffset);

			// 点击kol图标事件点
			RDM.stat("event_Z299", null, ReaderApplication.getApp());
		} else {
			arrowUp.setVisibility(View.GONE);
			arrowDown.setVisibility(View.VISIBLE);
			ImageLoadHelper.applyStyle(arrowDown);

			int arrowLeft = getArrowLeftMargin();
			ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) arrowDown.getLayoutParams();
			lp.leftMargin = arrowLeft;
			arrowDown.setLayoutParams(lp);

			int yOffset = getPopupOffsetYDown();
			popupWindow.show(this, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, yOffset);

			// 点击kol图标事件点
			RDM.stat("event_Z299", null, ReaderApplication.getApp());
		}

	}

	/**
	 * The qid depends on the feature flag and on position; only positions 0 and 1 are mapped, so
	 * for position 2 qid stays null and the concatenation yields "qid=null".
	 */
	public final void openHelpCenter(int position) {

		String qid = null;
		if (FeatureFlags.isModeTwoEnabled()) {
			if (position == 0) {
				qid = "1143";	//kol1社区
			} else if (position == 1) {
				qid = "1167";	//kol2书评
			}
		} else {
			if (position == 0) {
				qid = "1333";	//kol1社区
			} else if (position == 1) {
				qid = "1334";	//kol2书评
			}
		}

		String jumpUrl = "uniteqqreader://nativepage/client/helpcenterdetail?qid=" + qid;

		try {
			// jumpUrl always starts with a literal prefix, so it is never empty; the call is
			// skipped only when activity is null.
			if (activity != null && !TextUtils.isEmpty(jumpUrl)) {
				URLCenter.excuteURL(activity, jumpUrl, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 根据图片个数调整图片的可见性
	 */
	public final void updateImageVisibility() {
		
		// kolImages is filled only in init's non-overlay branch, so this must run only when
		// overlay is false.
		for (int i = 0; i < kolIds.length; i++) {
			if (kolIds[i] == 0) {
				kolImages[i].setVisibility(View.GONE);
			} else {
				kolImages[i].setVisibility(View.VISIBLE);
			}
		}
		
	}

	/**
	 * 根据标签个数和id值，调整icon的可见性以及icon的图片
	 */
	public final void updateOverlayIcons() {

		// Present tags are packed into the leftmost icons in id order. Example: {0,2,3} gives
		// icon1 bookreview, icon2 booklist and hides icon3; all zeros hide every icon.
		if (kolIds[0] != 0 && kolIds[1] == 0 && kolIds[2] == 0) {
			overlayIcon1.setVisibility(View.VISIBLE);
			overlayIcon2.setVisibility(View.GONE);
			overlayIcon3.setVisibility(View.GONE);
			overlayIcon1.setImageResource(R.drawable.kol1_community);
		} else if (kolIds[0] == 0 && kolIds[1] != 0 && kolIds[2] == 0) {
			overlayIcon1.setVisibility(View.VISIBLE);
			overlayIcon2.setVisibility(View.GONE);
			overlayIcon3.setVisibility(View.GONE);
			overlayIcon1.setImageResource(R.drawable.kol2_bookreview);
		} else if (kolIds[0] == 0 && kolIds[1] == 0 && kolIds[2] != 0) {
			overlayIcon1.setVisibility(View.VISIBLE);
			overlayIcon2.setVisibility(View.GONE);
			overlayIcon3.setVisibility(View.GONE);
			overlayIcon1.setImageResource(R.drawable.kol3_booklist);
		} else if (kolIds[0] != 0 && kolIds[1] != 0 && kolIds[2] == 0) {
			overlayIcon1.setVisibility(View.VISIBLE);
			overlayIcon2.setVisibility(View.VISIBLE);
			overlayIcon3.setVisibility(View.GONE);
			overlayIcon1.setImageResource(R.drawable.kol1_community);
			overlayIcon2.setImageResource(R.drawable.kol2_bookreview);
		} else if (kolIds[0] != 0 && kolIds[1] == 0 && kolIds[2] != 0) {
			overlayIcon1.setVisibility(View.VISIBLE);
			overlayIcon2.setVisibility(View.VISIBLE);
			overlayIcon3.setVisibility(View.GONE);
			overlayIcon1.setImageResource(R.drawable.kol1_community);
			overlayIcon2.setImageResource(R.drawable.kol3_booklist);
		} else if (kolIds[0] == 0 && kolIds[1] != 0 && kolIds[2] != 0) {
			overlayIcon1.setVisibility(View.VISIBLE);
			overlayIcon2.setVisibility(View.VISIBLE);
			overlayIcon3.setVisibility(View.GONE);
			overlayIcon1.setImageResource(R.drawable.kol2_bookreview);
			overlayIcon2.setImageResource(R.drawable.kol3_booklist);
		} else if (kolIds[0] != 0 && kolIds[1] != 0 && kolIds[2] != 0) {
			overlayIcon1.setVisibility(View.VISIBLE);
			overlayIcon2.setVisibility(View.VISIBLE);
			overlayIcon3.setVisibility(View.VISIBLE);
			overlayIcon1.setImageResource(R.drawable.kol1_community);
			overlayIcon2.setImageResource(R.drawable.kol2_bookreview);
			overlayIcon3.setImageResource(R.drawable.kol3_booklist);
		} else {
			overlayIcon1.setVisibility(View.GONE);
			overlayIcon2.setVisibility(View.GONE);
			overlayIcon3.setVisibility(View.GONE);
		}
	}

	public final void init() {
		// Starts hidden until setData parses successfully.
		setVisibility(GONE);

		// Only one branch inflates, so views from the other style stay null.
		if (!overlay) {
			LayoutInflater.from(context).inflate(R.layout.layout_kol, this);

			kolContainer = (LinearLayout) findViewById(R.id.ll_kol);
			kol1Image = (ImageView) findViewById(R.id.iv_kol1);
			kol2Image = (ImageView) findViewById(R.id.iv_kol2);
			kol3Image = (ImageView) findViewById(R.id.iv_kol3);

			kolImages[0] = kol1Image;
			kolImages[1] = kol2Image;
			kolImages[2] = kol3Image;

			kolContainer.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					showPopup();
				}
			});
		} else if (overlay) {
			LayoutInflater.from(context).inflate(R.layout.layout_kol_overlay, this);

			overlayContainer = (RelativeLayout) findViewById(R.id.rl_kol_overlay);
			overlayIcon1 = (ImageView) findViewById(R.id.iv_kol1_overlay);
			overlayIcon2 = (ImageView) findViewById(R.id.iv_kol2_overlay);
			overlayIcon3 = (ImageView) findViewById(R.id.iv_kol3_overlay);

			overlayContainer.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					// 点击overlay样式的kol标签事件点，带上来源
					Map<String, String> params = new HashMap<>();
					params.put("origin", Integer.toString(origin));
					RDM.stat("event_Z298", params, ReaderApplication.getApp());

					showPopup();
				}
			});
		}

	}

	/**
	 *
	 * @param data	kol标签数据
	 * @param origin	来源，用于事件点上报
     */
	public void setData(String data, int origin) {

		this.origin = origin;

		// Clearing first stops tags from an earlier call surviving into this one.
		for (int i = 0; i < kolIds.length; i++) {
			kolIds[i] = 0;
		}

		try {
			JSONArray jsonArray = new JSONArray(data);
			count = jsonArray.length();

			for (int i = 0; i < count; i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				int id = jsonObject.getInt("id");
				// The id doubles as index id-1, so ids must be 1 to 3. Others throw
				// ArrayIndexOutOfBoundsException, which the JSONException handler does not catch.
				// A duplicate id rewrites the same slot. Example: [{"id":1},{"id":3}] gives
				// {1,0,3}.
				kolIds[id - 1] = id;
			}

			if (!overlay) {
				updateImageVisibility();
			} else {
				updateOverlayIcons();
			}

			// An empty array still makes the view visible, with every image or icon hidden.
			setVisibility(VISIBLE);
			invalidate();

		} catch (JSONException e) {
			// Malformed JSON or a missing "id" hides the view; any slots filled before the failure
			// keep their values.
			setVisibility(GONE);
			e.printStackTrace();
		}
	}

	/**
	 * 设置该kol标签是从哪个activity显示出来的，这样就可以准确定位弹出框显示在kol的位置
     */
	public void setFromActivity(Activity activity) {
		// Overrides the activity taken from the constructor context; it is used for the real
		// screen height in getPopupOffsetYDown and for the help-center jump.
		this.activity = activity;
	}

}
