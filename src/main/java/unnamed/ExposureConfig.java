/*
 * Maps a layout tag to a statistics-reporting view of the same kind, through one factory shared in
 * a static field. Each case builds its view from the given context and attributes, so the new view
 * reads the same layout attributes as the view it stands for. Tags that are not listed yield null.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.qq.reader.statistics.hook.view.HookAppCompatButton;
import com.qq.reader.statistics.hook.view.HookAppCompatCheckBox;
import com.qq.reader.statistics.hook.view.HookAppCompatEditText;
import com.qq.reader.statistics.hook.view.HookAppCompatImageButton;
import com.qq.reader.statistics.hook.view.HookAppCompatImageView;
import com.qq.reader.statistics.hook.view.HookAppCompatRadioButton;
import com.qq.reader.statistics.hook.view.HookAppCompatTextView;
import com.qq.reader.statistics.hook.view.HookButton;
import com.qq.reader.statistics.hook.view.HookCheckBox;
import com.qq.reader.statistics.hook.view.HookConstraintLayout;
import com.qq.reader.statistics.hook.view.HookCoordinatorLayout;
import com.qq.reader.statistics.hook.view.HookEditText;
import com.qq.reader.statistics.hook.view.HookFloatingActionButton;
import com.qq.reader.statistics.hook.view.HookFrameLayout;
import com.qq.reader.statistics.hook.view.HookImageView;
import com.qq.reader.statistics.hook.view.HookLinearLayout;
import com.qq.reader.statistics.hook.view.HookListView;
import com.qq.reader.statistics.hook.view.HookProgressBar;
import com.qq.reader.statistics.hook.view.HookRadioButton;
import com.qq.reader.statistics.hook.view.HookRadioGroup;
import com.qq.reader.statistics.hook.view.HookRecyclerView;
import com.qq.reader.statistics.hook.view.HookRelativeLayout;
import com.qq.reader.statistics.hook.view.HookSwitchCompat;
import com.qq.reader.statistics.hook.view.HookTextView;
import com.qq.reader.statistics.hook.view.HookView;
import com.qq.reader.statistics.hook.view.HookViewPager;

/** Settings of the exposure statistics. */
public class ExposureConfig {
    /** Makes the views of the statistics screens' layouts. */
    public static ViewFactory viewFactory = new ViewFactory();

    /**
     * Has no fields, so the single static instance in viewFactory can serve every caller.
     */
    public static class ViewFactory {
        /**
         * The statistics view (com.qq.reader.statistics.hook.view) for a layout tag naming the view
         * it stands for (a platform view by its short name, a library view by its full one); null for
         * any other tag.
         */
        public View createView(View parent, String name, Context context, AttributeSet attrs) {
            // The match is exact and case-sensitive: "TextView" matches, but
            // "android.widget.TextView" or "textview" fall through to default. A null name throws
            // NullPointerException, as any switch on a null String does in Java.
            switch (name) {
                // Short names cover the platform's own widgets, which layouts write without a
                // package.
                case "View": return new HookView(context, attrs);
                case "TextView": return new HookTextView(context, attrs);
                case "Button": return new HookButton(context, attrs);
                case "EditText": return new HookEditText(context, attrs);
                case "ImageView": return new HookImageView(context, attrs);
                case "CheckBox": return new HookCheckBox(context, attrs);
                case "RadioButton": return new HookRadioButton(context, attrs);
                case "RadioGroup": return new HookRadioGroup(context, attrs);
                case "ProgressBar": return new HookProgressBar(context, attrs);
                // ListView is the only platform list here; tags such as GridView or ScrollView get
                // null.
                case "ListView": return new HookListView(context, attrs);
                // Containers are mapped as well as single widgets, so a layout's groups can also
                // become statistics views.
                case "FrameLayout": return new HookFrameLayout(context, attrs);
                case "LinearLayout": return new HookLinearLayout(context, attrs);
                case "RelativeLayout": return new HookRelativeLayout(context, attrs);
                // Library views must be written with their full class names; a short tag such as
                // AppCompatTextView does not match and returns null.
                case "androidx.appcompat.widget.AppCompatTextView": return new HookAppCompatTextView(context, attrs);
                case "androidx.appcompat.widget.AppCompatButton": return new HookAppCompatButton(context, attrs);
                case "androidx.appcompat.widget.AppCompatEditText": return new HookAppCompatEditText(context, attrs);
                case "androidx.appcompat.widget.AppCompatImageView": return new HookAppCompatImageView(context, attrs);
                case "androidx.appcompat.widget.AppCompatImageButton": return new HookAppCompatImageButton(context, attrs);
                case "androidx.appcompat.widget.AppCompatCheckBox": return new HookAppCompatCheckBox(context, attrs);
                case "androidx.appcompat.widget.AppCompatRadioButton": return new HookAppCompatRadioButton(context, attrs);
                // SwitchCompat is the only switch listed, so a platform Switch tag gets null.
                case "androidx.appcompat.widget.SwitchCompat": return new HookSwitchCompat(context, attrs);
                case "androidx.constraintlayout.widget.ConstraintLayout": return new HookConstraintLayout(context, attrs);
                case "androidx.coordinatorlayout.widget.CoordinatorLayout": return new HookCoordinatorLayout(context, attrs);
                case "androidx.recyclerview.widget.RecyclerView": return new HookRecyclerView(context, attrs);
                case "androidx.viewpager.widget.ViewPager": return new HookViewPager(context, attrs);
                // Material's floating action button is also matched only by its full class name.
                case "com.google.android.material.floatingactionbutton.FloatingActionButton":
                    return new HookFloatingActionButton(context, attrs);
                // Any other tag, including a custom view's, returns null, which tells the caller
                // that no statistics view was made.
                default: return null;
            }
        }
    }
}
