package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

/**
 * The inflater of the statistics screens (HookApplication, HookActivity, HookFragmentActivity,
 * HookAppCompatActivity): a platform view's tag is made by ExposureConfig.viewFactory (the statistics
 * view standing for it); any other the way the platform's inflater makes it.
 */
public class HookLayoutInflater extends LayoutInflater {
    private static final String[] PREFIXES = {"android.widget.", "android.webkit.", "android.app."};

    public HookLayoutInflater(LayoutInflater original, Context newContext) {
        super(original, newContext);
    }

    @Override
    public LayoutInflater cloneInContext(Context newContext) {
        return new HookLayoutInflater(this, newContext);
    }

    @Override
    protected View onCreateView(String name, AttributeSet attrs) throws ClassNotFoundException {
        View view = ExposureConfig.viewFactory.createView(null, name, getContext(), attrs);
        if (view != null) {
            return view;
        }
        for (String prefix : PREFIXES) {
            try {
                view = createView(name, prefix, attrs);
                if (view != null) {
                    return view;
                }
            } catch (ClassNotFoundException e) {
                // the next package, then android.view
            }
        }
        return super.onCreateView(name, attrs);
    }
}
