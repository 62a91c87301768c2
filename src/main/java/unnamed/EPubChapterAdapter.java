/*
 * Feeds a list view with EPUB chapter rows. Chapters come in through addItem and addItems. getView
 * draws each row with its name, whether the chapter's file exists on disk, its purchase state, its
 * free flag, its level and whether it is the current chapter. findChapterPosition maps a text
 * offset back to a chapter index and keeps it in position. Purchase state comes from allPurchased
 * or from selectedIndexes, which holds one-based chapter numbers, so rows are checked as index +
 * 1.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qq.reader.R;
import com.qq.reader.common.db.handle.OnlineTagHandle;
import com.qq.reader.module.bookchapter.ChapterAdapterItem;

import format.epub.common.chapter.EPubChapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

public class EPubChapterAdapter extends BaseListAdapter {
   public final ArrayList<EPubChapter> chapters;
   public boolean allPurchased;
   /**
    * -1 highlights no row, since getView compares it with row indexes that start at 0.
    */
   public int curChapter;
   /**
    * Holds the last result of findChapterPosition; the empty-list early return leaves it
    * unchanged.
    */
   public long position;
   /**
    * One-based numbers of chapters bought one at a time; may be null, which isPurchased treats as
    * none.
    */
   public ArrayList<Integer> selectedIndexes;
   public long bookId;

   public EPubChapterAdapter(long bookId) {
      this.allPurchased = false;
      this.curChapter = -1;
      this.bookId = bookId;
      this.chapters = new ArrayList<>();
   }

   @Override
   public void addItem(Object item) {
      // Null and non-EPubChapter items are dropped without error.
      if(item != null && item instanceof EPubChapter) {
         this.chapters.add((EPubChapter)item);
      }

   }

   @Override
   public void addItems(Collection<? extends Object> items) {
      if(items != null) {
         // The cast is unchecked, so elements are not type-tested here the way addItem tests them;
         // getView casts each one again when it draws the row.
         this.chapters.addAll((Collection<? extends EPubChapter>)items);
      }

   }

   @Override
   public void clearItems() {
      this.chapters.clear();
   }

   @Override
   public void setCurChapter(int curChapter) {
      this.curChapter = curChapter;
   }

   @Override
   public int getCount() {
      return this.chapters.size();
   }

   @Override
   public Object getItem(int index) {
      // An index outside 0..size-1 returns null instead of throwing.
      return index < this.getCount() && index >= 0?this.chapters.get(index):null;
   }

   @Override
   public long getItemId(int index) {
      // The row id is just its position, so ids move when the list changes.
      return (long)index;
   }

   @Override
   public View getView(int index, View convertView, ViewGroup parent) {
      ChapterAdapterItem itemView;
      // A recycled row is reused as it is; only a new row is inflated and has init called.
      if(convertView == null) {
         itemView = (ChapterAdapterItem)LayoutInflater.from(ReaderApplication.getApp()).inflate(R.layout.chapterlistitem, parent, false);
         itemView.init();
      } else {
         itemView = (ChapterAdapterItem)convertView;
      }

      EPubChapter chapter = (EPubChapter)this.getItem(index);
      itemView.setText(chapter.getChapterName());
      // A row counts as downloaded only when a path is known for this book and chapter package and
      // a file exists at that path.
      String path = OnlineTagHandle.getChapterFilePath(String.valueOf(this.bookId), chapter.getChapterPackageID());
      if(path != null) {
         if((new File(path)).exists()) {
            itemView.setIsDownloaded(true);
         } else {
            itemView.setIsDownloaded(false);
         }
      } else {
         itemView.setIsDownloaded(false);
      }

      // Purchase numbers are one-based, so row 0 is checked as chapter 1.
      if(this.isPurchased(index + 1)) {
         itemView.setPurchased(true);
      } else {
         itemView.setPurchased(false);
      }

      boolean state;
      // Only a free value of exactly 1 marks the row free.
      if(chapter.getFree() == 1) {
         state = true;
      } else {
         state = false;
      }

      itemView.setIsFree(state);
      itemView.setMarkLevel(chapter.getChapterLevel());
      if(this.curChapter == index) {
         state = true;
      } else {
         state = false;
      }

      itemView.setCurChapter(state);
      return itemView;
   }

   // Finds the index of the chapter that contains the given text offset.
   @Override
   public long findChapterPosition(long offset, int extra) {
      boolean found = true;
      if(this.chapters.size() == 0) {
         return 0L;
      } else if(this.chapters.size() == 0) {
         return 0L;
      } else {
         int index = 0;
         boolean matched = false;

         // Scans in order for the first chapter whose offset is at least the target. An exact
         // match picks that chapter; otherwise it picks the one before, clamped to 0. With offsets
         // 0, 100 and 250 and a target of 150, index 2 (250) stops the scan and the result is 1. A
         // chapter with a negative offset also stops the scan at the previous index.
         while(true) {
            if(index >= this.chapters.size()) {
               // The loop only gets here when no chapter stopped it; every break leaves found
               // true.
               found = matched;
               break;
            }

            EPubChapter chapter = (EPubChapter)this.chapters.get(index);
            if(chapter.getQtextPosition().getOffset() >= offset) {
               if(chapter.getQtextPosition().getOffset() == offset) {
                  this.position = (long)index;
               } else {
                  --index;
                  if(index > 0) {
                     this.position = (long)index;
                  } else {
                     this.position = 0L;
                  }
               }
               break;
            }

            if(chapter.getQtextPosition().getOffset() < 0L) {
               --index;
               if(index > 0) {
                  this.position = (long)index;
               } else {
                  this.position = 0L;
               }
               break;
            }

            ++index;
         }

         // Every offset was below the target, so the last chapter is chosen: offsets 0, 100, 250
         // with target 300 give 2, and a one-chapter list gives 0.
         if(!found) {
            this.position = 0L;
            if(this.chapters.size() - 1 > 0) {
               this.position = (long)(this.chapters.size() - 1);
            }
         }

         return this.position;
      }
   }

   @Override
   public void setAllPurchased(boolean allPurchased) {
      this.allPurchased = allPurchased;
   }

   @Override
   public void setSelectedIndexes(ArrayList<Integer> selectedIndexes) {
      this.selectedIndexes = selectedIndexes;
   }

   public final boolean isPurchased(int chapterIndex) {
      // allPurchased overrides the per-chapter list.
      if(this.allPurchased) {
         return true;
      }

      ArrayList<Integer> indexes = this.selectedIndexes;
      // A null or empty list means no chapter was bought on its own.
      if(indexes != null && indexes.size() != 0) {
         for(Integer index : this.selectedIndexes) {
            if(index.intValue() == chapterIndex) {
               return true;
            }
         }
      }

      return false;
   }
}
