/*
 * Builds the dialog's view in code: a white vertical layout with two switches in the starting
 * states given, handed to the base dialog centred. Turning a switch passes its new state to the
 * listener set at that moment, if there is one.
 */
package unnamed;

import android.app.Activity;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.qq.reader.view.BaseDialog;

/**
 * The two switches of the top menu's "more": keep the screen on (first) and turn pages with the
 * volume keys (second), each told to the MenuSwitchListener when turned.
 */
public class TopMenuDialog extends BaseDialog {
    /**
     * Kept for callers; this class does not read it.
     */
    public final int type;
    /**
     * May be set after construction; until then, switch changes go unreported.
     */
    public MenuSwitchListener menuListener;

    public TopMenuDialog(Activity activity, int type, boolean firstOn, boolean secondOn) {
        this.type = type;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        Switch first = new Switch(activity);
        first.setText("屏幕常亮");
        // The state is set before the change listener is attached, so the starting state is never
        // reported.
        first.setChecked(firstOn);
        first.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (menuListener != null) {
                    menuListener.onFirstToggle(isChecked);
                }
            }
        });
        root.addView(first);
        Switch second = new Switch(activity);
        second.setText("音量键翻页");
        // The second switch follows the same order.
        second.setChecked(secondOn);
        second.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (menuListener != null) {
                    menuListener.onSecondToggle(isChecked);
                }
            }
        });
        root.addView(second);
        initDialog(activity, root, 0, POSITION_CENTER, true);
    }

    public void setMenuListener(MenuSwitchListener listener) {
        this.menuListener = listener;
    }
}
