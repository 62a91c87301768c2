/*
 * A reading-progress dialog that lets the user jump within a book by dragging a seek bar or by
 * stepping with left and right buttons. Every input path ends by posting messages to one handler,
 * which redraws the labels, refreshes which buttons are enabled and reports the new position to
 * the registered listener. In percent mode the bar runs from 0 to 100000000, so each percent is
 * one million progress units. In local-page mode the progress is the page number itself. The
 * listener must be set before the dialog is shown, because the handler calls it without a null
 * check.
 */
package com.qq.reader.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.qq.reader.R;
import com.qq.reader.appconfig.Config;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.readertask.ordinal.ReaderLongTask;
import com.qq.reader.common.utils.ScreenModeUtils;
import com.qq.reader.readengine.model.QRBook;

import unnamed.ImageLoadHelper;
import unnamed.ReaderApplication;
import unnamed.ReaderTaskExecutor;

public class SeekBarDialog extends BaseDialog {
	public final Context context;
	public SeekBar seekBar;
	public TextView infoText;
	public TextView chapterText;
	public LinearLayout popupBox;
	public Button leftButton;
	public Button rightButton;
	public LinearLayout jumpLayout;
	public RelativeLayout line1Layout;
	public int jumpMode;
	public SeekBarDialogListener listener;
	public int bookType = 0;
	/**
	 * Last value sent to the listener. It starts at -1 so that the first real value always
	 * differs; showWithValue and loadValueFromListener overwrite it so the value already shown is
	 * not reported again.
	 */
	public double lastValue = -1;
	/**
	 * Progress units moved per button step. The default is 10000, which is 0.01% in percent mode;
	 * setProgressScale replaces it.
	 */
	public double progressStep = 0d;
	public Toast toast;
	public int lastProgress;

