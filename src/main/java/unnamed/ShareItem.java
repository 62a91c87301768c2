package unnamed;

import com.qq.reader.R;

/** One target in the share dialog's row: its type (set on the request when picked), label and icon. */
public class ShareItem {
    public final int type;

    public ShareItem(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /** The type's entry of share_targets; "" for a type it has none for. */
    public String getLabel() {
        String[] labels = ReaderApplication.getApp().getResources().getStringArray(R.array.share_targets);
        return type >= 0 && type < labels.length ? labels[type] : "";
    }

    public int getIconRes() {
        return R.drawable.share_target_icon;
    }
}
