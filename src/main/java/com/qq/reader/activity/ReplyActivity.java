/*
 * Hosts a reply editor that slides up from the bottom. setupViews links a ReplyView to a
 * tap-to-dismiss mask, reads the hint, length and line-break options from the launching Intent,
 * and filters each text change. A caller sets the static listener before starting the activity.
 * Sending passes the text to onReplyCommit, which closes the screen when it returns true, and a
 * mask tap reports onReplyCancel. finish always clears that listener, so each launch needs it set
 * again.
 */
package com.qq.reader.activity;
import unnamed.NightModeUtil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.qq.reader.R;
import com.qq.reader.common.emotion.ReplyView;
import com.qq.reader.common.utils.Utility;

import java.lang.ref.WeakReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ImageLoadHelper;
import unnamed.ReaderToast;
import unnamed.TextFormatter;

public class ReplyActivity extends Activity {

	/**
	 * Shared by all instances and set from outside; it is cleared in finish and after an accepted
	 * commit.
	 */
	public static ReplyListener listener = null ;

	public static final String HINT_KEY = "hint" ;
	public static final String MAX_LENGTH_KEY = "max_length" ;
	public static final String MAX_LENGTH_KEY_TIPS = "max_length_tips" ;
	public static final String SUPPORT_BR_KEY = "support_bar" ;
	public static final String EMOJI_LENGTH_ONE_KEY = "emoji_lenght_one" ;
	public boolean supportBar = true ;
	/**
	 * When true, each default emoticon tag counts as one character toward maxLength, and
	 * onTextChanged enforces the limit instead of the view.
	 */
	public boolean emojiLengthOne = false ;
	/**
	 * Zero or less means no length limit.
	 */
	public int maxLength = 0 ;
	public String maxLengthTips ;

	public ReplyView replyView;

	public NightModeUtil replyHelper;

	@Override
	public void finish() {
		super.finish();
		// Swaps the exit transition for a slide out to the bottom after super.finish.
		this.overridePendingTransition(0, R.anim.slide_out_bottom);
		Utility.InputMethodUtil.hideSoftInput(replyView.getWindowToken(), this);
		listener = null ;
	}

