/*
 * Runs a full-screen dialog for writing a note on a line of book text, with a character counter, a
 * private or public switch, and two bottom panels (emoticons and coloured borders) that take the
 * keyboard's place. The constructor sizes the window to the host page, builds the views, applies
 * night colours and registers a global layout listener. Each layout pass posts a delayed message
 * to layoutHandler, which measures the visible frame to tell when the keyboard opens or closes and
 * sizes the panels to the keyboard. Submitting hands encoded text to NoteCallback.onSubmit;
 * leaving by back calls onCancel and saves non-blank text as a draft, which show() loads back on a
 * background task.
 */
package com.qq.reader.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.qq.reader.R;
import com.qq.reader.activity.ReaderPageActivity;
import com.qq.reader.appconfig.Config;
import com.qq.reader.common.emotion.SystemEmoticonPanel;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.readertask.ordinal.ReaderDBTask;
import com.qq.reader.common.utils.ScreenModeUtils;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.statistics.data.DataSet;
import com.qq.reader.view.web.ListenToInputMethodView;
import com.qq.reader.widget.UserCircleImageView;
import com.tencent.zx.base.util.SoftInputUtil;

import unnamed.DbConstants;
import unnamed.EmoticonItem;
import unnamed.ReaderApplication;
import unnamed.ReaderToast;
import unnamed.BodyEncoder;
import unnamed.BookViewBinder;
import unnamed.ViewClickListener;
import unnamed.NoteDraftStore;
import unnamed.ReaderTaskExecutor;
import unnamed.TextFormatter;
import unnamed.DataCollector;
import unnamed.EmoticonPanelListener;

/**
 * Builds on the inherited dialog field and the initDialog, cancel and onDismiss hooks of
 * BaseDialog, and serves as the click listener for the emoticon, back, border and lock views.
 */
public class NoteDialog extends BaseDialog implements View.OnClickListener {

	/**
	 * onSubmit gets the encoded text and isPrivate as it stands at submit time; onCancel runs when
	 * the dialog is left through back instead.
	 */
	public interface NoteCallback {

		void onSubmit(String content, boolean isPrivate);

		void onCancel();
	}

	public TextView tvLineText;
	public ImageView ivLock;
	public ImageView ivBorder;

	public ImageView redTip_iv;

	public UserCircleImageView ivAuthorAvatar;
	public LinearLayout llSrcContent;
	public EditText editText = null;
	public int emotionIconNormal = R.drawable.icon_emotion_default_day;
	public int emotionIconSelected = R.drawable.icon_emotion_selected_day;
	public int privateIcon = R.drawable.icon_paragraph_comment_private;
	public int publicIcon = R.drawable.icon_paragraph_comment_public;
	public int defaultCommentIcon = R.drawable.icon_paragraph_comment_default;
	public int borderSelectedIcon = R.drawable.icon_paragraph_comment_border_selected;
	public int borderNormalIcon = R.drawable.icon_paragraph_comment_border_normal;
	public TextView rightBtn;
	public TextView lockTv;
	/**
	 * Starts at the keyboard_height dimension and is replaced by each measured keyboard height in
	 * onKeyboardShown; it is the target for the container's bottom padding and the panels'
	 * vertical offset.
	 */
	public int softInputHeight = 0;
	public Context mCtx;
	public LinearLayout mContainer;
	/**
	 * Sent with every submit; forced to true when lock switching is disabled or statEnabled is
	 * set.
	 */
	public boolean isPrivate = false;
	public boolean lockEnabled = true; // 是否可以切换是否私密
	public boolean textLocked = false; // 是否锁住底部原文text
	/**
	 * When true, recordEvent records nothing and a lock click forces private.
	 */
	public boolean statEnabled = false; // 统计开关
	public TextView tvTextCount;
	/**
	 * Measured with BodyEncoder.count, not String.length; static and non-final, so every instance
	 * shares it.
	 */
	public static int MAX_LENGTH = 600;

