// Stand-in for the Tencent theme library (not served): a view that re-applies its colours when the
// theme changes.
package com.tencent.theme;

public interface SkinnableView {

    void onThemeChanged();
}
