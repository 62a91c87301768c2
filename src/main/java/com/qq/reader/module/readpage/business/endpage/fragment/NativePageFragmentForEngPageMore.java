/*
 * Shows the list of further recommended cards on a book's end page, with an empty-state view set
 * up and pull-to-refresh turned off. When doFunction receives the remove action, it drops the card
 * whose id matches the bundle's "bid" and hands the trimmed page back to the list adapter. If no
 * card is left, it posts a delayed message, and handleMessage turns that message into a page
 * refresh.
 */
package com.qq.reader.module.readpage.business.endpage.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.qq.reader.R;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.fragment.NativePageFragmentforOther;

import java.util.List;

public class NativePageFragmentForEngPageMore extends NativePageFragmentforOther {


    @Override
    public Boolean isEmptyViewEnabled() {
        return true;
    }

    @Override
    public void showEmptyView() {
        // Only sets the text, icon, centering and type 0 on the emptyView inherited from the base
        // fragment.
        emptyView.setContentText("没有更多推荐啦");
        emptyView.setIconResource(R.drawable.empty02);
        emptyView.setAutoCenter(true);
        emptyView.setType(0);
    }

    @Override
    public void doFunction(Bundle bundle) {
        String action = bundle.getString("KEY_ACTION");
        if (!TextUtils.isEmpty(action) && action.equals("action_feed_recommend_info_flow_remove")) {
            String removedId = bundle.getString("bid");
            if (page != null && page.getCards() != null) {
                List<BaseCard> list = page.getCards();
                // Only the first card whose id equals the removed id is taken out; the loop breaks
                // right after remove, so indexes shifted by the removal are never read.
                for (int i = 0; i < list.size(); i++) {
                    if (removedId.equals(list.get(i).getCardId())) {
                        page.getCards().remove(i);
                        break;
                    }
                }

                // An empty list posts code 500003 with a 500 ms delay, and handleMessage answers
                // that code with refreshPage; without a handler, no refresh is scheduled.
                if (page.getCards().size() == 0) {
                    Message msg = Message.obtain();
                    msg.what = 500003;
                    if (handler != null) {
                        handler.sendMessageDelayed(msg, 500);
                    }
                }
                // The page is handed to the adapter before the attach-or-notify choice below, so
                // either path sees the trimmed card list.
                listAdapter.setPage(page);
                // The adapter is attached again when new row kinds came or none is attached yet.
                // Otherwise the attached adapter is only told to redraw.
                if (listAdapter.needsReset() || listView.getAdapter() == null) {
                    listView.setAdapter(listAdapter);
                } else {
                    listAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        // Only code 500003, posted by doFunction, is handled here; every other message goes to the
        // base fragment.
        if (message.what == 500003) {
            refreshPage();
            return true;
        } else {
            return super.handleMessage(message);
        }

    }

    @Override
    public boolean isPullRefreshEnabled() {
        return false;
    }
}
