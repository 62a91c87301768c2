package com.qq.reader.readengine.textselect;

import android.content.Context;
import android.view.View;

/**
 * The view that shows a note's mark on the page (TextSelectionMark pairs it with the note's range).
 */
public class MarkView extends View {

    public MarkView(Context context) {
        super(context);
    }
}
