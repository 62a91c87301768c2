/*
 * Builds and shows the reader's top-bar popup menu for a book page. populateMenu creates the
 * ReadMenuPopup on first use and fills it from the current MenuState and the stored bookmark
 * record; on later calls it updates those entries in place. toggleMenu runs populateMenu and then
 * shows or hides the popup. Selecting an item closes the popup and forwards the item id to the
 * listener set through setMenuListener. The popup is held in topBarMenu and shared by all methods.
 */
package unnamed;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.qq.reader.R;
import com.qq.reader.appconfig.Config;
import com.qq.reader.common.db.handle.BookmarkHandle;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.framework.mark.Mark;

public class ReadPageTopMenu {
   public Activity activity;
   public Mark mark = null;
   public ReadMenuPopup topBarMenu;
   public ReadMenuModel.MenuActionListener menuListener;

   public ReadPageTopMenu(Activity activity, Mark mark) {
      this.activity = activity;
      this.mark = mark;
   }

   /**
    * An ideaState of 0 shows the not-supported label and any other value shows the normal idea
    * label, both under item id 1010.
    */
   public final void addIdeaMenuItem(final int ideaState) {
      topBarMenu.addMenuItemWithLabel(this.getString(ideaState == 0 ? R.string.readpage_topbar_idea_not_support : R.string.readpage_topbar_idea), R.drawable.readpage_bottom_idea, R.drawable.readpage_bottom_idea, 1010, "隐藏");
   }

   /**
    * Does nothing when the activity, the state or its data is missing. The first call decides
    * which items exist. Later calls only refresh labels and icons, remove the private/public item,
    * and add fans or idea items that are absent. Search, detail and report are added only on the
    * first call, so a popup first built outside a book state never gains detail or report.
    */
   public final void populateMenu(final ReadMenuModel.MenuState state) {
      if (activity != null && state != null && state.getData() != null) {
         // book-related entries are shown for type 1 or when the current mark belongs to a real book
         boolean isBookState = state.getType() == 1 || (this.mark != null && this.mark.getBookId() > 0L);
         // True means landscape; it is cleared below unless the screen is wider than it is tall.
         boolean orientationFlag = true;
         if (this.topBarMenu == null) {
            this.topBarMenu = new ReadMenuPopup(this.activity, 1, (int)this.activity.getResources().getDimension(R.dimen.read_page_top_bar_width), 1, isBookState, state);
            this.topBarMenu.setEnableNightMask(false);
            this.topBarMenu.applyNightMode(Config.ReadConfig.nightMode);
            if (state.isBookmarked()) {
               this.topBarMenu.addMenuItem(this.getString(R.string.readpage_topbar_bookmark_cancel), R.drawable.readpage_bottom_cancel_bookmark, R.drawable.readpage_bottom_cancel_bookmark, 1011, false);
            } else {
               this.topBarMenu.addMenuItem(this.getString(R.string.readpage_topbar_bookmark), R.drawable.readpage_bottom_bookmark, R.drawable.readpage_bottom_bookmark, 1011, false);
            }

            if (this.mark != null) {
               // Looks up the stored bookmark record for this book by its id as a string; the
               // record's private property decides the 1015 entry.
               Mark bookMark = BookmarkHandle.getInstance().getMarkByBookId("" + this.mark.getBookId(), true);
               if (bookMark != null) {
                  // Property 1 shows the private icon, and 0 shows the public icon with the last
                  // flag set; any other value adds no entry.
                  if (bookMark.getPrivateProperty() == 1) {
                     this.topBarMenu.addMenuItem(this.getString(R.string.readpage_topbar_read_private), R.drawable.readpage_bottom_read_private, R.drawable.readpage_bottom_read_private, 1015, false);
                  } else if (bookMark.getPrivateProperty() == 0) {
                     this.topBarMenu.addMenuItem(this.getString(R.string.readpage_topbar_read_private), R.drawable.readpage_bottom_read_public, R.drawable.readpage_bottom_read_public, 1015, true);
                  }
               }
            }

            this.topBarMenu.addMenuItem(this.getString(R.string.readpage_topbar_search), R.drawable.readpage_bottom_search, R.drawable.readpage_bottom_search, 1012, false);
            if (isBookState) {
               if (!this.topBarMenu.hasMenuItem(1016)) {
                  this.topBarMenu.addMenuItem(this.getString(R.string.readpage_topbar_fans), R.drawable.readpage_bottom_fans_normal, R.drawable.readpage_bottom_fans_normal, 1016, false, 2);
               }

               this.topBarMenu.addMenuItem(this.getString(R.string.readpage_topbar_detail), R.drawable.readpage_bottom_detail, R.drawable.readpage_bottom_detail, 1013, false);
               this.addIdeaMenuItem(state.getIdeaState());
               this.topBarMenu.addMenuItem(this.getString(R.string.readpage_topbar_report), R.drawable.readpage_bottom_report, R.drawable.readpage_bottom_report, 1017, false);
            }

            // Any selection first closes the popup, then passes the item id to the listener with a
            // null second argument; the callback returns false for every id.
            this.topBarMenu.setMenuListener(new MenuItemListener() {
               @Override
               public boolean onMenuItemSelected(int id) {
                  if (ReadPageTopMenu.this.topBarMenu != null) {
                     ReadPageTopMenu.this.topBarMenu.cancel();
                  }

                  if (ReadPageTopMenu.this.menuListener != null) {
                     ReadPageTopMenu.this.menuListener.onMenuAction(id, null);
                  }

                  return false;
               }
            });
         } else {
            if (state.isBookmarked()) {
               this.topBarMenu.updateMenuItem(this.getString(R.string.readpage_topbar_bookmark_cancel), R.drawable.readpage_bottom_cancel_bookmark, R.drawable.readpage_bottom_cancel_bookmark, 1011, false);
            } else {
               this.topBarMenu.updateMenuItem(this.getString(R.string.readpage_topbar_bookmark), R.drawable.readpage_bottom_bookmark, R.drawable.readpage_bottom_bookmark, 1011, false);
            }

            if (this.mark != null) {
               Mark bookMark = BookmarkHandle.getInstance().getMarkByBookId("" + this.mark.getBookId(), true);
               if (bookMark != null) {
                  if (bookMark.getPrivateProperty() == 1) {
                     this.topBarMenu.updateMenuItem(this.getString(R.string.readpage_topbar_read_private), R.drawable.readpage_bottom_read_private, R.drawable.readpage_bottom_read_private, 1015, false);
                  } else if (bookMark.getPrivateProperty() == 0) {
                     this.topBarMenu.updateMenuItem(this.getString(R.string.readpage_topbar_read_private), R.drawable.readpage_bottom_read_public, R.drawable.readpage_bottom_read_public, 1015, true);
                  }
               } else {
                  // When the book no longer has a stored record, the private/public entry is
                  // dropped rather than left stale.
                  this.topBarMenu.removeMenuItem(1015);
               }
            }

            if (isBookState) {
               if (!this.topBarMenu.hasMenuItem(1016)) {
                  this.topBarMenu.addMenuItem(this.getString(R.string.readpage_topbar_fans), R.drawable.readpage_bottom_fans_normal, R.drawable.readpage_bottom_fans_normal, 1016, false, 2);
               }

               // Refreshes the idea label when the entry exists and adds it otherwise, so a popup
               // first built outside a book state can still gain it.
               if (this.topBarMenu.hasMenuItem(1010)) {
                  this.topBarMenu.updateMenuItemWithLabel(this.getString(state.getIdeaState() == 0 ? R.string.readpage_topbar_idea_not_support : R.string.readpage_topbar_idea), R.drawable.readpage_bottom_idea, R.drawable.readpage_bottom_idea, 1010, "显示");
               } else {
                  this.addIdeaMenuItem(state.getIdeaState());
               }
            }
         }

         DisplayMetrics dm = this.activity.getResources().getDisplayMetrics();
         ReadMenuPopup popup = this.topBarMenu;
         // Equal width and height count as portrait: 1080x1920 gives false, while 1920x1080 keeps
         // true.
         if (dm.widthPixels <= dm.heightPixels) {
            orientationFlag = false;
         }

         popup.refreshLayout(orientationFlag, isBookState);
      }
   }

