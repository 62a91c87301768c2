/*
 * A dialog that shows a single clickable ad image and a close button. show() does not display the
 * dialog at once: it starts an image load, and the dialog appears only when the image is ready and
 * the dialog has not been dismissed in the meantime. Image display and image clicks are each
 * reported under the current key, and a click opens the url held in the LinkInfo.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.qq.reader.R;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.common.stat.commstat.StatisticsManager;
import com.qq.reader.view.BaseDialog;

import java.util.HashMap;

public class AdvImageDialog extends BaseDialog {

    public ImageView advImage;
    public LinkInfo advInfo;

    /**
     * Set by dismiss() and checked when the image finishes loading, so a dialog closed before the
     * load completes is never shown afterwards.
     */
    public boolean dismissed = false;

    /**
     * Sent with each statistics event; a null or empty value is reported as an empty string.
     */
    public String key = "";

    public AdvImageDialog(Activity context, LinkInfo advInfo) {
        initDialog(context, null, R.layout.search_cipher_dialog, 0, false);
        setCanceledOnTouchOutside(false);
        this.advInfo = advInfo;
        initViews();

    }

    @Override
    public void dismiss() {
        super.dismiss();
        dismissed = true;
    }

    public final void initViews() {
        advImage = (ImageView) rootView.findViewById(R.id.adv_img);
        ImageView closeBtn = (ImageView) rootView.findViewById(R.id.close_btn);

        closeBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Skips dismissing when the host activity is gone or finishing.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    dismiss();
                }
            }
        });

        advImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Statistics or navigation failures are caught and printed, so a click never
                // crashes the dialog.
                try {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("key", !TextUtils.isEmpty(key) ? key : "");
                    RDM.stat("event_z423", map, getActivity());
                    StatisticsManager.getInstance().report("event_z423", map);
                    URLCenter.excuteURL(getActivity(), advInfo.url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public void show() {
        // Nothing happens, not even a load, when there is no activity, the activity is finishing,
        // or there is no link info; the image address comes from the description field.
        if (getActivity() != null && !getActivity().isFinishing() && advInfo != null) {
            ImageLoader3.with(getActivity()).loadImage(advInfo.description, advImage, ImageOptions.getInstance().getDefaultOptions(), new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // A failed load leaves the dialog hidden; returning false lets the image
                    // library handle the failure as usual.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    if (!dismissed) {
                        try {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("key", !TextUtils.isEmpty(key) ? key : "");
                            RDM.stat("event_z422", map, getActivity());
                            StatisticsManager.getInstance().report("event_z422", map);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Calls the base class show() directly, because this class's show() would
                        // start another load.
                        AdvImageDialog.super.show();
                    }

                    // Returning false lets the library still put the drawable into advImage.
                    return false;
                }
            });
        }
    }

}
