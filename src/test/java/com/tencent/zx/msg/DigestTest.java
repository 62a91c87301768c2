/*
 * Robolectric test of the digest screen reached from a group chat's menu. It seeds one unread
 * ConsultData record and opens it from the list. It then checks both the read mark the server
 * receives and the intent that shows the record.
 */
package com.tencent.zx.msg;

import static com.tencent.zx.base.ScreenTestSupport.nextStarted;
import static com.tencent.zx.base.ScreenTestSupport.tap;
import static com.tencent.zx.base.ScreenTestSupport.waitFor;
import static com.tencent.zx.msg.MsgTestSupport.texts;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.msg.ui.activity.ChatActivity;
import com.tencent.zx.msg.ui.activity.DigestActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendServer;

/**
 * The group's digests: the reference materials are listed; opening an unread one marks it
 * read on the server and shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class DigestTest {

    /**
     * Set before every test; its stores supply the digest list and receive the read mark.
     */
    private BackendServer server;

    @BeforeClass
    public static void startServer() {
        // before the app starts, so its API host is the stand-in
        BackendServer.startShared();
    }

    @Before
    public void setUp() {
        server = MsgTestSupport.signedIn();
    }

    @Test
    public void openAnUnreadReference() {
        // put returns the new record's id, which is matched later against the MessageStatus
        // entry's DataId and the intent's requestId; ReadStatus "0" is what makes the record
        // unread.
        String id = server.store("ConsultData").put("{\"GroupId\":\"g1\",\"GroupName\":\"读书一组\",\"Title\":\"乡村教师队伍建设调研\","
                + "\"Type\":0,\"ReadStatus\":\"0\",\"Status\":\"1\",\"CreateTime\":\"2024-05-01 09:00\"}");

        String me = (String) SPUtils.get(RuntimeEnvironment.getApplication(), "BizId", "");
        // The group with one message gives the message tab a conversation, so openChat can find
        // the chat by its title.
        MsgTestSupport.groupWithMe("20002", "g1", "读书一组", me).sendGroupTextMessage("大家好", "g1", 0, null);
        ChatActivity chat = MsgTestSupport.openChat(MsgTestSupport.openMsgTab(), "读书一组");
        DigestActivity digests = MsgTestSupport.fromGroupMenu(chat, R.string.digest, DigestActivity.class);
        View list = digests.findViewById(R.id.rv_digest_list);
        waitFor(() -> texts(list).contains("乡村教师队伍建设调研"));

        tap(MsgTestSupport.viewWithText(list, "乡村教师队伍建设调研"));
        // The tap posts a read mark asynchronously, so the test polls until MessageStatus holds a
        // record and then checks only the first one.
        waitFor(() -> !server.store("MessageStatus").all().isEmpty());
        assertEquals(id, server.store("MessageStatus").all().get(0).get("DataId").getAsString());
        Intent detail = nextStarted(digests);
        // The detail intent carries a richViewType of 5 and the record id.
        assertEquals(5, detail.getIntExtra("richViewType", 0));
        assertEquals(id, detail.getStringExtra("requestId"));
    }
}
