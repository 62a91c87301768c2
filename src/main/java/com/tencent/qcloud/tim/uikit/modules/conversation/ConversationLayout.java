/*
 * Wraps a title bar and a ConversationListLayout inflated from conversation_layout. initDefault
 * puts a new ConversationListAdapter into the list and registers the same adapter as the
 * provider's data listener in ConversationManagerKit. It then asks the kit to load conversations.
 * refreshConversation later pushes the provider's current data into whatever adapter the list
 * holds.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;

/**
 * The conversation list screen part: a title bar and the list of the signed-in user's
 * conversations, kept up to date by ConversationManagerKit.
 */
public class ConversationLayout extends RelativeLayout {

    private TitleBarLayout mTitleBarLayout;
    private ConversationListLayout mConversationList;

    public ConversationLayout(Context context) {
        super(context);
        init();
    }

    public ConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Both ids must exist in conversation_layout; otherwise the getters return null.
     */
    private void init() {
        inflate(getContext(), R.layout.conversation_layout, this);
        mTitleBarLayout = findViewById(R.id.conversation_title);
        mConversationList = findViewById(R.id.conversation_list);
    }

    /**
     * Shows the conversations and loads them from IM.
     */
    public void initDefault() {
        // setAdapter also links the adapter back to this list (see
        // ConversationListLayout.setAdapter), which the rows need for text sizes and click
        // listeners.
        ConversationListAdapter adapter = new ConversationListAdapter();
        mConversationList.setAdapter(adapter);
        // The adapter is registered with the provider before the load starts. Calling initDefault
        // again installs another new adapter in the list.
        ConversationManagerKit.getInstance().getProvider().setOnDataChangedListener(adapter);
        ConversationManagerKit.getInstance().loadConversation(0, null);
    }

    /**
     * Shows the rows again.
     */
    public void refreshConversation() {
        // getAdapter returns null unless a ConversationListAdapter is set, so before initDefault
        // this does nothing.
        ConversationListAdapter adapter = mConversationList.getAdapter();
        if (adapter != null) {
            // The adapter copies the list and redraws every row.
            adapter.onDataSourceChanged(ConversationManagerKit.getInstance().getProvider().getDataSource());
        }
    }

    public TitleBarLayout getTitleBar() {
        return mTitleBarLayout;
    }

    public ConversationListLayout getConversationList() {
        return mConversationList;
    }
}