	public SeekBarDialog(final Activity activity, int jumpModeId,int bookType) {
		super();
		this.setEnableNightMask(false);
		context = activity;
		jumpMode = jumpModeId;
		this.bookType = bookType;
		// The views are looked up and the listeners attached only when initDialog runs here;
		// applyTheme below runs in either case.
		if (dialog == null) {
			progressStep = 10000d;
			initDialog(activity, null, R.layout.seekbardialog, true, false,
					true);
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					cancelDialog();
				}
			});

			seekBar = (SeekBar) dialog.findViewById(R.id.progress);
			popupBox = (LinearLayout)dialog.findViewById(R.id.popup_box_view);
			seekBar.setFocusable(false);
			seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				@Override
				public void onProgressChanged(SeekBar seekBar, int progress,
						boolean fromUser) {
					requestDisplayUpdate();
				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
					requestDisplayUpdate();
					lastProgress = SeekBarDialog.this.seekBar.getProgress();
				}

				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
					RDM.stat("event_C348",null, ReaderApplication.getContext());
					// Only one button-state refresh is queued at a time. The listener update is
					// sent at once, with no delay, because the drag has ended.
					if (!handler.hasMessages(MSG_UPDATE_BUTTON_STATE)) {
						handler.sendEmptyMessage(MSG_UPDATE_BUTTON_STATE);
					}
					handler.sendEmptyMessage(MSG_UPDATE_LISTENER_VALUE);
				}
			});
			leftButton = (Button) dialog.findViewById(R.id.left_button);
			rightButton = (Button) dialog.findViewById(R.id.right_button);

			// For online chapter reading the buttons become text buttons that change chapter;
			// otherwise they show arrow backgrounds and move the bar by progressStep.
			if (QRBook.isOnlineChapterRead(this.bookType)) {
				leftButton.setBackgroundDrawable(null);
				rightButton.setBackgroundDrawable(null);
				leftButton.setText("上一章");
				rightButton.setText("下一章");
			} else {
				if (Config.UserConfig.nightMode) {
					leftButton
							.setBackgroundResource(R.drawable.seekbar_button_left_night);
					rightButton
							.setBackgroundResource(R.drawable.seekbar_button_right_night);
				} else {
					leftButton
							.setBackgroundResource(R.drawable.seekbar_button_left);
					rightButton
							.setBackgroundResource(R.drawable.seekbar_button_right);
				}
				leftButton.setText("");
				rightButton.setText("");
			}

			leftButton.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					RDM.stat("event_C348",null,ReaderApplication.getContext());
					if (listener != null) {
						rightButton.setEnabled(true);
						// While the button stays pressed, the background task steps the bar every
						// 50 ms. It stops on interrupt or when the bar can no longer move, and in
						// that case the button is disabled through the handler. After the loop,
						// the listener update is replaced by one delayed 1000 ms, so a burst of
						// steps is reported once.
						ReaderTaskExecutor.getInstance().execute(new ReaderLongTask() {
							@Override
							public void run() {
								super.run();
								while (leftButton.isPressed()) {
									try {
										Thread.sleep(50);
									} catch (InterruptedException e) {
										break;
									}
									// The activity argument is passed along, but moveBackward does
									// not read it.
									if (!moveBackward(activity)) {
										handler.sendEmptyMessage(MSG_DISABLE_LEFT_BUTTON);
										break;
									}
								}
								if (!handler.hasMessages(MSG_UPDATE_BUTTON_STATE)) {
									handler.sendEmptyMessage(MSG_UPDATE_BUTTON_STATE);
								}
								handler.removeMessages(MSG_UPDATE_LISTENER_VALUE);
								handler.sendEmptyMessageDelayed(MSG_UPDATE_LISTENER_VALUE, 1000);
							}
						});
						return true;
					} else {
						return false;
					}
				}
			});

			rightButton.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					RDM.stat("event_C348",null,ReaderApplication.getContext());
					if (listener != null) {
						leftButton.setEnabled(true);
						ReaderTaskExecutor.getInstance().execute(new ReaderLongTask() {
							@Override
							public void run() {
								super.run();
								while (rightButton.isPressed()) {
									try {
										Thread.sleep(50);
									} catch (InterruptedException e) {
										break;
									}
									if (!moveForward(activity)) {
										handler.sendEmptyMessage(MSG_DISABLE_RIGHT_BUTTON);
										break;
									}
								}
								if (!handler.hasMessages(MSG_UPDATE_BUTTON_STATE)) {
									handler.sendEmptyMessage(MSG_UPDATE_BUTTON_STATE);
								}
								handler.removeMessages(MSG_UPDATE_LISTENER_VALUE);
								handler.sendEmptyMessageDelayed(MSG_UPDATE_LISTENER_VALUE, 1000);
							}
						});
						return true;
					} else {
						return false;
					}
				}
			});

			leftButton.setOnClickListener(new Button.OnClickListener() {
				@Override
				public void onClick(View v) {
					RDM.stat("event_C348",null, ReaderApplication.getContext());
					if (listener != null) {
						// In online chapter mode a click changes the chapter through the listener
						// and leaves the bar alone; the long-press path above still steps the bar.
						if (QRBook.isOnlineChapterRead(SeekBarDialog.this.bookType)) {
							listener.onPreviousChapter();
						} else {
							moveBackward(activity);
							if (!handler.hasMessages(MSG_UPDATE_BUTTON_STATE)) {
								handler.sendEmptyMessage(MSG_UPDATE_BUTTON_STATE);
							}
							// Removing the pending update before posting a new 1000 ms one
							// debounces quick clicks into a single onValueChanged call.
							handler.removeMessages(MSG_UPDATE_LISTENER_VALUE);
							handler.sendEmptyMessageDelayed(MSG_UPDATE_LISTENER_VALUE, 1000);
						}
					}
				}
			});
			rightButton.setOnClickListener(new Button.OnClickListener() {
				@Override
				public void onClick(View v) {
					RDM.stat("event_C348",null, ReaderApplication.getContext());
					if (listener != null) {
						if (QRBook.isOnlineChapterRead(SeekBarDialog.this.bookType)) {
							listener.onNextChapter();
						} else {
							moveForward(activity);
							if (!handler.hasMessages(MSG_UPDATE_BUTTON_STATE)) {
								handler.sendEmptyMessage(MSG_UPDATE_BUTTON_STATE);
							}
							handler.removeMessages(MSG_UPDATE_LISTENER_VALUE);
							handler.sendEmptyMessageDelayed(MSG_UPDATE_LISTENER_VALUE, 1000);
						}
					}
				}
			});

			infoText = (TextView) dialog.findViewById(R.id.infotext);
			chapterText = (TextView) dialog.findViewById(R.id.chaptertext);

			line1Layout = (RelativeLayout)dialog.findViewById(R.id.line1);
			line1Layout.setClickable(true);
			line1Layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// swallows clicks on this area
				}
			});
			jumpLayout = (LinearLayout)dialog.findViewById(R.id.jump);
			jumpLayout.setClickable(true);
			jumpLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					cancelDialog();
				}
			});
			ScreenModeUtils.refreshScreenDisplay(dialog.getContext(), dialog.getWindow());
		}
		applyTheme(Config.UserConfig.nightMode);
	}

	private static final int MSG_DISPLAY_UPDATE = 801;

	private static final int MSG_UPDATE_LISTENER_VALUE = 800;

	private static final int MSG_DISABLE_LEFT_BUTTON = 802;

	private static final int MSG_DISABLE_RIGHT_BUTTON = 803;

	private static final int MSG_UPDATE_BUTTON_STATE = 804;

	/**
	 * Runs on the thread that created the dialog. The background step loops therefore post
	 * messages here rather than change button state themselves.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_DISPLAY_UPDATE: {
				double displayValue = progressToValue(seekBar.getProgress());
				String str = context.getResources().getString(jumpMode);
				String s = "";
				double totalPercentage = 0.0D;
				// In percent mode, displayValue is a percent: progress 50000000 gives 50.0, which
				// is formatted into the label and passed on as the fraction 0.5. In page mode, the
				// page, never below 1, and the maximum fill the string instead.
				if (jumpMode != R.string.jump_text_local_page) {
					totalPercentage = displayValue / 100;
					s = String.format(str, displayValue);
				} else {
					totalPercentage = Math.max(seekBar.getProgress(), 1);
					s = String.format(str, (int) totalPercentage,seekBar.getMax());
				}
				final String updateText;
				// updatePending is true right after show or load, so the label gives the
				// listener's current text. After any move it is false, so the label previews the
				// text for the selected position.
				if (updatePending){
					updateText = listener.getCurrentText();
				}
				else{
					updateText = listener.formatValueText(totalPercentage);
				}
				if(updateText != null && updateText.length() > 0){
					chapterText.setText(updateText);
					chapterText.setVisibility(View.VISIBLE);
				}else{
					chapterText.setVisibility(View.GONE);
				}
				infoText.setText(s);
				break;
			}
			case MSG_UPDATE_LISTENER_VALUE:
				// In page mode the reported value is the page number, never below 1. Otherwise it
				// is a fraction from 0 to 1: progress 25000000 gives 25.0 / 100 = 0.25. The
				// listener is called only when the value differs from lastValue.
				synchronized (seekBar) {
					final double updateValue;
					if(jumpMode == R.string.jump_text_local_page){
						updateValue = Math.max(seekBar.getProgress(), 1);
					}else{
						updateValue = progressToValue(seekBar.getProgress()) / 100;
					}
					if (lastValue != updateValue) {
						lastValue = updateValue;
						listener.onValueChanged(updateValue);
					}
				}

				break;
			case MSG_DISABLE_LEFT_BUTTON:
				leftButton.setEnabled(false);
				break;
			case MSG_DISABLE_RIGHT_BUTTON:
				rightButton.setEnabled(false);
				break;
			case MSG_UPDATE_BUTTON_STATE:
				updateButtonStates();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Converts progress units to a percent: 1000000 units per percent, so a maximum of 100000000
	 * gives 100.0.
	 */
	public final double progressToValue(int progress) {
		return progress / 1000000d;
	}

	/**
	 * The inverse of progressToValue, truncated toward zero: 12.3456789 gives 12345678.
	 */
	public final int valueToProgress(double value) {
		return (int) (value * 1000000);
	}

	public final boolean cancelDialog() {
		if (dialog.isShowing()) {
			dialog.cancel();
		}
		if (toast != null) {
			toast.cancel();
		}
		return true;
	}

	/**
	 * Returns false only when progress is already 0, which the long-press loop uses to stop. When
	 * the progress is at or below one step, percent mode snaps to 0. Page mode leaves the bar
	 * where it is but still returns true.
	 */
	public final boolean moveBackward(Activity activity) {
		boolean ret = false;
		if (seekBar.getProgress() != 0) {
			if (seekBar.getProgress() > progressStep) {
				seekBar.setProgress((int) (seekBar.getProgress() - progressStep));
			} else {
				if (jumpMode != R.string.jump_text_local_page) {
					seekBar.setProgress(0);
				}
			}
			seekBar.postInvalidate();
			ret = true;
		}
		requestDisplayUpdate();
		return ret;
	}

	/**
	 * Percent mode clamps at the maximum: with max 100000000 and step 10000, progress 99995000
	 * goes to 100000000. Page mode adds the step with no clamp here. The method returns false only
	 * once progress has reached the maximum.
	 */
	public final boolean moveForward(Activity activity) {
		boolean ret = false;
		if (seekBar.getProgress() < seekBar.getMax()) {
			if (jumpMode != R.string.jump_text_local_page) {
				if (seekBar.getProgress() < seekBar.getMax() - progressStep) {
					seekBar.setProgress((int) (seekBar.getProgress() + progressStep));
				} else {
					seekBar.setProgress(seekBar.getMax());
				}
			} else {
				seekBar.setProgress((int) (seekBar.getProgress() + progressStep));
			}
			seekBar.postInvalidate();
			ret = true;
		}
		requestDisplayUpdate();
		return ret;
	}

	/**
	 * Both buttons are enabled first, and then at most one is disabled. Right is disabled at the
	 * maximum. Left is disabled at 0 in percent mode, or at progress 1 or below in page mode,
	 * where pages start at 1.
	 */
	public final void updateButtonStates() {
		synchronized (seekBar) {
			leftButton.setEnabled(true);
			rightButton.setEnabled(true);
			if (seekBar.getMax() == seekBar.getProgress()) {
				rightButton.setEnabled(false);
			} else if (seekBar.getProgress() == 0
					&& jumpMode != R.string.jump_text_local_page
					|| jumpMode == R.string.jump_text_local_page
					&& 1 == Math.max(seekBar.getProgress(), 1)) {
				leftButton.setEnabled(false);
			}
		}
	}

	public void applyBezelPadding(Context context) {
		// Only for the bezel-less device kind tested here: screen side 1 removes the left padding,
		// and side 0 sets it to the left screen margin. Other sides change nothing.
		if (ScreenModeUtils.isBezelLessWithDeviceBrand(context) == ScreenModeUtils.DEVICE_BRAND_SAMSUNG_BEZEL_LESS) {
			int[] leftAndRightMargins = ScreenModeUtils.getMargins(context);
			int gravity = Config.ReaderConfig.getScreenSide(context);
			int left = 0;
			if (gravity == 1) {
				line1Layout.setPadding(0, line1Layout.getPaddingTop(),	line1Layout.getPaddingRight(),	line1Layout.getPaddingBottom());
			} else if (gravity == 0) {
				left = leftAndRightMargins[0];
				line1Layout.setPadding(left, line1Layout.getPaddingTop(),line1Layout.getPaddingRight(),	line1Layout.getPaddingBottom());
			}

		}
	}

	public interface SeekBarDialogListener {
		String getCurrentText();

		Double getCurrentValue();

		String formatValueText(double value);

		void onValueChanged(double value);

		void onPreviousChapter();

		void onNextChapter();
	}

	/**
	 * getCurrentValue is read as a fraction and scaled by 100 into a percent before conversion:
	 * 0.42 becomes progress 42000000. The returned Double is unboxed, so a null from the listener
	 * throws.
	 */
	public void loadValueFromListener() {
		double d = listener.getCurrentValue();
		requestDisplayUpdate();
		seekBar.setProgress(valueToProgress(d * 100D));
		lastValue = progressToValue(seekBar.getProgress()) / 100D;
		updateButtonStates();
		// Set last, after requestDisplayUpdate has cleared it, so the queued display message shows
		// the listener's current text.
		updatePending = true;
	}

	/**
	 * Has an effect only in online chapter mode. In local mode, button state comes from
	 * updateButtonStates alone.
	 */
	public void setButtonsEnabled(boolean left, boolean right) {
		if(QRBook.isOnlineChapterRead(bookType)) {
			leftButton.setEnabled(left);
			rightButton.setEnabled(right);
		}
	}

	/**
	 * Clears updatePending, so the next redraw previews the selected position. The redraw is
	 * posted rather than done inline, so it also works when called from the background step task.
	 */
	public final void requestDisplayUpdate() {
		updatePending = false;
		handler.sendEmptyMessageDelayed(MSG_DISPLAY_UPDATE, 0);
	}

	public boolean updatePending = false;

	public void applyTheme(boolean isNightMode) {
		if (QRBook.isOnlineChapterRead(bookType)) {
			leftButton.setBackgroundDrawable(null);
			rightButton.setBackgroundDrawable(null);
		}else{
			leftButton.setBackgroundResource(isNightMode ? R.drawable.seekbar_button_left_night : R.drawable.seekbar_button_left);
			rightButton.setBackgroundResource(isNightMode ? R.drawable.seekbar_button_right_night : R.drawable.seekbar_button_right);
		}
		if (isNightMode) {
			leftButton.setTextColor(context.getResources().getColorStateList(R.color.skin_set_read_page_menu_item_daymode_textcolor_selector));
			rightButton.setTextColor(context.getResources().getColorStateList(R.color.skin_set_read_page_menu_item_daymode_textcolor_selector));
			infoText.setTextColor(context.getResources().getColorStateList(R.color.skin_set_read_page_menu_item_daymode_textcolor_selector));
			chapterText.setTextColor(context.getResources().getColorStateList(R.color.skin_set_read_page_menu_item_daymode_textcolor_selector));
			popupBox.setBackground(ImageLoadHelper.getDrawable(R.drawable.popup_box, ImageLoadHelper.defaultOptions));
			line1Layout.setBackgroundResource(R.color.commonsetting_bg_color_night);
			applyProgressDrawables(true);
		} else {
			leftButton.setTextColor(context.getResources().getColorStateList(R.color.skin_set_read_page_menu_item_daymode_textcolor_selector));
			rightButton.setTextColor(context.getResources().getColorStateList(R.color.skin_set_read_page_menu_item_daymode_textcolor_selector));
			infoText.setTextColor(context.getResources().getColorStateList(R.color.skin_set_read_page_menu_item_daymode_textcolor_selector));
			chapterText.setTextColor(context.getResources().getColorStateList(R.color.skin_set_read_page_menu_item_daymode_textcolor_selector));
			if(QRBook.isOnlineChapterRead(bookType)){
				popupBox.setBackground(ImageLoadHelper.getDrawable(R.drawable.popup_box, ImageLoadHelper.defaultOptions));
			}
			line1Layout.setBackgroundResource(R.color.commonsetting_bg_color);
			applyProgressDrawables(false);
		}
	}

	public void setListener(SeekBarDialogListener listener) {
		this.listener = listener;
	}

	/**
	 * The day drawables are loaded first and replaced for night mode. Before Ice Cream Sandwich,
	 * only the progress drawable is swapped, using the old bounds. The progress is then nudged by
	 * one unit and back, so the bar redraws without changing its value.
	 */
	@SuppressWarnings("deprecation")
	public final void applyProgressDrawables(boolean isNightMode) {
		Drawable progress = context.getResources().getDrawable(R.drawable.seekbar_style);
		Drawable thumb = context.getResources().getDrawable(R.drawable.seekbar_thumb);
		if(isNightMode){
			progress = context.getResources().getDrawable(R.drawable.seekbar_style_night);
			thumb = context.getResources().getDrawable(R.drawable.seekbar_thumb_night);
		}
		thumb.setBounds(0, 0, thumb.getIntrinsicWidth(), thumb.getIntrinsicHeight());
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			progress.setBounds(seekBar.getProgressDrawable().getBounds());
			seekBar.setProgressDrawable(progress);
			if (seekBar.getProgress() == 0) {
				seekBar.setProgress(1);
				seekBar.setProgress(0);
			} else {
				seekBar.setProgress(seekBar.getProgress() - 1);
				seekBar.setProgress(seekBar.getProgress() + 1);
			}
		} else {
			seekBar.setProgressDrawable(progress);
			seekBar.setThumb(thumb);
		}
	}

	/**
	 * Sets the step to 100000000 / scale with integer division: a scale of 1000 gives 100000
	 * units, which is 0.1%. A scale of 0 keeps the current step.
	 */
	public void setProgressScale(int scale) {
		if (scale != 0) {
			progressStep = 100000000 / scale;
		}
	}

	/**
	 * progress is a percent. The maximum is set before the progress so that large values are not
	 * limited by the old maximum. updatePending is set after the show, for the same reason as in
	 * loadValueFromListener.
	 */
	public void showWithValue(double progress) {
		requestDisplayUpdate();
		seekBar.setMax(100000000);
		seekBar.setProgress(valueToProgress(progress));
		lastValue = progressToValue(seekBar.getProgress()) / 100D;
		getNightModeUtil().applyToView(R.id.line1);
		dialog.show();
		updateButtonStates();
		updatePending = true;
	}
}
