/*
 * A horizontal-or-vertical LinearLayout that shows one recommended book: every constructor
 * inflates a fixed layout into itself and caches its child views, bindBook fills those views from
 * a RecommendBook, and setJumpButtonDisabled can then override the jump button. The cached fields
 * are set before any bind, because each constructor calls initView right after super.
 */
package com.qq.reader.module.readpage.business.importlocalbook.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.view.QRImageView;

import unnamed.RecommendBook;

public class RecBookView
  extends LinearLayout
{
  /**
   * Public and assigned only in initView, so callers may restyle these children directly.
   */
  public TextView bookName;
  public TextView authorName;
  public TextView jumpButton;
  public TextView tagView;
  public QRImageView coverView;
  
  public RecBookView(Context context)
  {
    super(context);
    initView(context);
  }
  
  public RecBookView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initView(context);
  }
  
  public RecBookView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    initView(context);
  }
  
  /**
   * The same listener goes to both the jump button and the cover, so either click runs one
   * handler; book must not be null.
   */
  public void bindBook(RecommendBook book, View.OnClickListener listener)
  {
    this.bookName.setText(book.getName());
    this.authorName.setText(book.getAuthor());
    this.jumpButton.setText(book.getButtonText());
    this.jumpButton.setOnClickListener(listener);
    this.tagView.setBackgroundResource(R.drawable.bg_book_tag_red);
    // Each bind shows the tag and resets its background, so the view can be rebound to another
    // book.
    this.tagView.setVisibility(View.VISIBLE);
    // price type 2 shows the discount tag, anything else the free tag
    if (book.getPriceType() == 2)
    {
      this.tagView.setText("1折");
    }
    else
    {
      this.tagView.setText("免费");
    }
    this.coverView.setImageDrawable(book.getCover());
    this.coverView.setOnClickListener(listener);
  }
  
  public void initView(Context context)
  {
    // Passing this as root attaches the inflated children to this view, which is why findViewById
    // below finds them.
    android.view.View.inflate(context, R.layout.local_book_not_match_book_view, this);
    this.bookName = ((TextView)findViewById(R.id.book_name));
    this.authorName = ((TextView)findViewById(R.id.author_name));
    this.jumpButton = ((TextView)findViewById(R.id.jump_btn));
    this.tagView = ((TextView)findViewById(R.id.tv_book_tag));
    this.coverView = ((QRImageView)findViewById(R.id.iv_book_cover));
  }
  
  public void setBookNameColor(int color)
  {
    this.bookName.setTextColor(color);
  }
  
  /**
   * Call after bindBook, since bindBook sets the button text and listener again; clearing the
   * listener leaves taps doing nothing.
   */
  public void setJumpButtonDisabled(String text)
  {
    this.jumpButton.setText(text);
    this.jumpButton.setEnabled(false);
    this.jumpButton.setTextColor(getContext().getResources().getColor(R.color.text_color_c104));
    this.jumpButton.setOnClickListener(null);
  }
}
