/*
 * List row view for the file browser. init binds the child views by id and must run after the
 * layout is inflated and before setDate, or the fields are still null. setDate fills the row from
 * a FileListItem and two drawables. The instant icon is shown when its drawable is given.
 * Otherwise an "imported" label appears unless the item state is 2 or 4. The type label is shown
 * only for a non-empty type.
 */
package com.qq.reader.filebrowser.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.reader.R;

import unnamed.FileListItem;

/*
 * @Description: list item view
 */
public class IconifiedTextView extends RelativeLayout {
    public ImageView fileIcon;
    public ImageView instantIcon;
    public TextView fileNameView;
    public TextView fileTipView;
    public TextView fileTypeView;
    public TextView importedView;

    public IconifiedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconifiedTextView(Context context) {
        super(context);
    }

    /**
     * Returns the instant icon, not the file icon.
     */
    public ImageView getIcon() {
        return instantIcon;
    }

    public void init() {
        fileIcon = (ImageView) findViewById(R.id.fileicon);
        instantIcon = (ImageView) findViewById(R.id.instand_icone);
        fileNameView = (TextView) findViewById(R.id.filename);
        fileTipView = (TextView) findViewById(R.id.filetip);
        fileTypeView = (TextView) findViewById(R.id.filetype_text);
        importedView = (TextView) findViewById(R.id.file_imported);
    }

    public void setDate(FileListItem fs, Drawable
            instantIconD, Drawable fileiconD) {
        if (instantIconD != null) {
            instantIcon.setVisibility(VISIBLE);
            instantIcon.setImageDrawable(instantIconD);
            // GONE frees the label's space, while the INVISIBLE cases below keep it reserved in
            // the layout.
            importedView.setVisibility(GONE);
        } else {
            // States 2 and 4 hide both markers; any other state shows the imported label.
            if (fs.getState() != 2 && fs.getState() != 4) {
                importedView.setVisibility(VISIBLE);
                instantIcon.setVisibility(INVISIBLE);
            } else {
                importedView.setVisibility(INVISIBLE);
                instantIcon.setVisibility(INVISIBLE);
            }
        }

        fileIcon.setImageDrawable(fileiconD);
        fileNameView.setText(fs.getFileName());
        fileTipView.setText(fs.getFileTip());
        String type = fs.getFileType();
        // A null or empty type collapses the type label.
        if (type != null && type.length() > 0) {
            fileTypeView.setVisibility(VISIBLE);
            fileTypeView.setText(fs.getFileType());
        } else {
            fileTypeView.setVisibility(GONE);
        }
    }
}
