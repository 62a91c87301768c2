package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.qq.reader.R;
import com.qq.reader.view.BaseDialog;

/**
 * The grade page's gift of the month: the gift's picture (its address given as the dialog's
 * title) with a close button; it goes on a touch outside too.
 */
public class MonthlyGiftDialog extends BaseDialog {
    public ImageView giftView;

    public MonthlyGiftDialog(Activity activity) {
        initDialog(activity, null, R.layout.user_level_gift_dialog, 0, false);
        setCanceledOnTouchOutside(true);
        giftView = dialog.findViewById(R.id.user_level_gift_img);
        dialog.findViewById(R.id.user_level_gift_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setTitle(String imageUrl) {
        ImageLoader3.with(giftView.getContext()).load(imageUrl, giftView);
    }
}
