/*
 * A list adapter for message cards. The constructor registers one card object per data class in a
 * ViewTypeRegistry. Items are filled from a MessageCommonManager or from a given list. getView
 * looks up the card for an item's type, gives it the item and attaches it to a reused or newly
 * inflated view.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.qq.reader.component.logger.Logger;
import com.qq.reader.module.qmessage.data.impl.MessageAudioInterActiveCard;
import com.qq.reader.module.qmessage.data.impl.MessageBaseCard;
import com.qq.reader.module.qmessage.data.impl.MessageGroupCard;
import com.qq.reader.module.qmessage.data.impl.MessageInterActiveCard;
import com.qq.reader.module.qmessage.data.impl.MessageNotifyCard;
import com.qq.reader.module.qmessage.data.impl.MessageReplyCard;
import com.qq.reader.module.qmessage.data.impl.MessageWriterDynamicCard;
import com.qq.reader.module.qmessage.data.impl.WorldMessageCard;
import com.qq.reader.module.qmessage.data.manager.MessageCommonManager;
import com.qq.reader.module.qmessage.data.model.MessageGroupModel;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 消息列表适配器
 */
public class MessageAdapter extends BaseAdapter {

   public Context context;

   public ViewTypeRegistry typeManager;

   public CardEventListener eventListener;

    /**
     * The row list. The clear, load and replace methods change it without notifying, so callers
     * must call notifyDataSetChanged afterwards.
     */
    public List<BaseItem> items = new ArrayList<BaseItem>();

   public MessageCommonManager manager;


   public MessageAdapter(Context context, CardEventListener mCardEventListener) {
      super();
      this.context = context;
      this.eventListener = mCardEventListener;
      typeManager = new ViewTypeRegistry();
      registerAllCards();
   }

    public void clearItems(){
        items.clear();
    }

    @Override
    public void notifyDataSetChanged() {
       super.notifyDataSetChanged();

    }

    @Override
    public BaseItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }
   
   /**
    * The list is cleared first, so a null manager leaves it empty rather than unchanged.
    */
   public void loadFromManager(){
      clearItems();
      if(manager == null) return;
      items.addAll(manager.getDisplayMessages());
   }
   
   public void setManager(MessageCommonManager am){
      this.manager = am;
   }

    /**
     * Entries are copied into the existing list, so later changes to the given list do not affect
     * the adapter; a null list just clears it.
     */
    public void replaceItems(List<BaseItem> list){
        clearItems();
        if(list != null){
            for(BaseItem item:list){
                items.add(item);
            }

        }
    }
   @Override
   public int getCount() {
        return items.size();
   }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from the registry, and BaseAdapter requires it to fall in 0 to
        // getViewTypeCount() - 1.
        BaseItem item = items.get(position);
        return typeManager.getViewType(item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseItem data = getItem(position);
        // Card lookup uses data.getType(), while getItemViewType passes the item itself to the
        // registry.
        MessageBaseCard card = typeManager.findCard(data.getType());
        // With no card registered for the type, null is returned as the row view.
        if(card == null){
            return null;
        }
        try {
            card.setModel(data);

            // A view is inflated only when none is passed in. A recycled view is reused as it is,
            // relying on the list to pass one of the same view type.
            if (convertView == null) {
                   convertView = card.inflateView(context);
            }

            card.attachView(convertView);
        }catch (Exception e){
            Logger.e("native","Card attachView  ERROR:  "+card.getClass().getName()+", message = "+e.getMessage()+", stack = "+ Log.getStackTraceString(e));
            e.printStackTrace();
        }
        return convertView;
    }

   @Override
   public int getViewTypeCount() {
      return typeManager.getViewTypeCount();
   }

   @Override
   public boolean isEmpty() {
      return items.size() == 0;
   }

   /**
    * Each card gets the registry and the event listener before registration, so the constructor
    * must set eventListener before registerAllCards runs.
    */
   public void registerCard(Class<? extends BaseItem> c, MessageBaseCard baseCard) {
      baseCard.setViewTypeManager(typeManager);
      baseCard.setEventListener(eventListener);
      typeManager.registerCard(c, baseCard);
   }

    /**
     * Each of seven data classes is mapped to a new card built with a null argument.
     */
    public final void registerAllCards() {
      // 为每种数据注册持有的View
        registerCard(ForwardMessageCard.class, new MessageNotifyCard(null));
        registerCard(ReplyMessageCard.class, new MessageInterActiveCard(null));
        registerCard(AudioMessageCard.class, new MessageAudioInterActiveCard(null));
        registerCard(BookCommentCard.class, new MessageWriterDynamicCard(null));
        registerCard(WorldMessageData.class, new WorldMessageCard(null));
        registerCard(BookInfo.class, new MessageReplyCard(null));
      registerCard(MessageGroupModel.class, new MessageGroupCard(null));
    }
}
