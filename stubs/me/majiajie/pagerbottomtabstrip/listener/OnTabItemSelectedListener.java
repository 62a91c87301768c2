// Stand-in for PagerBottomTabStrip (me.majiajie.pagerbottomtabstrip, not served): told which tab was chosen.
package me.majiajie.pagerbottomtabstrip.listener;

public interface OnTabItemSelectedListener {
    void onSelected(int index, int old);

    void onRepeat(int index);
}
