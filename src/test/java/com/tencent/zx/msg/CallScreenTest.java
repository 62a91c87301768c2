/*
 * Plays an incoming one-to-one audio call against the simulated IM cloud and call engine. The
 * caller 20002 sends custom signalling messages to the signed-in user. An invite opens the call
 * screen, and accepting it sends action 3 back to the caller and enters room 321. Mute, handsfree
 * and hangup are checked through the button states and the engine's captured log lines. The second
 * test accepts a call, then delivers a timeout that names a different invitee, and the call must
 * stay up.
 */
package com.tencent.zx.msg;

import static com.tencent.zx.base.ScreenTestSupport.settle;
import static com.tencent.zx.base.ScreenTestSupport.tap;
import static com.tencent.zx.base.ScreenTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.RingtoneManager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMCloud;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.liteav.ui.TRTCAudioCallActivity;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudListener;

import com.tencent.zx.api.util.SPUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import standin.backend.BackendServer;

import java.util.ArrayList;
import java.util.List;

/**
 * An incoming audio call: the call screen opens, the user accepts, mutes, switches to the
 * handset and hangs up; the caller gets the answer.
 */
@RunWith(RobolectricTestRunner.class)
public class CallScreenTest {

    /**
     * Id of the signed-in user, read from shared preferences after sign-in; invitations are sent
     * to it.
     */
    private String me;
    /**
     * Log lines captured from the call engine; tests check call behaviour by looking for entries
     * such as enterRoom and exitRoom.
     */
    private final List<String> engine = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        // before the app starts, so its API host is the stand-in
        BackendServer.startShared();
    }

    @Before
    public void setUp() {
        MsgTestSupport.signedIn();
        me = (String) SPUtils.get(RuntimeEnvironment.getApplication(), "BizId", "");
        // the device's ringtone and notification sound
        for (int type : new int[]{RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_NOTIFICATION}) {
            // The shadow media player fails on a source with no registered media info, so both
            // default sound URIs get a 1000 ms entry before the ringing screen tries to play them.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), RingtoneManager.getDefaultUri(type)),
                    new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        // JUnit makes a new test instance per test, so resetting the static listener here means
        // each test's list holds only its own engine lines.
        TRTCCloud.setLogListener(new TRTCCloudListener.TRTCLogListener() {
            @Override
            public void onLog(String log, int level, String module) {
                engine.add(log);
            }
        });
    }

    private static void signal(V2TIMManager from, String to, String inviteId, int action) {
        // Short form for a signal whose receiver is also the only invitee named.
        signal(from, to, to, inviteId, action);
    }

    private static void signal(V2TIMManager from, String to, String invitee, String inviteId, int action) {
        // Builds the signalling payload: invite id, inviter 20002, one invitee, the action type
        // and an inner data string for an audio call (call_type 1) in room 321. It is sent as a
        // custom message from the given client to the given receiver; the tests send 1 to invite
        // and 5 for the caller's timeout, and expect 3 in the answer.
        JsonObject info = new JsonObject();
        info.addProperty("inviteID", inviteId);
        info.addProperty("inviter", "20002");
        com.google.gson.JsonArray invitees = new com.google.gson.JsonArray();
        invitees.add(invitee);
        info.add("inviteeList", invitees);
        info.addProperty("actionType", action);
        info.addProperty("data", "{\"version\":4,\"call_type\":1,\"room_id\":321,\"businessID\":\"av_call\"}");
        V2TIMMessage msg = V2TIMCloud.messages(from).createCustomMessage(info.toString().getBytes());
        V2TIMCloud.messages(from).sendMessage(msg, to, null, 0, false, null, null);
    }

    @Test
    public void answerMuteAndHangUp() {
        // The caller's nickname is registered so the screen can show it; the caller's inbox
        // collects what the callee sends back.
        V2TIMCloud.putUser("20002", "王五", "");
        V2TIMManager caller = V2TIMCloud.client("20002");
        List<V2TIMMessage> callerInbox = MsgTestSupport.inbox(caller);
        MsgTestSupport.openMsgTab();

        // The invitation alone opens the audio call screen; no tap is needed.
        signal(caller, me, "call-1", 1);
        TRTCAudioCallActivity screen = MsgTestSupport.next(null, TRTCAudioCallActivity.class);
        waitFor(() -> "王五".contentEquals(((TextView) screen.findViewById(R.id.tv_sponsor_name)).getText()));

        tap(screen.findViewById(R.id.iv_accept));
        waitFor(() -> !callerInbox.isEmpty());
        String answer = new String(callerInbox.get(0).getCustomElem().getData());
        // Accepting sends action 3 for the same invite id back to the caller and enters room 321
        // with the audio-call scene, as the engine log shows.
        assertTrue(answer, answer.contains("\"actionType\":3") && answer.contains("call-1"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_calling).getVisibility());
        assertTrue(engine.contains("enterRoom room=321 scene=" + com.tencent.trtc.TRTCCloudDef.TRTC_APP_SCENE_AUDIOCALL));

        tap(screen.findViewById(R.id.iv_mute));
        // the button is lit while the microphone is live
        assertFalse(screen.findViewById(R.id.iv_mute).isActivated());
        assertTrue(engine.contains("muteLocalAudio true"));
        // Handsfree starts in whatever state the screen chose, so only the flip is asserted.
        boolean speaker = screen.findViewById(R.id.iv_handsfree).isActivated();
        tap(screen.findViewById(R.id.iv_handsfree));
        assertEquals(!speaker, screen.findViewById(R.id.iv_handsfree).isActivated());

        tap(screen.findViewById(R.id.iv_hangup));
        waitFor(screen::isFinishing);
        assertTrue(engine.contains("exitRoom room=321"));
    }

    @Test
    public void answeredCallOutlastsAnotherInviteesTimeout() {
        V2TIMCloud.putUser("20002", "王五", "");
        V2TIMManager caller = V2TIMCloud.client("20002");
        List<V2TIMMessage> callerInbox = MsgTestSupport.inbox(caller);
        MsgTestSupport.openMsgTab();

        signal(caller, me, "call-2", 1);
        TRTCAudioCallActivity screen = MsgTestSupport.next(null, TRTCAudioCallActivity.class);
        tap(screen.findViewById(R.id.iv_accept));
        waitFor(() -> !callerInbox.isEmpty());
        // another invitee never answered: the caller's timeout names only them
        signal(caller, me, "20003", "call-2", 5);
        settle();
        assertFalse(screen.isFinishing());
        assertFalse(engine.contains("exitRoom room=321"));
    }
}
