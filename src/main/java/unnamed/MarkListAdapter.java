/*
 * Binds Mark rows into the category_detail_list_item layout, keeping one CategoryBookViewHolder
 * per inflated view in its tag. Each row gets the short name, type and private tags, a status line
 * built by bindStatusText, and a cover image loaded through ImageLoader3. If the cover fails to
 * load, the holder's book-type area shows the full book name instead. displayMode and checkedMarks
 * are read on every getView call, so changes from setDisplayMode or setMarks show once rows are
 * rebound.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.qq.reader.R;
import com.qq.reader.common.db.handle.OnlineTagHandle;
import com.qq.reader.cservice.onlineread.OnlineTag;
import com.qq.reader.framework.mark.Mark;

import java.util.ArrayList;

/**
 * List adapter for Mark rows; outside mode 10101, each row shows a checkbox that mirrors
 * membership in checkedMarks.
 */
public class MarkListAdapter extends BookshelfAdapter
{
    /**
     * contains() relies on Mark.equals. setMarks stores the caller's list itself, so changes the
     * caller makes later are visible here.
     */
    public ArrayList<Mark> checkedMarks;
    /**
     * Starts at 10101, the mode in which getView hides the checkbox.
     */
    public int displayMode;
    
    public MarkListAdapter(final Context context) {
        super(context, false);
        this.checkedMarks = new ArrayList<Mark>();
        this.displayMode = 10101;
    }
    
    @Override
    public View getView(final int n, View convertView, final ViewGroup viewGroup) {
        CategoryBookViewHolder categoryBookViewHolder;
        // The holder is created only for a freshly inflated view; recycled views reuse the one in
        // their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.category_detail_list_item, (ViewGroup)null);
            final CategoryBookViewHolder categoryBookViewHolder2 = new CategoryBookViewHolder(convertView);
            categoryBookViewHolder = categoryBookViewHolder2;
            convertView.setTag(categoryBookViewHolder2);
        }
        else {
            categoryBookViewHolder = (CategoryBookViewHolder)convertView.getTag();
        }
        final Mark mark = (Mark)this.getItem(n);
        // A null mark leaves the recycled view showing whatever row it last displayed.
        if (mark == null) {
            return convertView;
        }
        categoryBookViewHolder.setBookName(mark.getBookShortName());
        categoryBookViewHolder.checkHash(mark.getBookShortName());
        categoryBookViewHolder.hideTypeTag(mark.getType());
        this.bindStatusText(mark, categoryBookViewHolder);
        if (this.displayMode == 10101) {
            categoryBookViewHolder.setCheckVisible(false);
        }
        else {
            categoryBookViewHolder.setCheckVisible(true);
            categoryBookViewHolder.setChecked(this.checkedMarks.contains(mark));
        }
        categoryBookViewHolder.setPrivateTagVisible(mark.getPrivateProperty());
        categoryBookViewHolder.hideBookType();
        final String bookName = mark.getBookName();
        final CategoryBookViewHolder holder = categoryBookViewHolder;
        // bookName and holder are final copies so the anonymous listener can use them after
        // getView returns.
        ImageLoader3.getInstance(this.context).loadImage(mark.getImageURI(), categoryBookViewHolder.cover, ImageOptions.getInstance().getDefaultOptions(), new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(final GlideException ex, final Object o, final Target<Drawable> target, final boolean b) {
                holder.setBookType(bookName);
                // Returning true tells Glide that the failure was handled, so Glide does not apply
                // its own error handling to the target.
                return true;
            }
            
            @Override
            public boolean onResourceReady(final Drawable drawable, final Object o, final Target<Drawable> target, final DataSource dataSource, final boolean b) {
                // Returning false lets Glide set the loaded drawable on the cover view as usual.
                return false;
            }
        });
        return convertView;
    }
    
    public void setDisplayMode(final int displayMode) {
        this.displayMode = displayMode;
    }
    
    /**
     * Builds the chapter line. For a book with a positive id it shows the author if the book was
     * never read and has no new content. Otherwise it uses the online tag's chapter counts when
     * the type is not 1 and a tag exists, and the percent string in any other case. For other ids
     * it shows the percent if the book was read, and "未读" if not.
     */
    public final void bindStatusText(final Mark mark, final CategoryBookViewHolder categoryBookViewHolder) {
        final String endChapter = mark.getLastUpdateChapter();
        final String chapter = mark.getLastReadChapterName();
        final StringBuilder builder = new StringBuilder();
        // Looked up by the decimal string of the book id before the id is checked, so a
        // non-positive id also triggers a lookup.
        final OnlineTag onlineTag = OnlineTagHandle.getInstance().getOnlineTag(String.valueOf(mark.getBookId()));
        if (mark.getBookId() > 0L) {
            if (mark.getReadTime() <= 0L && !mark.hasNewContent()) {
                builder.append(mark.getAuthor());
            }
            else if (mark.getType() != 1 && onlineTag != null) {
                // Equal total and current chapter counts mean the last chapter was reached. An
                // isFinish value of 1 then says the whole book is read; anything else says "read
                // to latest" plus the last-read chapter name if there is one.
                if (onlineTag.getTotalChapterCount() == onlineTag.getCurChapterId()) {
                    if (mark.getIsFinish() == 1) {
                        builder.append("已读完整本");
                    }
                    else {
                        builder.append("读至最新");
                        if (!TextUtils.isEmpty(chapter)) {
                            builder.append(chapter);
                        }
                    }
                }
                else {
                    int n = onlineTag.getCurChapterId();
                    // Reaching here with no read time means hasNewContent was true, so every
                    // chapter counts as unread. Example: total 120 and current 100 give "120章未读"
                    // unread, but "20章未读" once read.
                    if (mark.getReadTime() <= 0L) {
                        n = 0;
                    }
                    final int n2 = onlineTag.getTotalChapterCount() - n;
                    final StringBuilder sb = builder;
                    int n3;
                    // Clamps to zero when the current chapter is past the total. Example: total 50
                    // and current 52 give "0章未读".
                    if (n2 >= 0) {
                        n3 = n2;
                    }
                    else {
                        n3 = 0;
                    }
                    sb.append(n3);
                    builder.append("章未读");
                    // The latest-update suffix is added only when there is new content and a
                    // non-empty last-update chapter. Example: "20章未读·更新至" followed by that
                    // chapter.
                    if (mark.hasNewContent() && !TextUtils.isEmpty(endChapter)) {
                        builder.append("·更新至" + endChapter);
                    }
                }
            }
            else {
                builder.append(mark.getPercentStr());
            }
        }
        else if (mark.getReadTime() > 0L) {
            builder.append(mark.getPercentStr());
        }
        else {
            builder.append("未读");
        }
        categoryBookViewHolder.setChapterName(builder.toString());
    }
    
    public void setMarks(final ArrayList<Mark> checkedMarks) {
        this.checkedMarks = checkedMarks;
    }
}
