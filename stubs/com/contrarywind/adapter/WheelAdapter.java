// Stand-in for WheelView (com.contrarywind, not served): the items a WheelView shows.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getCount();

    T getItem(int position);
}
