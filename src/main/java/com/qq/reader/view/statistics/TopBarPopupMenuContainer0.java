/*
 * Builds a LinearLayout menu entry whose children come from the top_bar_popup_menu_item layout,
 * filled in by whichever of the three constructors creates it. setViewData accepts
 * MenuItemViewData but leaves the view as it is.
 */
package com.qq.reader.view.statistics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.qq.reader.R;

import unnamed.MenuItemViewData;
import unnamed.DataBindableView;

public class TopBarPopupMenuContainer0 extends LinearLayout implements DataBindableView<MenuItemViewData> {
  @Override
  public void setViewData(MenuItemViewData viewData) {

  }

  public TopBarPopupMenuContainer0(Context context) {
    super(context);
    init(context);

  }

  /**
   * Inflating with this as root attaches the layout's views as children of this container. Each
   * constructor calls this once, right after super.
   */
  public final void init(Context context) {
    View.inflate(context, R.layout.top_bar_popup_menu_item, this);
  }

  public TopBarPopupMenuContainer0(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public TopBarPopupMenuContainer0(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }
}
