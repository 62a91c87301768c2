/*
 * Turns a ListCardCommon card's item list into list rows. getView inflates the card's item layout
 * when no recycled view is given, or when the recycled view's CardTag asks for reinflation. It
 * then lets the item bind itself through bindView, passing the card, position and editable flag.
 * When a listener has been set through setClickListener, clicks go to the item's own onItemClick.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.qq.reader.module.bookstore.qnative.card.impl.ListCardCommon;

import java.util.List;

public class CardListAdapter3 extends BaseAdapter
{
    public Context context;
    /**
     * Read from the card only in the constructor; getCount and getItem use this reference
     * afterwards.
     */
    public List<CardItem3> items;
    public ListCardCommon card;
    
    public CardEventListener clickListener = null;
    /**
     * Passed unchanged to each item's bindView; the adapter itself never reads it otherwise.
     */
    public boolean editable = false;
    
    public CardListAdapter3(Context context, ListCardCommon card, boolean editable)
    {
        this.context = context;
        this.card = card;
        items = card.getItemList();
        this.editable = editable;
    }
    
    public void setClickListener(CardEventListener clickListener)
    {
        this.clickListener = clickListener;
    }
    
    @Override
    public int getCount()
    {
        // A null list is shown as an empty list instead of throwing.
        if (items == null)
        {
            return 0;
        }
        
        return items.size();
    }
    
    @Override
    public Object getItem(int position)
    {
        if (items == null)
        {
            return null;
        }
        
        return items.get(position);
    }
    
    @Override
    public long getItemId(int position)
    {
        // The id is just the position, so ids are not stable when items are inserted or removed.
        return position;
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        View view = convertView;
        
        if (view == null)
        {
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(card.getCardItemLayoutId(), null);
        }
        
        // A null tag means the view is used as is.
        CardTag tag = (CardTag)view.getTag();
        
        //旧视图不可复用，需要重新inflate
        if (tag != null && tag.needsReinflate())
        {
            // Inflates with the recycled view's own context; the new view's tag is not checked
            // again.
            LayoutInflater inflater = (LayoutInflater)view.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(card.getCardItemLayoutId(), null);
        }
        
        // Each item in the card's list must be a BaseFeedItem, or this cast throws
        // ClassCastException.
        final BaseFeedItem feedItem = (BaseFeedItem)getItem(position);
        
        feedItem.bindView(card, view, position, editable);
        
        // The listener is read at bind time, so one set later only takes effect when rows are
        // rebound.
        if (clickListener != null)
        {
            view.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    BaseFeedItem item = feedItem;
                    if (item != null)
                    {
                        // Uses the position and item captured when this row was bound.
                        item.onItemClick(card, v, position, clickListener);
                    }
                }
            });
        }
        
        return view;
    }
}
