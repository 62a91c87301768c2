/*
 * Robolectric test of the history search with a keyword found in none of the group's messages. It
 * seeds a group holding one message, opens the search from the chat menu and submits the keyword
 * through the editor action. It then waits for the no-result text. It signs in inside the test
 * rather than in a @Before method.
 */
package com.tencent.zx.msg;

import static com.tencent.zx.base.ScreenTestSupport.waitFor;
import static com.tencent.zx.msg.MsgTestSupport.fromGroupMenu;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.msg.ui.activity.ChatActivity;
import com.tencent.zx.msg.ui.activity.ChatHistorySearchActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendServer;

/** The group's history searched for a word no message holds shows the no-result word. */
@RunWith(RobolectricTestRunner.class)
public class HistorySearchEmptyTest {

    @BeforeClass
    public static void startServer() {
        BackendServer.startShared();
    }

    @Test
    public void searchWithoutMatchShowsNoResultWord() {
        MsgTestSupport.signedIn();
        String me = (String) SPUtils.get(RuntimeEnvironment.getApplication(), "BizId", "");
        MsgTestSupport.groupWithMe("20002", "g1", "读书一组", me).sendGroupTextMessage("明天见", "g1", 0, null);

        ChatActivity chat = MsgTestSupport.openChat(MsgTestSupport.openMsgTab(), "读书一组");
        ChatHistorySearchActivity search = fromGroupMenu(chat, R.string.chat_history_search_group, ChatHistorySearchActivity.class);
        TextView noResult = search.findViewById(R.id.in_data);
        // The no-result view starts GONE, so seeing it VISIBLE later comes from the search alone.
        assertEquals(View.GONE, noResult.getVisibility());
        EditText keyword = search.mBinding.searchview.getSearchView();
        keyword.setText("黛玉");
        // The search is submitted as the keyboard's search key would, through onEditorAction with
        // IME_ACTION_SEARCH on the EditText.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        waitFor(() -> noResult.getVisibility() == View.VISIBLE);
        assertEquals("没有搜索到相关内容", noResult.getText().toString());
        // After an empty result the file entry stays visible with its "文件" label.
        assertEquals(View.VISIBLE, search.mBinding.tvFile.getVisibility());
        assertEquals("文件", search.mBinding.tvFile.getText().toString());
    }
}