	public NoteCallback mCallback;
	public String hint = "";

	public NoteDraftStore draftSource; // 草稿来源
	public ImageView ivEmotion;
	public SystemEmoticonPanel emotionPanel; // 表情
	public PopupWindow emotionPopup;
	public ParacommentBorderPanel borderPanel; // 颜色边框 
	public PopupWindow borderPopup;
	/**
	 * Read from the full-screen setting only when the host is ReaderPageActivity; elsewhere it
	 * keeps its default of true.
	 */
	public boolean mIsShowFullReadPage = true;
	/**
	 * Decides whether onKeyboardShown takes the navigation bar height off the panel height.
	 */
	public boolean hasNavigationBar;

	/**
	 * The one-argument constructor has already built the views when the flags are stored, so
	 * unlike setLockEnabled this does not change the lock icon.
	 */
	public NoteDialog(Activity activity, boolean lockEnabled,
			boolean statEnabled) {
		this(activity);
		this.lockEnabled = lockEnabled;
		this.statEnabled = statEnabled;

	}

	public NoteDialog(Activity activity) {
		mCtx = activity;
		setEnableNightMask(false);
		// dialog is inherited; all setup runs only while it is still null.
		if (dialog == null) {
			setmStyleId(R.style.fullscreen_dim_dialog);// 全屏
			initDialog(activity, null, R.layout.remark_dialog, 0, true);
			if (dialog != null && dialog.getWindow() != null) {
				dialog.getWindow().setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
				WindowManager.LayoutParams paramsw = dialog.getWindow().getAttributes();
				// In the reader the window matches the book page height, minus the status bar on a
				// bezel-less device when the reader is not full-screen, e.g. a 2000 page and a 60
				// bar give 1940.
				if (mCtx instanceof ReaderPageActivity) {
					mIsShowFullReadPage = Config.UserConfig.isFullScreen(activity);
					paramsw.height = ((ReaderPageActivity) mCtx).mBookpage
							.getHeight();
					if (ScreenModeUtils
							.isBezelLessWithDeviceBrand(getContext()) != 0
							&& !mIsShowFullReadPage) {
						paramsw.height -= DbConstants.statusBarHeight;
					}
					hasNavigationBar = ScreenModeUtils
							.checkDeviceHasNavigationBar(activity)
							&& !Config.SysConfig.isNavigationBarHidden(activity);
				} else {
					// Outside the reader the height follows the host's decor view, falling back to
					// DbConstants.screenHeight.
					if(activity.getWindow()!=null&&activity.getWindow().getDecorView()!=null){
						paramsw.height = activity.getWindow().getDecorView()
								.getHeight();
						
					}else{
						paramsw.height = DbConstants.screenHeight;
					}
					
				}
			}
			// The panels are first created with this default, before any keyboard has been
			// measured.
			softInputHeight = (int) activity.getResources().getDimension(
					R.dimen.keyboard_height); // 键盘默认高度

			// initViews must run before applyNightMode and addLayoutListener, which use the views
			// and mContainer it assigns.
			initViews();
			applyNightMode();
			addLayoutListener();
			// isHardKeyboardPresent is true when the configuration reports no keys or a hidden
			// hard keyboard; then the bottom container is hidden and focus and the keyboard are
			// requested in a post, after the edit text is laid out.
			boolean isNotUsingSoftKeyboard = isHardKeyboardPresent(mCtx) ? true
					: false;
			if (isNotUsingSoftKeyboard) {
				editText.post(new Runnable() {

					@Override
					public void run() {
						mContainer.setVisibility(View.GONE);
						editText.requestFocus();
						showSoftKeyboard();
					}
				});
			}

		}
	}