   public void dismissMenu() {
      if (this.topBarMenu != null) {
         this.topBarMenu.cancel();
      }

   }

   /**
    * Returns an empty string when no activity is attached, so item labels come out empty.
    */
   public final String getString(int id) {
      return this.activity != null ? this.activity.getResources().getString(id) : "";
   }

   /**
    * False when the popup has not been built yet.
    */
   public boolean isMenuShowing() {
      return this.topBarMenu != null ? this.topBarMenu.isShowing() : false;
   }

   /**
    * Has no effect before the popup exists; populateMenu applies Config.ReadConfig.nightMode when
    * it creates the popup.
    */
   public void setNightMode(boolean nightMode) {
      if (this.topBarMenu != null) {
         this.topBarMenu.applyNightMode(nightMode);
      }

   }

   public void setMenuListener(ReadMenuModel.MenuActionListener listener) {
      this.menuListener = listener;
   }

   /**
    * Populates first so the entries match the state before the popup is shown, and records
    * statistic event_B183 on each show. Nothing is shown or hidden if the popup could not be built
    * or the activity is gone or finishing.
    */
   public void toggleMenu(ReadMenuModel.MenuState state) {
      this.populateMenu(state);
      if (this.topBarMenu != null && this.activity != null && !this.activity.isFinishing()) {
         if (!this.topBarMenu.isShowing()) {
            this.topBarMenu.show();
            RDM.stat("event_B183", null, this.activity);
         } else {
            this.topBarMenu.cancel();
         }

      }
   }
}
