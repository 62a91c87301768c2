/*
 * Base for search tabs that ignores repeated keywords: setKeyword notifies the subclass through
 * onKeywordChanged and logs only when the word differs from the stored one.
 */
package unnamed;

import com.qq.reader.component.logger.Logger;

public abstract class SearchTabBase implements SearchTab {
    public String keyword;

    @Override
    public final void setKeyword(String word) {
        if (keyword != null && keyword.equals(word)) {
            return;
        }
        // The subclass is notified before keyword is updated, so inside onKeywordChanged the field
        // still holds the previous word.
        onKeywordChanged(word);
        Logger.e("SearchTab", String.valueOf(word));
        keyword = word;
    }

    /**
     * Sets an empty string, not null, so a later empty keyword counts as unchanged.
     */
    public void reset() {
        keyword = "";
    }

    public abstract void onKeywordChanged(String keyword);
}
