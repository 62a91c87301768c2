/*
 * Renders one book as a left-cover list row with an add-to-shelf button. setViewData stores the
 * model and fills in the cover, cover tag, rank tag, title, intro and category. It then hides the
 * type tag, looks up the button, and labels it by whether the bookmark store already holds a
 * record for the book's id. When the model carries an IntHolder, its value is a style id. That id
 * drives applyLineStyle and also decides which bottom component to show. Each candidate in
 * bottomComponentIds is asked to apply the style, and those that accept are shown and given the
 * holder.
 */
package com.qq.reader.module.bookstore.qnative.card.bookview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.common.db.handle.BookmarkHandle;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.view.CustomTailIconTextView;
import com.qq.reader.view.RoundTagView;

import org.json.JSONObject;

import unnamed.BookBottomComponent;
import unnamed.BookViewData;
import unnamed.DataBindableView;
import unnamed.ImageLoader3;
import unnamed.ImageOptions;
import unnamed.IntHolder;
import unnamed.ReaderApplication;
import unnamed.ViewFinder;

public class SingleBookItemViewWithAddShelf extends RelativeLayout implements DataBindableView<BookViewData>{
	/**
	 * Model from the last setViewData call, which may be null; refreshAddShelfButton reads its
	 * book id.
	 */
	public BookViewData singleBookModel;
	/**
	 * Last bottom component that accepted the current style, or null when the model had no holder;
	 * getSingleBookBottomComponent returns it.
	 */
	public BookBottomComponent bottomComponent;
	// 底部控件可能出现的id列表
	public int[] bottomComponentIds = {
			R.id.bottom_common,
			R.id.bottom_two_right_text,
			R.id.bottom_button
	};
	/**
	 * Stays null until the first non-null bind looks it up, so setAddVisable and setButtonEnable
	 * need a prior setViewData.
	 */
	public Button addShelfButton = null;

    public SingleBookItemViewWithAddShelf(Context context) {
    	  // Delegates through the two-argument constructor to the three-argument one, where
    	  // inflation, padding and background are set.
    	  this(context, null);
    }
      
    public SingleBookItemViewWithAddShelf(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
    }

    @Override
	public void setViewData(BookViewData data) {
		this.singleBookModel = data;
		// A null model is stored, but every child view keeps its state from the previous bind.
		if (data != null) {
			setBookCover(data.coverUrl);
			setBookCoverTag(data.tagType);
			setBookRankTag(data.rankTag);
			setBookName(data.title);
			setBookIntro(data.getDescription());
			setBookNameRightText(data.getCategory());

			hideTypeTag();

			// 更新加书架按钮
			addShelfButton = (Button) findViewById(R.id.bt_add_shelf);
			// Must come after the button lookup above and after singleBookModel is assigned,
			// because the refresh reads both.
			refreshAddShelfButton();

			// When there is no holder, the bottom components are hidden and the line style is left
			// as it was on the previous bind.
			IntHolder h = data.getExtra();
			if (h != null) {
				int styleId = h.value;
				applyLineStyle(styleId);

				// Every candidate gets applyStyle. If several accept, all of them stay visible but
				// bottomComponent ends as the last one. For example, if bottom_common and
				// bottom_button both accept, the field holds bottom_button.
				for (int bottomId : bottomComponentIds) {
					BookBottomComponent b = (BookBottomComponent) ViewFinder.find(this, bottomId);
					boolean supported = b.applyStyle(styleId);
					if (supported) {
						// 记录支持该样式的底部控件
						bottomComponent = b;
						b.setVisibility(VISIBLE);
						b.setData(h);
					} else {
						// 不支持的底部控件统一隐藏
						b.setVisibility(GONE);
					}
				}
			} else {
				bottomComponent = null;
				for (int bottomId : bottomComponentIds) {
					ViewFinder.find(this, bottomId).setVisibility(GONE);
				}
			}
		}
	}

    /**
     * Padding of 16dp horizontally and 12dp vertically is converted to pixels. Clipping is turned
     * off so children can draw into the padding.
     */
    public SingleBookItemViewWithAddShelf(Context context, AttributeSet attrs, int defStyle) {  
      super(context, attrs, defStyle);
      // 初始化xml
      LayoutInflater.from(context).inflate(R.layout.qr_layout_left_cover_book_view_addshelf, this, true);
      this.setPadding(Utility.dip2px(16), Utility.dip2px(12), Utility.dip2px(16), Utility.dip2px(12));
      this.setBackground(getResources().getDrawable(R.drawable.concept_card_bg_selector));
      setClipChildren(false);
      setClipToPadding(false);
    } 
    
    private void setBookCover(String url) {
    	ImageView cover = (ImageView) ViewFinder.find(this, R.id.iv_book_cover);
		// An empty URL or a missing cover view leaves any image loaded earlier in place.
		if (!TextUtils.isEmpty(url) && cover != null) {
	        ImageLoader3.with(getContext())
	                .load(url, cover, ImageOptions.getDefault().build());
		}
    }

