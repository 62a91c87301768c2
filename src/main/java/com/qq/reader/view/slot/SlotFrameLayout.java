/*
 * Swaps a single inflated layout in and out of this frame, keeping removed children in a recycler
 * keyed by layout id so that showing a layout again can reuse a view instead of inflating it. Each
 * child is marked with its layout id under a fixed tag key, and both removeAllViews and showSlot
 * read that tag.
 */
package com.qq.reader.view.slot;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.ViewFinder;
import unnamed.ViewRecycler2;

public class SlotFrameLayout extends FrameLayout {
   /**
    * Holds views taken out of this frame, looked up again by their layout id.
    */
   public ViewRecycler2 viewCache = new ViewRecycler2(10);
   public static final int slotTagKey = 2113135563;

   public SlotFrameLayout(Context context) {
      this(context, null);
   }

   public SlotFrameLayout(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public SlotFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
   }

   @Override
   public void removeAllViews() {
      int count = getChildCount();
      // Recycling stops at the first child without a layout-id tag, so tagged children after it
      // are removed without being cached.
      for(int i=0;i<count;i++) {
         View child = getChildAt(i);
         Object o = child.getTag(slotTagKey);
         if(o != null) {
            int layoutId = (Integer) o;
            viewCache.recycle(layoutId,child);
         } else {
            break;
         }
      }
      super.removeAllViews();
   }



   public void showSlot(int layoutId) {
      // Rebuilds only when the frame does not already hold exactly one child tagged with this
      // layout id, so calling showSlot twice with the same id leaves the view untouched.
      if(getChildCount() != 1 || getChildAt(0).getTag(slotTagKey) == null || (Integer)getChildAt(0).getTag(slotTagKey) != layoutId) {
         this.removeAllViews();
         setTag(ViewFinder.tagKey,null);
         View cachedView = viewCache.obtain(layoutId);
         if(cachedView == null) {
            cachedView = LayoutInflater.from(getContext()).inflate(layoutId,this,false);
         }
         // Tagging the view with its layout id lets the next removeAllViews recycle it under that
         // id.
         cachedView.setTag(slotTagKey,layoutId);
         addView(cachedView);
      }
   }
}
