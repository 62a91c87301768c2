package com.tencent.zx.msg;

import static com.tencent.zx.base.ScreenTestSupport.launch;
import static com.tencent.zx.base.ScreenTestSupport.nextStarted;
import static com.tencent.zx.base.ScreenTestSupport.tap;
import static com.tencent.zx.base.ScreenTestSupport.waitFor;
import static com.tencent.zx.msg.MsgTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.search.SearchMoreMsgListActivity;
import com.tencent.zx.msg.ui.activity.ChatActivity;
import com.tencent.zx.msg.ui.activity.ChatHistorySearchActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendServer;

/**
 * Job 5: the group's history searched by keyword lists the matching messages; picking one opens
 * the chat at it.
 */
@RunWith(RobolectricTestRunner.class)
public class HistorySearchTest {

    @BeforeClass
    public static void startServer() {
        // before the app starts, so its API host is the stand-in
        BackendServer.startShared();
    }

    @Before
    public void setUp() {
        MsgTestSupport.signedIn();
    }

    /** The screen the app asked for last, once it is of the given class. */
    private static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = nextStarted(from)) != null && expected.getName().equals(intent[0].getComponent().getClassName()));
        return launch(intent[0]);
    }

    @Test
    public void keywordSearchOpensTheMessage() {
        String me = MsgTestSupport.imLogin();
        V2TIMManager owner = MsgTestSupport.groupWithMe("20002", "g1", "读书一组", me);
        owner.sendGroupTextMessage("红楼梦第三回讲黛玉进府", "g1", 0, null);
        owner.sendGroupTextMessage("明天见", "g1", 0, null);

        // as the chat screen's menu opens it
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(V2TIMConversation.V2TIM_GROUP);
        chatInfo.setId("g1");
        chatInfo.setChatName("读书一组");
        ARouter.getInstance().build("/msg/ChatHistorySearchActivity").withString("conversationID", "g1")
                .withString("groupName", "读书一组").withSerializable("chatInfo", chatInfo).navigation();
        ChatHistorySearchActivity search = next(null, ChatHistorySearchActivity.class);
        EditText keyword = search.mBinding.searchview.getSearchView();
        keyword.setText("黛玉");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        SearchMoreMsgListActivity results = next(search, SearchMoreMsgListActivity.class);
        View list = results.findViewById(R.id.search_more_list);
        waitFor(() -> texts(list).contains("红楼梦第三回讲黛玉进府"));
        assertFalse(texts(list).contains("明天见"));

        tap(MsgTestSupport.viewWithText(list, "红楼梦第三回讲黛玉进府"));
        ChatActivity chat = next(results, ChatActivity.class);
        assertTrue(chat.getIntent().getBooleanExtra("searchHistory", false));
        ChatInfo opened = (ChatInfo) chat.getIntent().getSerializableExtra("chatInfo");
        assertEquals("g1", opened.getId());
        assertEquals("红楼梦第三回讲黛玉进府", opened.getLocateTimMessage().getTextElem().getText());
    }
}