    private void setBookCoverTag(int tagType) {
    	TextView v = (TextView) ViewFinder.find(this, R.id.tv_book_tag);
		if (v != null) {
			// Tag type 0 means no tag and hides the view.
			if (tagType == 0) {
				v.setVisibility(GONE);
			} else {
				((Utility.BookTagUtil) null).setTag(v, tagType);
			}
		}
    }

    private void setBookRankTag(JSONObject rankTag) {
    	TextView v = (TextView) ViewFinder.find(this, R.id.iv_book_rankTag);
    	Utility.RankTagUtil.setRankTag(v, rankTag);
	}

    private void setBookName(CharSequence name) {
		// Passes 0 so no trailing drawable is added to the title.
		setTitleWithDrawable(name, 0);

	}

	private void setBookIntro(String intro){
    	TextView v = (TextView) ViewFinder.find(this, R.id.concept_content);
    	if (v != null) {
	    	if (!TextUtils.isEmpty(intro)) {
		        v.setText(intro);
		        v.setVisibility(VISIBLE);
	    	} else {
	    		v.setVisibility(GONE);
	    	}
        }
    }

    private void setBookNameRightText(String text){
    	TextView v = (TextView) ViewFinder.find(this, R.id.tv_category);
		if (!TextUtils.isEmpty(text)) {
	        v.setText(text);
	        v.setVisibility(VISIBLE);
		} else {
    		v.setVisibility(GONE);
		}
    }

	public final void setTitleWithDrawable(CharSequence title, int drawableId) {
		TextView titleView = (TextView) ViewFinder.find(this, R.id.concept_title);

		// An empty title leaves the previous text in place rather than clearing it. A drawableId
		// of 0 adds no icon but does not remove one set earlier.
		if (titleView == null || TextUtils.isEmpty(title)) return;

		titleView.setText(title);
		if (drawableId != 0) {
			Drawable drawable = getResources().getDrawable(drawableId);
			if (drawable != null) {
				titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
			}
		}
	}

	/**
	 * 刷新加书架按钮显示
	 */
	public final void refreshAddShelfButton() {
		if(addShelfButton != null) {
			// The id string must parse as a long, or NumberFormatException is thrown. An id of 0
			// leaves the button text and enabled state unchanged.
			long bookId = Long.parseLong(singleBookModel.getBookId());
			if(bookId != 0l) {
				Object item = BookmarkHandle.getInstance()
						.getMarkByBookId(String.valueOf(bookId));
				// No bookmark record means the book is not on the shelf, so the button stays
				// clickable; a record disables it.
				if(null == item){
					addShelfButton.setText("加书架");
					addShelfButton.setEnabled(true);
				}else{
					addShelfButton.setText("在书架");
					addShelfButton.setEnabled(false);
				}
			}
		}
	}
	
	public BookViewData getSingleBookModel() {
		return singleBookModel;
	}


	public BookBottomComponent getSingleBookBottomComponent() {
		return bottomComponent;
	}
	
	/**
	 * 隐藏右上角的类型标签
	 */
	public void hideTypeTag() {
		RoundTagView typeTv = (RoundTagView) ViewFinder.find(this, R.id.type_tag_tv);
		typeTv.setVisibility(GONE);
	}

	public void setAddVisable(boolean isVisable) {
		if (isVisable) {
			addShelfButton.setVisibility(VISIBLE);
		} else {
			addShelfButton.setVisibility(GONE);
		}
	}

	public void setButtonEnable(boolean isEnable) {
		if (isEnable) {
			// Unlike refreshAddShelfButton, these labels come from string resources; true enables
			// the button and false disables it.
			addShelfButton.setText(ReaderApplication.getApp().getResources().getString(R.string.singlecard_addshelf_already));
			addShelfButton.setEnabled(true);
		} else {
			addShelfButton.setText(ReaderApplication.getApp().getResources().getString(R.string.singlecard_addshelf_finish));
			addShelfButton.setEnabled(false);
		}
	}

	public final void applyLineStyle(int rawLineStyle) {
		// Style 6 limits the intro to one line. Style 7 sets title line spacing to 1.3x and caps
		// the custom title at two lines. Other ids change nothing, and neither branch undoes the
		// other, so a reused view keeps changes from earlier styles.
		if (rawLineStyle == 6) {
			TextView tv = ((TextView) ViewFinder.find(this, R.id.concept_content));
			tv.setSingleLine();
		} else if (rawLineStyle == 7) {
			TextView tv = ((TextView) ViewFinder.find(this, R.id.concept_title));
			tv.setLineSpacing(0, 1.3f);
			((CustomTailIconTextView) ViewFinder.find(this, R.id.custom_title)).setMaxlines(2);
		}
	}
    
}
