package com.qq.reader.readengine.textselect;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.qq.reader.R;
import com.qq.reader.view.NoteDialog;

import unnamed.ParagraphCommentDraft;

/**
 * The menu over a selection of the page: 划线 highlights the selected text, 写想法 asks the words on
 * it (NoteDialog) and makes them a note, 收藏 collects the text. It takes no focus, so the back key
 * still reaches the reader (which cancels the selection).
 */
public class SelectionMenu extends PopupWindow implements View.OnClickListener {

    public final SelectionController controller;

    public SelectionMenu(Activity activity, SelectionController controller) {
        super(LayoutInflater.from(activity).inflate(R.layout.reader_selection_menu, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.controller = controller;
        getContentView().findViewById(R.id.selection_highlight).setOnClickListener(this);
        getContentView().findViewById(R.id.selection_note).setOnClickListener(this);
        getContentView().findViewById(R.id.selection_collect).setOnClickListener(this);
    }

    /** Shows above the line whose top is lineTop in page (below it where there is no room above). */
    public void show(View page, float lineTop, float lineHeight) {
        getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] at = new int[2];
        page.getLocationInWindow(at);
        float y = lineTop - getContentView().getMeasuredHeight();
        if (y < 0) {
            y = lineTop + lineHeight;
        }
        showAtLocation(page, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, at[1] + (int) y);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.selection_highlight) {
            controller.highlight(null);
        } else if (id == R.id.selection_collect) {
            controller.collect(controller.selectedText);
        } else if (id == R.id.selection_note) {
            // the selection stays while the words are written; a cancelled dialog drops it
            controller.hidePopup();
            NoteDialog dialog = new NoteDialog((Activity) getContentView().getContext());
            dialog.setLineText(controller.selectedText);
            dialog.setDraftSource(ParagraphCommentDraft.forSelection(controller));
            dialog.setCallback(new NoteDialog.NoteCallback() {
                @Override
                public void onSubmit(String content, boolean isPrivate) {
                    controller.note(content, null);
                }

                @Override
                public void onCancel() {
                    controller.cancelSelection();
                }
            });
            dialog.show();
        }
    }
}
