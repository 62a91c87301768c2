/*
 * Adapts a topic list for a ListView, where each item is a card kind that supplies its own view
 * type, layout and binding.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.qq.reader.module.bookstore.qnative.card.impl.TopicListCardKinds;

import java.util.List;

public class TopicListAdapter extends BaseAdapter {
   public Context context;
   public List<TopicListItem> items;
   public CardEventListener itemClickListener;

   public TopicListAdapter(Context context, List<TopicListItem> items) {
      this.context = context;
      this.items = items;
   }

   public void setItemClickListener(CardEventListener listener) {
      this.itemClickListener = listener;
   }

   @Override
   public int getCount() {
      // A null list counts as empty.
      return this.items == null?0:this.items.size();
   }

   @Override
   public Object getItem(int position) {
      // A null list gives null; positions are not range-checked here.
      return this.items == null?null:this.items.get(position);
   }

   @Override
   public long getItemId(int position) {
      return (long)position;
   }

   @Override
   public int getItemViewType(int position) {
      // Every item must be a CardKind, and its view type must fall in 0..3 to match
      // getViewTypeCount.
      return ((TopicListCardKinds.CardKind)this.getItem(position)).getViewType();
   }

   @Override
   public int getViewTypeCount() {
      return 4;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      TopicListCardKinds.CardKind kind = (TopicListCardKinds.CardKind)this.getItem(position);
      View view = convertView;
      if(convertView == null) {
         // Inflating with no parent means the root layout params from the XML are not applied.
         view = LayoutInflater.from(this.context).inflate(kind.getLayoutId(), null);
      }

      // Recycled views are bound again each time; the framework only passes back a view with the
      // same view type.
      kind.bindView(view);
      return view;
   }
}
