package com.tencent.zx.msg;

import static com.tencent.zx.base.ScreenTestSupport.launch;
import static com.tencent.zx.base.ScreenTestSupport.nextStarted;
import static com.tencent.zx.base.ScreenTestSupport.tap;
import static com.tencent.zx.base.ScreenTestSupport.waitFor;
import static com.tencent.zx.msg.MsgTestSupport.texts;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.zx.msg.ui.activity.DigestActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendServer;

/**
 * Job 6: the group's digests: the reference materials are listed; opening an unread one marks it
 * read on the server and shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class DigestTest {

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
        String id = server.store("ConsultData").put("{\"GroupId\":\"g1\",\"GroupName\":\"读书一组\",\"Title\":\"乡村教师队伍建设调研\","
                + "\"Type\":0,\"ReadStatus\":\"0\",\"Status\":\"1\",\"CreateTime\":\"2024-05-01 09:00\"}");

        // as the chat screen's menu opens it
        ARouter.getInstance().build("/msg/DigestActivity").withString("groupId", "g1").withString("groupName", "读书一组").navigation();
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = nextStarted(null)) != null && DigestActivity.class.getName().equals(started[0].getComponent().getClassName()));
        DigestActivity digests = launch(started[0]);
        View list = digests.findViewById(R.id.rv_digest_list);
        waitFor(() -> texts(list).contains("乡村教师队伍建设调研"));

        tap(MsgTestSupport.viewWithText(list, "乡村教师队伍建设调研"));
        waitFor(() -> !server.store("MessageStatus").all().isEmpty());
        assertEquals(id, server.store("MessageStatus").all().get(0).get("DataId").getAsString());
        Intent detail = nextStarted(digests);
        assertEquals(5, detail.getIntExtra("richViewType", 0));
        assertEquals(id, detail.getStringExtra("requestId"));
    }
}
