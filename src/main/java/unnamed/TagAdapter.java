/*
 * Shows a book's tags in a RecyclerView, one TagItemView per tag, and keeps its own copy of the
 * tag list. Binding a row fills the view and reports the bind to the listener. Tapping a row first
 * opens the hot-tag page through URLCenter with the tag id, tag name and book id, then reports the
 * click. refresh swaps the list and the listener but calls no notify method.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.qq.reader.R;
import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.module.bookstore.qnative.card.tagview.TagItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * TagAdapter 是展示 tag 列表的 Adapter
 */
public class TagAdapter extends RecyclerView.Adapter<TagAdapter.TagViewHolder> {
    public Context context;//上下文，在执行 inflate 缩布局时有用
    public List<TagItem> tags;//tag
    public TagClickListener listener;
    public long bookId;

    public interface TagClickListener {
        void onTagClick(TagItem tagItem, int position);
        void onTagBind(TagItem tagItem, int position);//Bind 的时候的回调
    }

    /**
     * The list is copied, so later changes to the caller's list do not reach the adapter; tags
     * must not be null, since its size is read first.
     */
    public TagAdapter(Context context, final long bookId, List<TagItem> tags, TagClickListener listener) {
        this.context = context;
        this.bookId = bookId;
        this.tags = new ArrayList<TagItem>(tags.size());
        this.tags.addAll(tags);
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    @Override
    public void onBindViewHolder(TagViewHolder holder, final int position) {
        final TagItem item = tags.get(position);
        if (item != null) {
            TagItemView itemView = (TagItemView) holder.itemView;
            itemView.setData(item);
            // Each listener call sits in its own try, so a failing callback stops neither the
            // binding nor, on click, the navigation.
            try {
                if (listener != null) {
                    listener.onTagBind(item, position);
                }
            }catch (Exception e) { e.printStackTrace();}

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        //先点击跳转
                        StringBuilder urlBuilder = new StringBuilder();
                        // Id and name are URI-encoded; for id 12, name "a b" and book 99 the URL
                        // ends with ?tagId=12&tagName=a%20b&bid=99.
                        urlBuilder.append("uniteqqreader://nativepage/feed/recommend_hotTag_secondPage")
                                .append("?")
                                .append("tagId=").append(Uri.encode(String.valueOf(item.getTagId()))).append("&")
                                .append("tagName=").append(Uri.encode(String.valueOf(item.getTagName()))).append("&")
                                .append("bid=").append(bookId);
                        // The view's context is cast to Activity. Any failure here is logged, and
                        // the click callback below still runs.
                        URLCenter.excuteURL((Activity) view.getContext(), urlBuilder.toString(), null);
                    } catch (Exception e) {
                        Logger.e("Error", e.getMessage());
                    }
                    try {
                        //再回调
                        if (listener != null) {
                            listener.onTagClick(item, position);
                        }
                    } catch (Exception e) {e.printStackTrace();}
                }
            });
        }
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so its root gets no layout params from the
        // RecyclerView.
        return new TagViewHolder(View.inflate(context, R.layout.layout_reclyer_tag_item_view, null));
    }

    public class TagViewHolder extends RecyclerView.ViewHolder {
        public TagViewHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * bookId is always updated, but a null or empty list leaves both the old tags and the old
     * listener in place.
     */
    public void refresh(final long bookId, List<TagItem> tags, TagClickListener listener) {
        this.bookId = bookId;
        if (tags != null && tags.size() > 0) {
            if (this.tags == null) {
                this.tags = new ArrayList<TagItem>(tags.size());
                this.tags.addAll(tags);
            } else {
                this.tags.clear();
                this.tags.addAll(tags);
            }
            this.listener = listener;
        }
    }
}