	/**
	 * Fires on every layout pass; dropping any pending MESSAGE_LAYOUT_CHANGE and sending it again
	 * 50 ms later turns a burst of passes into one measurement after layout settles.
	 */
	public ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {

		@Override
		public void onGlobalLayout() {
			if (layoutHandler == null) {
				return;
			}
			if (layoutHandler.hasMessages(MESSAGE_LAYOUT_CHANGE))
				layoutHandler.removeMessages(MESSAGE_LAYOUT_CHANGE);
			layoutHandler.sendEmptyMessageDelayed(MESSAGE_LAYOUT_CHANGE, 50);
		}
	};

	/**
	 * layoutListenerAdded keeps the listener from being registered twice; onDismiss uses the same
	 * flag to remove it.
	 */
	public final void addLayoutListener() {
		if (layoutListenerAdded)
			return;
		mContainer.getViewTreeObserver().addOnGlobalLayoutListener(listener);
		layoutListenerAdded = true;
	}

	public boolean layoutListenerAdded = false;
	private final static int MESSAGE_LAYOUT_CHANGE = 0;
	/**
	 * Carries a draft string from the background task started in show() to this handler.
	 */
	private final static int MESSAGE_DRAFT_LOAD = 3;

	@SuppressLint("HandlerLeak")
	public Handler layoutHandler = new Handler() {
		// Reused for every measurement rather than allocated per message.
		public Rect r = new Rect();

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int type = msg.what;
			switch (type) {
			case MESSAGE_LAYOUT_CHANGE:

				WindowManager.LayoutParams attrs = dialog.getWindow().getAttributes();
				int screenHeight;
				// Rebuilds the full height for comparison with r.bottom. When the read page is not
				// full-screen, DbConstants.statusBarHeight is added back; outside the reader page,
				// DbConstants.navigationBarHeight is added as well.
				if (getActivity() instanceof ReaderPageActivity) {
					if (!mIsShowFullReadPage) {
						screenHeight = attrs.height + DbConstants.statusBarHeight;
					} else {
						screenHeight = attrs.height;
					}
				} else {
					if (!mIsShowFullReadPage) {
						screenHeight = attrs.height + DbConstants.statusBarHeight
								+ DbConstants.navigationBarHeight;
					} else {
						screenHeight = attrs.height;
					}
				}
				getActivity().getWindow().getDecorView()
						.getWindowVisibleDisplayFrame(r);
				Logger.i(
						TAG,
						"handleMessage: Constant.statusBarHeight:"
								+ DbConstants.statusBarHeight
								+ ",Constant.navigationBarHeight:"
								+ DbConstants.navigationBarHeight);
				Logger.i(TAG, "handleMessage: MESSAGE_LAYOUT_CHANGE  "
						+ "screenHeight:" + screenHeight + ",r.bottom:"
						+ r.bottom + ",mIsShowFullReadPage:"
						+ mIsShowFullReadPage);
				// Height hidden below the visible frame; more than a fifth of screenHeight counts
				// as a keyboard, e.g. screenHeight 2000 and r.bottom 1200 give 800, above 400,
				// while r.bottom 1900 gives 100, which does not.
				int heightDifference = screenHeight - r.bottom;
				// Outside the reader page, onKeyboardShown always subtracts DbConstants.navigationBarHeight from the
				// panel height.
				if (!(getActivity() instanceof ReaderPageActivity)) {
					hasNavigationBar = true;
				}
				if (heightDifference > screenHeight / 5) { // 呼出键盘

					// keyboardShown keeps onKeyboardShown from running again on later layout
					// passes while the keyboard stays up.
					if (!keyboardShown) { // 说明是新呼出
						onKeyboardShown(heightDifference);
					}
				} else {
					if (keyboardShown) { // 说明需要关闭键盘
						hidePanels();
					}
				}
				break;

			case MESSAGE_DRAFT_LOAD:
				Object obj = msg.obj;
				if (obj instanceof String) {
					// The draft fills the box only while it is still empty, so text typed while
					// the task ran is kept.
					if (TextUtils.isEmpty(editText.getText()))
						setInputText((String) obj);
				}
				break;
			}

		}
	};

	public boolean keyboardShown = false;
	/**
	 * Static, so the submit throttle covers every instance: a submit within minIntervalMillis of
	 * the last accepted one, from any note dialog, is refused.
	 */
	public static long lastActionTime;
	public long minIntervalMillis = 7000;
	/**
	 * Stores the measured height so later panel openings use it, pads the container up to it, and
	 * sizes both popups to fill the same area.
	 */
	public final void onKeyboardShown(int heightDifference) {
		softInputHeight = heightDifference;
		showBottomPanel();
		int panelH = heightDifference;
		// With a navigation bar the panels are shorter by DbConstants.navigationBarHeight, e.g. a difference of 800
		// gives 800 - DbConstants.navigationBarHeight.
		if (hasNavigationBar) {
			panelH -= DbConstants.navigationBarHeight;
		}
		Logger.i(TAG, "onShowKeyboard: heightDifference:" + heightDifference
				+ ",panelHeight:" + panelH);
		emotionPopup.setHeight(panelH);
		borderPopup.setHeight(panelH);
		keyboardShown = true;
	}

	/**
	 * The body runs only while neither popup is showing, so a keyboard that closes because a panel
	 * replaced it leaves padding and keyboardShown alone; otherwise padding drops to zero and the
	 * next keyboard counts as new.
	 */
	public final void hidePanels() {
		if (!emotionPopup.isShowing() && !borderPopup.isShowing()) {
			resetPadding();
			emotionPopup.dismiss();
			borderPopup.dismiss();
			keyboardShown = false;
		}
	}

	public final void initViews() {
		rightBtn = (TextView) dialog.findViewById(R.id.profile_header_right_button);
		// Stays disabled until the trimmed text is non-empty; the text watcher toggles it.
		rightBtn.setEnabled(false);
		rightBtn.setOnClickListener(rightButtonClickListener);
		tvLineText = (TextView) dialog.findViewById(R.id.tv_line_text);
		editText = (EditText) dialog.findViewById(R.id.remark_edit_text);
		editText.setHint(R.string.note_no_date_in_edit);
		editText.setHintTextColor(mCtx.getResources().getColor(
				R.color.text_color_c801));
		ivLock = (ImageView) dialog.findViewById(R.id.iv_lock);
		ivBorder = (ImageView) dialog.findViewById(R.id.iv_border);

		redTip_iv = (ImageView) dialog.findViewById(R.id.redTip_iv);
		ivAuthorAvatar = (UserCircleImageView) dialog
				.findViewById(R.id.iv_author_avatar);
		ivAuthorAvatar.setBorderColor(mCtx.getResources().getColor(
				R.color.translucent));
		llSrcContent = (LinearLayout) dialog.findViewById(R.id.ll_src_content);
		// Binds the border icon with a collector that adds no data.
		BookViewBinder.bind(ivBorder, new DataCollector() {

			@Override
			public void collect(DataSet dataSet) {
			}
		});
		// The red dot on the border icon shows until the border panel is first opened, which
		// stores the flag.
		if (Config.NoteConfig.isBorderTipShown()) {
			redTip_iv.setVisibility(View.GONE);
		} else {
			redTip_iv.setVisibility(View.VISIBLE);
		}

		lockTv = (TextView) dialog.findViewById(R.id.lock_tv);
		editText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable editable) {

				// The trimmed text only decides the submit button; counting and truncation use the
				// untrimmed text.
				String str = editText.getText().toString().trim();

				// Past MAX_LENGTH the Editable is cut back in place and the cursor moved to its
				// new end.
				if (BodyEncoder.count(editText.getText().toString()) > MAX_LENGTH) {
					ReaderToast.makeText(mCtx,
							"想法最多" + MAX_LENGTH + "字", Toast.LENGTH_SHORT)
							.show();

					BodyEncoder.truncate(editable, MAX_LENGTH);
					editText.setSelection(editable.length());
				}

				// Shows the encoded count against the limit, e.g. 12/600.
				tvTextCount.setText(BodyEncoder.count(editable.toString()) + "/"
						+ MAX_LENGTH);
				
				if (str.length() > 0) {
					rightBtn.setEnabled(true);
				} else {
					rightBtn.setEnabled(false);
				}
			}
		});
		// Focus on the edit text and an open panel exclude each other; closing goes through the
		// toggle so the panel's icon is reset too.
		editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {// 输入框获得焦点的时候关闭其他两个面板（边框和表情）
					if (borderPopup != null && borderPopup.isShowing()) {
						toggleBorderPanel();
					}
					if (emotionPopup != null && emotionPopup.isShowing()) {
						toggleEmotionPanel();
					}
				}

			}
		});

		ivEmotion = (ImageView) dialog.findViewById(R.id.iv_emotion);
		ivEmotion.setOnClickListener(this);
		dialog.findViewById(R.id.profile_header_left_back).setOnClickListener(
				this);
		mContainer = (LinearLayout) dialog.findViewById(R.id.ll_container);
		tvTextCount = (TextView) dialog.findViewById(R.id.tv_text_size);
		ivLock.setOnClickListener(this);
		ivBorder.setOnClickListener(this);
		borderPanel = new ParacommentBorderPanel(mCtx);
		emotionPanel = new SystemEmoticonPanel(mCtx, new EmoticonPanelListener() {

			@Override
			public void send(EmoticonItem item) {
				// Inserts the chosen emoticon into the edit text through TextFormatter.
				TextFormatter.insertEmoticon(mCtx, editText, item, false);
			}

			@Override
			public boolean onLongClick(EmoticonItem item) {
				return false;
			}

			@Override
			public void onHidePopup(EmoticonItem item) {
			}

			@Override
			public void onShowPopup(EmoticonItem item, EmoticonItem lastItem,
					Drawable icon) {
			}

			@Override
			public void delete() {
				// The panel's delete sends a DEL key press to the edit text, so it removes what a
				// hardware backspace would.
				KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN,
						KeyEvent.KEYCODE_DEL);
				editText.onKeyDown(KeyEvent.KEYCODE_DEL, keyEvent);
			}
		});
		// Both popups start at the default keyboard height and are resized in onKeyboardShown.
		emotionPopup = new PopupWindow(emotionPanel,
				ViewGroup.LayoutParams.MATCH_PARENT, softInputHeight);
		borderPopup = new PopupWindow(borderPanel,
				ViewGroup.LayoutParams.MATCH_PARENT, softInputHeight);

		// Back is caught at the dialog and before the IME takes it, so it leaves with a draft save
		// even while the keyboard is up; isShowing keeps a second catch from dismissing again, and
		// returning false leaves the event unconsumed.
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					hideSoftKeyboard();
					if(isShowing()){
					dismissWithSubmit();
					}
				}
				return false;
			}
		});
		((ListenToInputMethodView) findViewById(R.id.root)).setKeyImeListener(new ListenToInputMethodView.KeyImeListener() {
			@Override
			public boolean onKeyPreIme(KeyEvent event) {
				if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
					hideSoftKeyboard();
					if(isShowing()){
					dismissWithSubmit();
					}
				}
				return false;
			}
		});

	}

	/**
	 * Throttles, encodes, submits, hides the keyboard and cancels 500 ms later. A refused attempt
	 * shows a toast and records event_p23 without touching lastActionTime; this path does not save
	 * a draft or call onCancel.
	 */
	public ViewClickListener rightButtonClickListener = new ViewClickListener() {
		@Override
		public void onViewClick(View v) {
			if (v.getId() == R.id.profile_header_right_button) {
				long now = System.currentTimeMillis();
				if (now - lastActionTime < minIntervalMillis) {
					
					ReaderToast.makeText(getContext(), "你的操作太频繁，请稍后再试", Toast.LENGTH_SHORT)
							.show();
					RDM.stat("event_p23", null, ReaderApplication.getContext());
					return;
				}
				lastActionTime = now;
				String trimmed = BodyEncoder.encode(editText.getText()
						.toString());
				// An empty encoding returns here after lastActionTime has already been set.
				if (TextUtils.isEmpty(trimmed))
					return;
				// setCallback must have run before a submit, since mCallback is called here
				// without a null check.
				mCallback.onSubmit(trimmed, isPrivate);
				hideSoftKeyboard();
				new Handler().postDelayed(new Runnable() {
					public void run() {
						cancel();
					}
				}, 500);

			}
		}
	};

	public final void showSoftKeyboard() {
		SoftInputUtil.showSoftInput(mCtx, editText);
	}

	public final void hideSoftKeyboard() {
		SoftInputUtil.hideSoftInput(mCtx, editText);
	}

	/**
	 * Opening clears focus, closes the border panel and restores its saved hint, pads the
	 * container and shows the popup at the bottom of the container's parent, offset by
	 * -softInputHeight; closing refocuses the text and brings the keyboard back.
	 */
	public final void toggleEmotionPanel() {

		if (emotionPopup.isShowing()) {

			editText.requestFocus();
			showSoftKeyboard();
			emotionPopup.dismiss();
			ivEmotion.setImageResource(emotionIconNormal);
		} else {

			editText.clearFocus();
			if (borderPopup.isShowing()) {
				borderPopup.dismiss();
				editText.setHint(hint);
				ivBorder.setImageResource(borderNormalIcon);
			}
			showBottomPanel();
			
			Logger.i(TAG,
					"onEmotionClick: mSoftInputHeight:" + softInputHeight);
			
			emotionPopup.showAtLocation((View) mContainer.getParent(),
					Gravity.BOTTOM, 0, -softInputHeight);
			ivEmotion.setImageResource(emotionIconSelected);
		}
	}

	/**
	 * Saves the current hint before showing the border prompt so closing restores it; the event is
	 * recorded on both opening and closing.
	 */
	public final void toggleBorderPanel() {
		if (borderPopup.isShowing()) {
			editText.requestFocus();
			editText.setHint(hint);
			showSoftKeyboard();
			borderPopup.dismiss();
			ivBorder.setImageResource(borderNormalIcon);
		} else {

			editText.clearFocus();
			hint = editText.getHint().toString();
			editText.setHint("选择炫彩边框，让你的想法脱颖而出");
			if (emotionPopup.isShowing()) {
				emotionPopup.dismiss();
				ivEmotion.setImageResource(emotionIconNormal);
			}
			showBottomPanel();
			borderPopup.showAtLocation((View) mContainer.getParent(),
					Gravity.BOTTOM, 0, -softInputHeight);
			ivBorder.setImageResource(borderSelectedIcon);
			if (redTip_iv != null && redTip_iv.getVisibility() == View.VISIBLE) {
				redTip_iv.setVisibility(View.GONE);
				Config.NoteConfig.setBorderTipShown(true);
			}

		}
		recordEvent("event_B474");
	}

	/**
	 * Animates the bottom padding up to softInputHeight over 80 ms and never down, e.g. from 0 to
	 * 800 it animates, but from 800 with a height of 700 it does nothing; resetPadding is the only
	 * way back to zero.
	 */
	public final void showBottomPanel() {
		mContainer.setVisibility(View.VISIBLE);
		int bottomPadding = mContainer.getPaddingBottom();
		Logger.i(TAG, "showBottom: paddingBottom:" + bottomPadding
				+ ",mSoftInputHeight:" + softInputHeight);

		if (bottomPadding < softInputHeight) {

			ValueAnimator animator = ValueAnimator.ofInt(bottomPadding,
					softInputHeight);
			animator.setDuration(80);
			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					mContainer.setPadding(0, 0, 0,
							(Integer) animation.getAnimatedValue());
				}
			});
			animator.start();

		}

	}

	/**
	 * True when the configuration reports no keyboard keys or a hidden hard keyboard.
	 */
	public boolean isHardKeyboardPresent(Context context) {
		Configuration config = context.getResources().getConfiguration();
		return config.keyboard == Configuration.KEYBOARD_NOKEYS
				|| config.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.iv_emotion) {
			toggleEmotionPanel();
		} else if (id == R.id.profile_header_left_back) {
			hideSoftKeyboard();
			dismissWithSubmit();
		}

		else if (id == R.id.iv_border) {

			toggleBorderPanel();

		} else if (id == R.id.iv_lock) {
			// The event is recorded before the branch. The flag flips only when lockEnabled is
			// true and statEnabled is false; with textLocked it goes back to public, otherwise it
			// is forced private. Only setPrivate updates the icon and label.
			recordEvent("event_Z87");
			if (lockEnabled && !statEnabled) {
				if (textLocked) {
					isPrivate = false;
				} else {
					setPrivate(!isPrivate);
				}
			} else {
				isPrivate = true;
			}
		}
	}

	public final void resetPadding() {
		mContainer.setPadding(0, 0, 0, 0);

	}

	/**
	 * Returns without recording anything while statEnabled is true.
	 */
	public final void recordEvent(String pageId) {
		if (statEnabled) {
			return;
		}
		RDM.stat(pageId, null, mCtx);
	}

	/**
	 * Ignored for empty content and while textLocked is true.
	 */
	public void setLineText(String content) {
		if (TextUtils.isEmpty(content) || textLocked)
			return;
		tvLineText.setText(content);

	}

	public void setPrivate(boolean isPrivate) {
		this.isPrivate = isPrivate;
		ivLock.setImageResource(isPrivate ? privateIcon : publicIcon);
		lockTv.setText(isPrivate ? "私密" : "公开");
	}

	public void setCallback(NoteCallback callback) {
		this.mCallback = callback;
	}

	/**
	 * Cancels first, then calls onCancel, records event_Z85 and saves the raw, unencoded text as a
	 * draft only if it has a non-whitespace character.
	 */
	public final void dismissWithSubmit() {
		cancel();
		if (mCallback != null) {
			mCallback.onCancel();
		}
		recordEvent("event_Z85");
		if (!TextUtils.isEmpty(editText.getText().toString()
				.replaceAll("\\s*", ""))) {// 只存非空字符

			if (draftSource != null) {
				draftSource.save(editText.getText().toString());
			}
		}
	};

	/**
	 * Acts only in night mode with an attached activity; it swaps the stored icon ids so later
	 * toggles and setPrivate use night icons, and resets the lock to the public look.
	 */
	public final void applyNightMode() {
		if (Config.UserConfig.nightMode) {
			if (null != getActivity()) {
				tvLineText.setTextColor(getActivity().getResources().getColor(
						R.color.text_color_c101));
				tvTextCount.setTextColor(getActivity().getResources().getColor(
						R.color.text_color_c103));
				rightBtn.setTextColor(getActivity().getResources()
						.getColorStateList(
								R.color.create_section_comment_btn_text_night_selector));
				lockTv.setTextColor(getActivity().getResources().getColor(
						R.color.text_color_c102));
				borderSelectedIcon = R.drawable.icon_paragraph_comment_border_selected_night;
				borderNormalIcon = R.drawable.icon_paragraph_comment_border_normal_night;
				emotionIconNormal = R.drawable.icon_emotion_default_night;
				ivEmotion.setImageResource(emotionIconNormal);
				ivBorder.setImageResource(borderNormalIcon);
				emotionIconSelected = R.drawable.icon_emotion_selected_night;
				privateIcon = R.drawable.icon_paragraph_comment_private_night;
				publicIcon = R.drawable.icon_paragraph_comment_public_night;
				ivLock.setImageResource(publicIcon);
				lockTv.setText("公开");
				editText.setHintTextColor(getActivity().getResources().getColor(
						R.color.text_color_c102));
				editText.setTextColor(getActivity().getResources().getColor(
						R.color.text_color_c103));
				defaultCommentIcon = R.drawable.icon_paragraph_comment_default_night;
				emotionPanel.setNightMode();
				borderPanel.setNightMode();
				llSrcContent
						.setBackground(getActivity()
								.getResources()
								.getDrawable(
										R.drawable.note_dialog_input_text_bg_night));

			}
		}
	}

	public void setDraftSource(NoteDraftStore s) {
		this.draftSource = s;
	}

	public void setHintText(String content) {
		if (editText != null && !TextUtils.isEmpty(content)) {
			// Ellipsizes the hint through TextFormatter; empty content leaves the current hint.
			CharSequence text = TextFormatter.ellipsizeHint(mCtx, content,
					editText.getTextSize(), 1f, 3, 122);
			editText.setHint(text);
		}
	}

	public void setInputText(String content) {
		if (editText != null && !TextUtils.isEmpty(content)) {
			CharSequence text = TextFormatter.format(mCtx, content,
					editText.getTextSize(), 1f, 3);
			editText.setText(text);
			// The cursor goes to the length of the raw string, not of the formatted text.
			editText.setSelection(content.length()); // 光标定位在字符最后
		}
	}

	/**
	 * 为 true 时不统计右侧按钮以外的操作，并设为私密
	 */
	public void setStatsSuppressed(boolean b) {
		// Setting it to false leaves isPrivate as it is.
		this.statEnabled = b;
		if (this.statEnabled) {
			this.isPrivate = true;
		}
	}

	/**
	 * 是否可以切换私密状态，不可切换时设为私密
	 * 
	 * @param b
	 */
	public void setLockEnabled(boolean b) {
		// Enabling again restores neither the icon nor isPrivate.
		lockEnabled = b;
		if (!lockEnabled) {
			ivLock.setImageResource(defaultCommentIcon);
			isPrivate = true;
		}
	}

	/**
	 * 作者想法模式下隐藏私密按钮并换用作者想法的提示文字
	 */
	public void applyAuthorWordsMode(boolean isAuthorWords) {
		// Has no effect while lockEnabled is false.
		if (lockEnabled && isAuthorWords) {
			ivLock.setVisibility(View.GONE);
			editText.setHint(R.string.note_no_date_in_authorwords_edit);
		}
	}

	@Override
	public void show() {
		// Records two events per show and reads the draft on ReaderTaskExecutor, passing non-empty
		// content back through MESSAGE_DRAFT_LOAD.
		super.show();
		recordEvent("event_Z84");
		recordEvent("event_B473");
		if (draftSource != null) {
			ReaderTaskExecutor.getInstance().execute(new ReaderDBTask() {

				@Override
				public void run() {
					String content = draftSource.take();
					if (!TextUtils.isEmpty(content)) {
						Message obj = new Message();
						obj.what = MESSAGE_DRAFT_LOAD;
						obj.obj = content;
						layoutHandler.sendMessage(obj);
					}

				}
			});
		}

	}
	
	@Override
	public void onDismiss() {
		super.onDismiss();
		if (layoutListenerAdded) {
			if (mContainer != null && mContainer.getViewTreeObserver() != null) {
				mContainer.getViewTreeObserver().removeGlobalOnLayoutListener(
						listener);
			}
		}

		if (layoutHandler != null && layoutHandler.hasMessages(MESSAGE_LAYOUT_CHANGE)) {
			layoutHandler.removeMessages(MESSAGE_LAYOUT_CHANGE);
		}
	}

	private static final String TAG = "NoteDialog";
}
