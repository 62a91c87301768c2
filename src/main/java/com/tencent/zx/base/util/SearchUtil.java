/*
 * Builds a SpannableString copy of a text with every literal, case-insensitive occurrence of a
 * search key colored. The overloads add a start-offset filter and an excluded-substring check. An
 * empty or null key returns the copy without styling.
 */
package com.tencent.zx.base.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchUtil {
	public static SpannableString matcherSearchText(int color, CharSequence text,
			String key) {
		SpannableString spannableString = new SpannableString(text);
		if (!TextUtils.isEmpty(key)) {
			// Pattern.quote makes regex characters in the key match literally. CASE_INSENSITIVE
			// without UNICODE_CASE folds only ASCII letters.
			Pattern pattern = Pattern.compile(Pattern.quote(key), Pattern.CASE_INSENSITIVE);
			Matcher matcher = pattern.matcher(spannableString);
			while (matcher.find()) {
				int start = matcher.start();
				int end = matcher.end();
				// Each non-overlapping match gets its own span object, because one span instance
				// can mark only one range.
				spannableString.setSpan(new ForegroundColorSpan(color), start, end,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return spannableString;
	}

	public static SpannableString matcherSearchText(int color, CharSequence text,
			String key, int sstart) {
		SpannableString spannableString = new SpannableString(text);
		if (!TextUtils.isEmpty(key)) {
			Pattern pattern = Pattern.compile(Pattern.quote(key), Pattern.CASE_INSENSITIVE);
			Matcher matcher = pattern.matcher(spannableString);
			while (matcher.find()) {
				int start = matcher.start();
				int end = matcher.end();
				// Keeps only matches that end after sstart. For example, with text "abcabc", key
				// "abc" and sstart 3, the first match ends at 3 and is skipped, while the second
				// ends at 6 and is colored.
				if (end > sstart) {
					spannableString.setSpan(new ForegroundColorSpan(color), start, end,
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
		}
		return spannableString;
	}

	public static SpannableString matcherSearchText(int color, CharSequence text,
			String key, int sstart, String excludeText) {
		SpannableString spannableString = new SpannableString(text);
		// When the key contains excludeText, nothing is colored. A null excludeText throws
		// NullPointerException from String.contains.
		if (!TextUtils.isEmpty(key) && !key.contains(excludeText)) {
			Pattern pattern = Pattern.compile(Pattern.quote(key), Pattern.CASE_INSENSITIVE);
			Matcher matcher = pattern.matcher(spannableString);
			while (matcher.find()) {
				int start = matcher.start();
				int end = matcher.end();
				if (end > sstart) {
					spannableString.setSpan(new ForegroundColorSpan(color), start, end,
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
		}
		return spannableString;
	}
}
