/*
 * Backs a search suggestion drop-down: holds a list of AbsSearchWords items, the current keyword
 * used for highlighting, and a ListView reference used to forward item clicks. getView inflates
 * one of three layouts by item mType through createItemView (13, 14 or 16, or any other) and fills
 * the row according to getItemViewType: a cover image with a highlighted title, plain keyword
 * text, or a name row with a label tag and optional description. setWords replaces the whole list,
 * appendWords keeps the first item and replaces the rest, and the keyword and parameter collection
 * feed highlighting and statistics.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.qq.reader.R$color;
import com.qq.reader.R$drawable;
import com.qq.reader.R$id;
import com.qq.reader.R;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.stat.commstat.StatisticsManager;
import com.qq.reader.framework.mark.Mark;
import com.qq.reader.module.bookstore.search.AbsSearchWords;
import com.qq.reader.module.bookstore.search.DropDownEditText;
import com.qq.reader.module.bookstore.search.SearchData;
import com.qq.reader.module.bookstore.search.SearchHistory;
import com.qq.reader.module.bookstore.search.SearchParam.ISearchParamCollection;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressWarnings({"unchecked", "rawtypes"})
public class SearchWordsAdapter extends BaseAdapter
    implements DropDownEditText.ItemTextProvider, DropDownEditText.ListViewAttacher {
    
    public Context context;
    // Null until setWords runs; getCount and getItem handle null, but getItemViewType and getView
    // index it directly.
    public ArrayList<AbsSearchWords> words = null;
    public String keyword = null;
    // Read by isExpanded; nothing shown here sets it.
    public boolean expanded;
    public ISearchParamCollection paramCollection;
    // Set through attachToListView; the row click listener forwards to this list's item click
    // listener.
    public ListView listView;
    
    public SearchWordsAdapter(Context paramContext) {
        this.context = paramContext;
    }
    
    @Override
    public void attachToListView(ListView listView) {
        this.listView = listView;
    }
    
    @Override
    public CharSequence getItemText(int position) {
        AbsSearchWords words = (AbsSearchWords) getItem(position);
        // Type 0 gives the keyword, type 14 gives null, and any other type or a missing item gives
        // an empty string.
        if (words != null && words.mType == 0)
            return words.getKeyWord();
        if (words != null && words.mType == 14)
            return null;
        return "";
    }
    
    @Override
    public int getCount() {
        return words != null ? words.size() : 0;
    }
    
    @Override
    public Object getItem(int position) {
        // A null list or a position at or past the end yields null instead of throwing.
        if (words == null || words.size() < position + 1)
            return null;
        return words.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        // Every row reports id 0, which is also the id passed on in forwarded clicks.
        return 0;
    }
    
    @Override
    public int getItemViewType(int position) {
        int type = words.get(position).mType;
        // 13 maps to 0, 14 or 16 to 2, and every other type to 3; value 1 is never produced,
        // though getViewTypeCount reports 4 so ids 0 to 3 are valid.
        return type == 13 ? 0 : ((type == 14 || type == 16 ) ? 2 : 3);
    }
    
    @Override
    public int getViewTypeCount() {
        return 4;
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final AbsSearchWords words = this.words.get(position);
        final int[] iconResIds = words.getIconResIds();
        final View clickedView;
        // A recycled view is reused as is; the list recycles by view type, and each view type
        // matches exactly one of the layouts createItemView picks, so the reused layout fits.
        View itemView = convertView;
        if (itemView == null)
            clickedView = createItemView(context, words, parent);
        else
            clickedView = convertView;
        
        // The listener is reset on every bind so it carries the current position; the forwarded id
        // comes from getItemId.
        clickedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listView != null && listView.getOnItemClickListener() != null) {
                    listView
                        .getOnItemClickListener()
                        .onItemClick(
                            listView,
                            clickedView,
                            position,
                            getItemId(position));
                }
            }
        });
        
        // iconResIds[0] sets the icon, and text2 starts hidden on every bind so a recycled row
        // does not keep an old description.
        ImageView icon = ViewFinder.get(clickedView, R$id.icon);
        if (icon != null)
            icon.setBackgroundResource(iconResIds[0]);
        
        TextView text2 = ViewFinder.get(clickedView, R$id.text2);
        if (text2 != null)
            text2.setVisibility(View.GONE);
        
        final int itemViewType = getItemViewType(position);
        // Types 0 and 1 take the final else branch with the cover image.
        if (itemViewType != 0 && itemViewType != 1) {
            if (itemViewType == 2) {
                // For type 2 the row's root view is cast to TextView, so that layout's root has to
                // be a TextView.
                TextView keywordView = (TextView) clickedView;
                keywordView.setText(words.getKeyWord());
                clickedView.setTag(words);
                BookViewBinder.bind(clickedView, words.getSearchStatData());
            }else {
                boolean isHistory = words instanceof SearchHistory;
                TextView bookNameTextView = ViewFinder.get(clickedView, R$id.book_name_txt);
                // The first non-history row shows the formatted "search by this keyword" text and
                // records event_B212 with any parameters from the collection; other rows show the
                // highlighted keyword through TextFormatter.
                if (!isHistory && position == 0) {
                    String keywordWord = String.format(ReaderApplication.getApp().getString(R.string.search_by_this_keyword), words.getKeyWord());
                    bookNameTextView.setText(highlightKeyword(keywordWord, keyword));
                    HashMap<String, String> map = new HashMap<String, String>();
                    if (paramCollection != null)
                        paramCollection.submitStaticsParam(map);
                    RDM.stat("event_B212", map, ReaderApplication.getApp());
                    StatisticsManager.getInstance().onEvent("event_B212", map);
                } else
                    bookNameTextView.setText(TextFormatter.format(this.context, highlightKeyword(words.getKeyWord(), keyword), bookNameTextView.getTextSize()));

                ImageView ivLabelTag = ViewFinder.get(clickedView, R$id.label_tag);

                // The label is hidden when the second icon id is 0 or the item is a history entry.
                if (iconResIds[1] == 0 || isHistory) {
                    ivLabelTag.setVisibility(View.GONE);
                } else {
                    ivLabelTag.setVisibility(View.VISIBLE);
                    ivLabelTag.setBackgroundResource(iconResIds[1]);
                }
                if (words instanceof SearchData) {
                    boolean isShowTextView = false;
                    SearchData searchData = (SearchData) words;
                    TextView tvDescription = ViewFinder.get(clickedView, R$id.text2);
                    // The description, role name and counts are written in that order, so the last
                    // non-empty one wins while any of them makes the view visible; e.g. bookCount
                    // 3 and collectCount 5 give "3本 5收藏", collectCount 5 alone gives "5收藏".
                    if (searchData.mExtInfo != null) {
                        if(!TextUtils.isEmpty(searchData.mExtInfo.desc)) {
                            isShowTextView = true;
                            tvDescription.setText(searchData.mExtInfo.desc);
                        }
                        if (!TextUtils.isEmpty(searchData.mExtInfo.roleName)) {
                            tvDescription.setText(highlightKeyword("角色：" + searchData.mExtInfo.roleName, keyword));
                            isShowTextView = true;
                        }
                        String description = null;
                        if (searchData.mExtInfo.bookCount > 0) {
                            description = searchData.mExtInfo.bookCount + "本";
                        }
                        if (searchData.mExtInfo.collectCount > 0) {
                            if (description != null) {
                                description += (" " + searchData.mExtInfo.collectCount) + "收藏";
                            } else {
                                description = searchData.mExtInfo.collectCount + "收藏";
                            }
                        }
                        if (!TextUtils.isEmpty(description)) {
                            isShowTextView = true;
                            tvDescription.setText(description);
                        }

                        tvDescription.setVisibility(isShowTextView ? View.VISIBLE : View.GONE);
                    } else {
                        tvDescription.setVisibility(View.GONE);
                    }
                }
                clickedView.setTag(words);
                BookViewBinder.bind(clickedView, words.getSearchStatData());
            }
        } else {
            final ImageView bookImageView = ViewFinder.get(clickedView, R$id.book_image);
            TextView bookNameTextView = ViewFinder.get(clickedView, R$id.book_name_txt);

            bookNameTextView.setText(highlightKeyword(words.getKeyWord(), keyword));

            // Only SearchData items supply a cover URL, read from mTag as a Mark; others load an
            // empty URL.
            String imageUrl = "";
            if (words instanceof SearchData) {
                imageUrl = ((Mark) words.mTag).getImageURI();
            }
            ImageLoader3.with(context).loadImage(imageUrl, bookImageView, ImageOptions.getInstance()
                            .getDefaultOptions(), new RequestListener<Drawable>() {
                        // On failure the default cover is set and true is returned, which tells
                        // Glide the listener handled it; onResourceReady returns false so Glide
                        // still sets the drawable.
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model,
                                                    Target<Drawable> target,
                                                    boolean isFirstResource) {
                            setDefaultCover(bookImageView);
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model,
                                                       Target<Drawable> target,
                                                       DataSource dataSource,
                                                       boolean isFirstResource) {
                            return false;
                        }
                    }
            );
            clickedView.setTag(words);
            BookViewBinder.bind(clickedView, words.getSearchStatData());
        }

        return clickedView;
    }

    // Keeps element 0 and replaces the rest, e.g. [A, B, C] plus [D] gives [A, D]; with a null
    // list nothing is added.
    public void appendWords(ArrayList<? extends AbsSearchWords> paramArrayList)
    {
        if (this.words != null)
        {
            if (this.words.size() > 1)
                this.words.subList(1, this.words.size()).clear();
            this.words.addAll(paramArrayList);
        }
    }

    public void clearWords()
    {
        if (this.words != null)
            this.words.clear();
    }

    // Only the first occurrence is coloured, e.g. "abcbc" with "bc" spans indices 1 to 3; an empty
    // text or keyword, or no match, returns the text unstyled.
    public final SpannableStringBuilder highlightKeyword(String paramString, String paramString2)
    {
        SpannableStringBuilder localSpannableStringBuilder = new SpannableStringBuilder();
        localSpannableStringBuilder.append(paramString);
        if ((!TextUtils.isEmpty(paramString)) && (!TextUtils.isEmpty(paramString2)) && (paramString.contains(paramString2)))
            localSpannableStringBuilder.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(R$color.text_color_c301)), paramString.indexOf(paramString2), paramString.indexOf(paramString2) + paramString2.length(), 33);
        return localSpannableStringBuilder;
    }
    
    public final View createItemView(Context context, AbsSearchWords words, ViewGroup parent) {
        View itemView;
        // Type 13 gets the layout with a read button, whose text is set once at inflation; 14 and
        // 16 share one layout and all other types use the keyword layout.
        if (words.mType == 13) {
            itemView = LayoutInflater.from(context).inflate(R.layout.search_direct_book_item, parent, false);
            TextView readBtnText = itemView.findViewById(R$id.read_btn);
            readBtnText.setText("阅读");
        } else if(words.mType == 14 || words.mType == 16) {
            itemView = LayoutInflater.from(context).inflate(R.layout.search_direct_online_item, parent, false);
        } else {
            itemView = LayoutInflater.from(context).inflate(R.layout.search_keyword_item, parent, false);
        }
        return itemView;
    }

    public ArrayList<AbsSearchWords> getWords()
    {
        return this.words;
    }

    public String getKeyword()
    {
        return this.keyword;
    }

    public boolean isExpanded()
    {
        return this.expanded;
    }

    // Creates the list on first use and otherwise clears it, then copies in the given items, so
    // later changes to the passed list do not reach the adapter.
    public void setWords(ArrayList<? extends AbsSearchWords> paramArrayList)
    {
        if (this.words == null)
            this.words = new ArrayList();
        else
            clearWords();
        this.words.addAll(paramArrayList);
    }

    public void setKeyword(String paramString)
    {
        this.keyword = paramString;
    }

    public void setParamCollection(ISearchParamCollection paramISearchParamCollection)
    {
        this.paramCollection = paramISearchParamCollection;
    }
    
    public final void setDefaultCover(ImageView bookImage) {
        bookImage.setImageResource(R$drawable.skin_book_default_cover);
    }
}
