/*
 * HotNoteLayer subclass whose matchesPage accepts only the value 115.
 */
package unnamed;

import android.content.Context;

public class SearchKeyHandler extends HotNoteLayer {
    public SearchKeyHandler(Context paramContext) {
        super(paramContext);
    }

    @Override
    public boolean matchesPage(int paramInt) {
        return (paramInt == 115);
    }
}
