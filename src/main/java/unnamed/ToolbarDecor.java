/*
 * Declares what a toolbar decor exposes to its host window: title, icons and navigation icon,
 * display options and navigation mode, a custom view, an embedded tab view, and visibility,
 * including an animated variant that returns an ActionTab. Its menu methods attach a menu with
 * builder and presenter callbacks. They also let the host show, hide and query the overflow menu,
 * collapse an expanded action view and dismiss any open popups.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.ScrollingTabContainerView;

public interface ToolbarDecor {
   void setCollapsible(boolean collapsible);

   void setHomeAsUp(boolean homeAsUp);

   void setIcon(int resId);

   void setIcon(Drawable icon);

   void setWindowTitle(CharSequence title);

   CharSequence getTitle();

   void setMenuCallbacks(MenuBuilderHost.Callback builderCallback, MenuPresenterHost.Callback presenterCallback);

   Menu getMenu();

   boolean hasExpandedActionView();

   void collapseActionView();

   void setWindowCallback(Window.Callback callback);

   void setMenu(Menu menu, MenuBuilderHost.Callback callback);

   boolean canShowOverflowMenu();

   boolean isOverflowMenuShowing();

   boolean isOverflowMenuShowPending();

   boolean showOverflowMenu();

   boolean hideOverflowMenu();

   void setMenuPrepared();

   void saveHierarchyState();

   void setVisibility(int visibility);

   int getNavigationMode();

   int getDisplayOptions();

   ViewGroup getCustomView();

   void toggleProgress();

   void setNavigationIcon(int resId);

   void setDisplayOptions(int options);

   void setEmbeddedTabView(ScrollingTabContainerView tabView);

   ActionTab startTabAnimation(int visibility, long duration);

   Context getContext();

   void dismissPopups();
}