	public final void setupViews() {
		// Created here during onCreate, so it exists before onStart and onStop call show and hide.
		replyHelper = new NightModeUtil(this,false);
		replyHelper.applyToView(R.id.root);

		replyView = (ReplyView) findViewById(R.id.view_reply);

		replyView.setVisibility(View.VISIBLE);

		View maskView = findViewById(R.id.click_mask) ;
		maskView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Ignores taps once the activity is finishing, so taps during the close do not
				// repeat onReplyCancel.
				if (ReplyActivity.this.isFinishing() == false) {
					((InputMethodManager) ReplyActivity.this
							.getSystemService(Context.INPUT_METHOD_SERVICE))
							.hideSoftInputFromWindow(replyView.getWindowToken(),
									0);
					if (listener != null) {
						listener.onReplyCancel();
					}
					ReplyActivity.this.finish();
				}
				// Consumes every touch on the mask so nothing beneath it receives it.
				return true;
			}
		});
		replyView.setMask(maskView);

		replyView.setParentLayout((ViewGroup) this.findViewById(R.id.root));

		replyView.setReplyActionListener(new ReplyView.ReplyActionListener() {

			@Override
			public void onTextChanged(CharSequence s) {
				// Empty text needs no filtering. Spaces are stripped first, and each rewrite below
				// returns at once, so later checks only run on text that no earlier rule changed.
				if (s.toString().length() == 0) {
					return;
				}
				// 过滤空格
				if (s.toString().contains(" ")) {
					String text = s.toString().replaceAll(" ", "");
					replyView.setText(text);
					return;
				}
				// When the Intent turns line breaks off, newlines are removed, so a, newline, b
				// becomes ab.
				if (!supportBar && s.toString().contains("\n")) {
					String text = s.toString().replaceAll("\n", "");
					replyView.setText(text);
					return;
				}

				// Reformats the plain string at the editor's text size; if that gives a different
				// number of image spans than the current text holds, the formatted version
				// replaces the text.
				if (s instanceof Spannable) {
					ImageSpan spans[] = ((Spannable) s).getSpans(0, s
							.toString().length(), ImageSpan.class);

					CharSequence charSequence = TextFormatter
							.format(ReplyActivity.this, s.toString(),
									replyView.getTextSize());
					if (charSequence instanceof SpannableString) {
						ImageSpan afterDeleteSpans[] = ((SpannableString) charSequence)
								.getSpans(0, charSequence.length(),
										ImageSpan.class);
						if (spans.length != afterDeleteSpans.length) {
							replyView.setText(charSequence);
							return;
						}
					}

				}
				if(emojiLengthOne) {
					String text = s.toString();

					// Matches tags of the form [emot=default,X/] where X is one to three
					// characters.
					Pattern pattern = Pattern.compile("\\[\\bemot=default,\\b.{1,3}/\\]");
					Matcher matcher = pattern.matcher(text);

					String reg = "";
					int count = 0 ;
					// Counts every tag and keeps the last one matched in reg.
					while (matcher.find()) {
						count++ ;
						reg = matcher.group(0);
					}

					String notMatchText = matcher.replaceAll("");

					// Length is the non-tag characters plus one per tag; for example, maxLength 2
					// and the text ab[emot=default,12/] give 2 + 1 = 3, which is over the limit.
					if (maxLength > 0 && notMatchText.length()+count > maxLength) {
						ReaderToast.makeText(ReplyActivity.this, maxLengthTips , Toast.LENGTH_SHORT).show();
						// If tags are present, the trailing tag is removed whole when the text
						// ends with the last matched tag, and otherwise one trailing character is
						// removed. With no tags the text is cut to its first maxLength characters,
						// e.g. abcdefg with limit 5 keeps abcde.
						if(count>0) {
							if (text.endsWith(reg)) {
								((Editable) s).delete(text.length() - reg.length(), text.length());
							} else {
								((Editable) s).delete(text.length() - 1, text.length());
							}
						} else {
							((Editable) s).delete(maxLength, text.length());
						}
					}
				}
			}

			@Override
			public void onCancel() {
			}

			@Override
			public void onSend(CharSequence s) {

				String str = s.toString() ;

				// The screen closes only when the listener accepts the commit; the listener gets a
				// weak reference to this activity.
				if(listener != null && listener.onReplyCommit(str,new WeakReference<Activity>(ReplyActivity.this))) {
					listener = null ;
					ReplyActivity.this.finish();
				}
			}

			@Override
			public boolean isActive() {
				return !Utility.isActivityFinished(ReplyActivity.this);
			}
		});
		Intent intent = this.getIntent() ;
		maxLengthTips = intent.getStringExtra(MAX_LENGTH_KEY_TIPS) ;
		if(!TextUtils.isEmpty(maxLengthTips)) {
			replyView.setMaxHint(maxLengthTips);
		}
		maxLength = intent.getIntExtra(MAX_LENGTH_KEY, 0) ;
		emojiLengthOne = intent.getBooleanExtra(EMOJI_LENGTH_ONE_KEY,false) ;
		// In one-per-tag mode the view's own limit is left unset, because it would count every
		// character of a tag.
		if(maxLength > 0 && !emojiLengthOne) {
			replyView.setMaxLength(maxLength) ;
		}
		String hint = intent.getStringExtra(HINT_KEY) ;
		if (!TextUtils.isEmpty(hint)) {
			replyView.setHint(hint);
		}
		// Defaults to true, so newlines are allowed unless the Intent turns them off.
		supportBar = intent.getBooleanExtra(SUPPORT_BR_KEY, true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Called before super.onCreate so the screen slides in from the bottom.
		this.overridePendingTransition(R.anim.slide_in_bottom, 0);
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.reply_activity);
		this.setupViews();
	}


	@Override
	public void onStart() {
		super.onStart();
		replyHelper.show();
	}

	@Override
	public void onStop() {
		super.onStop();
		replyHelper.hide();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * onReplyCommit returns true to close the reply screen, or false to keep it open.
	 */
	public interface ReplyListener {
		boolean onReplyCommit(String s,WeakReference< Activity > ref) ;
		void onReplyCancel() ;
	}

}
