// Stand-in for the Tencent widget library's AdapterView (not served): the type its list views
// implement, with the item-click listener they report to.
package com.tencent.widget;

import android.view.View;
import android.widget.Adapter;

public interface AdapterView<T extends Adapter> {

    interface OnItemClickListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }
}
