/*
 * Guide dialog built from a fixed layout for the given activity; tapping its image or cancelling
 * it closes it.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;

import com.qq.reader.R;
import com.qq.reader.view.BaseDialog;

public class CommentGuideDialog extends BaseDialog {

    public ImageView guideImage;

    public CommentGuideDialog(Activity activity) {
        super();
        initDialog(activity, null, R.layout.reader_comment_guide_layout, 0, true, false, true);
        guideImage = (ImageView) findViewById(R.id.img);
        guideImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the image dismisses the dialog field inherited from BaseDialog directly.
                dialog.dismiss();
            }
        });

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                // On cancel, BaseDialog's own dismiss() is called rather than the inner dialog's.
                dismiss();
            }
        });
    }
}
