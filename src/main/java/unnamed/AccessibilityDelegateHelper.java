/*
 * Adapts the framework's accessibility node provider callbacks to overridable methods that work
 * with compat node objects, unwrapping each result before handing it back to the framework. The
 * no-argument constructor picks the provider by SDK level: 19 and up get the subclass that also
 * answers focus lookups, 16 to 18 get the basic bridge, and older levels leave the provider null.
 * Every provider call goes to the owning helper, whose base methods return null or false, so a
 * subclass must override them to expose any virtual views.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.ArrayList;
import java.util.List;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public class AccessibilityDelegateHelper {

    /**
     * Forwards framework provider calls to the owning helper.
     */
    public static class ProviderBridge extends AccessibilityNodeProvider {

        /**
         * Set once at construction; every callback of this bridge is answered by this helper.
         */
        public final AccessibilityDelegateHelper owner;

        public ProviderBridge(AccessibilityDelegateHelper bridge) {
            owner = bridge;
        }

        @Override
        public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
            // A null node from the helper is passed on as null, so no virtual view exists for that
            // id.
            AccessibilityNodeInfoCompat node = owner.getVirtualView(virtualViewId);
            if (node == null) {
                return null;
            }
            return node.unwrap();
        }

        @Override
        public boolean performAction(int virtualViewId, int action, Bundle bundle) {
            return owner.performVirtualAction(virtualViewId, action, bundle);
        }

        @Override
        public List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(String text, int virtualViewId) {
            // A null list is returned as null, not as an empty list; otherwise each compat node is
            // unwrapped in the same order into a new list.
            List<AccessibilityNodeInfoCompat> nodes = owner.findVirtualViewsByText(text, virtualViewId);
            if (nodes == null) {
                return null;
            }
            List<AccessibilityNodeInfo> arrayList = new ArrayList<>();
            int size = nodes.size();
            for (int index = 0; index < size; index++) {
                arrayList.add(nodes.get(index).unwrap());
            }
            return arrayList;
        }
    }

    /**
     * Adds the focus lookup, which the constructor only uses on SDK 19 and up.
     */
    public static class Api19Provider extends ProviderBridge {

        public Api19Provider(AccessibilityDelegateHelper bridge) {
            super(bridge);
        }

        @Override
        public AccessibilityNodeInfo findFocus(int focus) {
            // The focus type is passed through unchanged; null from the helper means no virtual
            // view holds that focus.
            AccessibilityNodeInfoCompat node = owner.findFocusedVirtualView(focus);
            if (node == null) {
                return null;
            }
            return node.unwrap();
        }
    }

    /**
     * Stays null below SDK 16, where the no-argument constructor creates no provider.
     */
    public Object provider;

    public AccessibilityDelegateHelper() {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 19) {
            provider = new Api19Provider(this);
        } else if (sdk >= 16) {
            provider = new ProviderBridge(this);
        }
    }

    /**
     * Takes any provider object as given, with no SDK check.
     */
    public AccessibilityDelegateHelper(Object provider) {
        this.provider = provider;
    }

    /**
     * Default reports no virtual view for any id.
     */
    public AccessibilityNodeInfoCompat getVirtualView(int virtualViewId) {
        return null;
    }

    public AccessibilityNodeInfoCompat findFocusedVirtualView(int focus) {
        return null;
    }

    /**
     * Default handles no action and reports false.
     */
    public boolean performVirtualAction(int virtualViewId, int action, Bundle arguments) {
        return false;
    }

    /**
     * Default returns null, which the bridge passes on as null rather than an empty list.
     */
    public List<AccessibilityNodeInfoCompat> findVirtualViewsByText(
            String text, int virtualViewId) {
        return null;
    }
}
