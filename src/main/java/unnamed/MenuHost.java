/*
 * Builds the reading style menu in code as one row: a coloured swatch for each entry of
 * CommonSettingDialog.STYLE_COLORS, then a settings text, all shown as a bottom dialog. A tap is
 * passed to whichever listener is set at that moment; with no listener set, the tap does nothing.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.reader.view.BaseDialog;
import com.qq.reader.view.CommonSettingDialog;

/**
 * The reading style menu: the reading backgrounds (styles 0–3) and a settings entry. A style is
 * told to the OnStyleChangeListener, the settings entry to the OnStyleSettingListener.
 */
public class MenuHost extends BaseDialog {

    public interface OnStyleChangeListener {
        void onStyleChange(int style);
    }

    public interface OnStyleSettingListener {
        void onStyleSettingClick();
    }

    public OnStyleChangeListener styleChangeListener;
    public OnStyleSettingListener styleSettingListener;

    public MenuHost(Activity activity) {
        LinearLayout root = new LinearLayout(activity);
        root.setBackgroundColor(0xFFFFFFFF);
        for (int i = 0; i < CommonSettingDialog.STYLE_COLORS.length; i++) {
            // The index is copied into a final local so each click handler keeps its own value;
            // the third swatch reports style 2.
            final int style = i;
            TextView swatch = new TextView(activity);
            swatch.setText("  ");
            swatch.setPadding(24, 24, 24, 24);
            swatch.setBackgroundColor(CommonSettingDialog.STYLE_COLORS[i]);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (styleChangeListener != null) {
                        styleChangeListener.onStyleChange(style);
                    }
                }
            });
            // A zero width with weight 1 shares the row's free width equally among the swatches.
            // The settings entry, added afterwards with default params, takes only its own width.
            root.addView(swatch, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        TextView settings = new TextView(activity);
        settings.setText("设置");
        settings.setPadding(24, 24, 24, 24);
        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (styleSettingListener != null) {
                    styleSettingListener.onStyleSettingClick();
                }
            }
        });
        root.addView(settings);
        // This runs after every child is added, so the dialog receives the complete row, placed at
        // the bottom.
        initDialog(activity, root, 0, POSITION_BOTTOM, true);
    }

    public void setOnStyleChangeListener(OnStyleChangeListener listener) {
        this.styleChangeListener = listener;
    }

    public void setOnStyleSettingListener(OnStyleSettingListener listener) {
        this.styleSettingListener = listener;
    }
}
