/*
 * Builds a styled copy of a string in which keywords of type 1 are colored with the app's
 * text_color_c401 color.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.qq.reader.R;

import java.util.List;

public class KeywordHighlighter
{
  public static SpannableStringBuilder highlightKeywords(final String s, final List<KeywordItem> list) {
    final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
    spannableStringBuilder.append(s);
    if (list == null || list.size() == 0) {
      return spannableStringBuilder;
    }
    for (int i = 0; i < list.size(); ++i) {
      final KeywordItem item = list.get(i);
      if (item.type == 1) {
        final String keyword = item.keyword;
        if (!s.contains(keyword)) {
          continue;
        }
        // Only the first occurrence is colored; for "abcab" with "ab", the span covers 0 to 2.
        // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ReaderApplication.getContext().getResources().getColor(R.color.text_color_c401)), s.indexOf(keyword), s.indexOf(keyword) + keyword.length(), 33);
      }
    }
    return spannableStringBuilder;
  }
}
