/*
 * Picks a group of column title ids, either from an index or from the index that Config.n.E0
 * returns. It uses that group to filter or mark the column list from
 * WebColumnDatebaseHandle.k().j(false). An instance also keeps four adapter and grid slots, and
 * maps a title id to one of them through columnBounds. The static methods and the slot methods
 * share no state.
 */
package unnamed;

import android.content.Context;
import android.widget.GridView;

import com.qq.reader.appconfig.Config;
import com.qq.reader.module.bookstore.qweb.channel.ColumnWebEntity;
import com.qq.reader.module.bookstore.qweb.channel.WebColumnDatebaseHandle;

import java.util.ArrayList;

public class ColumnSelectionHelper {
   public static String SELECTED_KEY = "current_sel";
   public static String INDEX_KEY = "current_index";

   /**
    * Index 0 maps to BASE_TITLE_IDS, 1 to GROUP_ONE_IDS, 2 to GROUP_TWO_IDS and 3 to
    * GROUP_THREE_IDS. Any other index gives null.
    */
   public static final int[] BASE_TITLE_IDS = {10003, 10004};
   public static final int[] GROUP_ONE_IDS = {10006, 10007, 10008, 10009, 10010, 10011};
   public static final int[] GROUP_TWO_IDS = {10018, 10019, 10020, 10021, 10022};
   public static final int[] GROUP_THREE_IDS = {10023, 10024, 10025, 10026, 10027};
   /**
    * These are ascending upper bounds for the slots: 10004 goes to slot 0, 10005–10017 to slot 1,
    * 10018–10022 to slot 2 and 10023–10027 to slot 3.
    */
   public final int[] columnBounds = {10004, 10017, 10022, 10027};
   public ColumnAdapter firstColumn;
   public ColumnAdapter secondColumn;
   public ColumnAdapter thirdColumn;
   public ColumnAdapter fourthColumn;
   public GridView firstGrid;
   public GridView secondGrid;
   public GridView thirdGrid;
   public GridView fourthGrid;

   /**
    * Returns null when the index is outside 0–3 or the column list is null. Otherwise the result
    * keeps list order.
    */
   public static ArrayList<ColumnWebEntity> getFilteredColumns(Context context, int index) {
      int[] ids = getTitleIdsForIndex(context, index);
      ArrayList<ColumnWebEntity> result = new ArrayList();
      if (ids == null) {
         return null;
      } else {
         ArrayList<ColumnWebEntity> columns = WebColumnDatebaseHandle.k().j(false);
         if (columns == null) {
            return null;
         } else {
            for (ColumnWebEntity column : columns) {
               int titleId = column.getTitleid();
               // the base columns are always included
               if (titleId == 10003 || titleId == 10004) {
                  result.add(column);
                  continue;
               }

               for (int id : ids) {
                  if (column.getTitleid() == id) {
                     result.add(column);
                     break;
                  }
               }
            }
            return result;
         }
      }
   }

   public static int[] getTitleIdsForMode(Context context) {
      // Any value outside 0–3 gives null, and then markSelectedColumns does nothing.
      int index = Config.n.E0(context);
      return index != 0 ? (index != 1 ? (index != 2 ? (index != 3 ? null : GROUP_THREE_IDS) : GROUP_TWO_IDS) : GROUP_ONE_IDS) : BASE_TITLE_IDS;
   }

   public static int[] getTitleIdsForIndex(Context context, int index) {
      return index != 0 ? (index != 1 ? (index != 2 ? (index != 3 ? null : GROUP_THREE_IDS) : GROUP_TWO_IDS) : GROUP_ONE_IDS) : BASE_TITLE_IDS;
   }

   /**
    * Columns outside the group are not cleared, so they keep whatever selected value they already
    * had. The whole list, changed or not, is passed to o.
    */
   public static void markSelectedColumns(Context context) {
      int[] ids = getTitleIdsForMode(context);
      if (ids != null) {
         ArrayList<ColumnWebEntity> columns = WebColumnDatebaseHandle.k().j(false);
         if (columns != null) {
            for (ColumnWebEntity column : columns) {
               int id = column.getTitleid();
               // the base columns are left untouched
               if (id == 10003 || id == 10004) {
                  continue;
               }

               for (int selectedId : ids) {
                  if (column.getTitleid() == selectedId) {
                     column.setSelected(1);
                     break;
                  }
               }
            }
            WebColumnDatebaseHandle.k().o(columns);
         }
      }
   }

   /**
    * The argument is a title id, not a slot. For example, 10019 maps to slot 2 and gives
    * thirdColumn, while ids outside 10004–10027 give null.
    */
   public ColumnAdapter getColumnAt(int index) {
      index = this.getColumnIndex(index);
      return index != 0 ? (index != 1 ? (index != 2 ? (index != 3 ? null : this.fourthColumn) : this.thirdColumn) : this.secondColumn) : this.firstColumn;
   }

   /**
    * Uses the same title-id-to-slot mapping as getColumnAt, but returns the grid.
    */
   public GridView getGridAt(int index) {
      index = this.getColumnIndex(index);
      return index != 0 ? (index != 1 ? (index != 2 ? (index != 3 ? null : this.fourthGrid) : this.thirdGrid) : this.secondGrid) : this.firstGrid;
   }

   // Returns the index of the first column whose upper bound covers the title id, or -1.
   public final int getColumnIndex(int titleId) {
      if (titleId <= 10003) {
         return -1;
      }

      int i = 0;
      while (true) {
         int[] bounds = this.columnBounds;
         if (i >= bounds.length) {
            return -1;
         }

         // The bounds ascend, so the first bound the id does not exceed names its slot. For
         // example, 10012 is above 10004 but not above 10017, so it gives 1.
         if (titleId <= bounds[i]) {
            return i;
         }

         ++i;
      }
   }

   /**
    * The argument order is the slot order that getColumnIndex returns, from 0 to 3.
    */
   public void setColumns(ColumnAdapter first, ColumnAdapter second, ColumnAdapter third, ColumnAdapter fourth) {
      this.firstColumn = first;
      this.secondColumn = second;
      this.thirdColumn = third;
      this.fourthColumn = fourth;
   }

   public void setGridViews(GridView first, GridView second, GridView third, GridView fourth) {
      this.firstGrid = first;
      this.secondGrid = second;
      this.thirdGrid = third;
      this.fourthGrid = fourth;
   }
}
