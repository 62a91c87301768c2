/*
 * Writes a timed message from the group chat's more panel and checks what reaches the server and
 * the list screen. After the group is set up through IM, the test fills in the text and opens the
 * time picker. It turns one wheel a step forward, confirms and sends. The stored TimedMessage
 * record is read straight from the backend store. The screen started after sending must then show
 * the text.
 */
package com.tencent.zx.msg;

import static com.tencent.zx.base.ScreenTestSupport.tap;
import static com.tencent.zx.base.ScreenTestSupport.waitFor;
import static com.tencent.zx.msg.MsgTestSupport.next;
import static com.tencent.zx.msg.MsgTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.msg.ui.activity.ChatActivity;
import com.tencent.zx.msg.ui.activity.TimedMsgActivity;
import com.tencent.zx.msg.ui.activity.TimedMsgListActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.backend.BackendServer;

/**
 * A timed message written from the group chat's more panel, for a time picked on the
 * wheels, is stored on the server and listed among the group's timed messages.
 */
@RunWith(RobolectricTestRunner.class)
public class TimedMessageTest {

    /**
     * Kept from setUp so the test can read the records the app stores.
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

    /**
     * Collects NumberPickers depth first in child order and does not look inside a picker; this
     * order is what puts the day at index 1 and the hour at index 2.
     */
    private static void wheels(View view, List<NumberPicker> found) {
        if (view instanceof NumberPicker) {
            found.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** Turns a wheel one step on, as a user's swipe does. */
    private static void turn(NumberPicker wheel) {
        // setValue does not notify the listener, so the change is also reported by hand, from old
        // to new, as a swipe would report it.
        int old = wheel.getValue();
        wheel.setValue(old + 1);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, old + 1);
    }

    @Test
    public void writeATimedMessage() {
        String me = (String) SPUtils.get(RuntimeEnvironment.getApplication(), "BizId", "");
        V2TIMManager owner = MsgTestSupport.groupWithMe("20002", "g1", "读书一组", me);
        owner.sendGroupTextMessage("大家好", "g1", 0, null);
        ChatActivity chat = MsgTestSupport.openChat(MsgTestSupport.openMsgTab(), "读书一组");
        waitFor(() -> chat.findViewById(R.id.more_btn) != null);
        tap(chat.findViewById(R.id.more_btn));
        // The timed-message entry is found by its label inside the more panel's group of entries.
        tap(MsgTestSupport.viewWithText(chat.findViewById(R.id.more_groups), chat.getString(R.string.msg_timed_msg)));

        TimedMsgActivity timed = next(chat, TimedMsgActivity.class);
        timed.mBinding.retMsgContent.setText("周六上午九点读书会");
        tap(timed.mBinding.tvChoiceTime);
        List<NumberPicker> found = new ArrayList<>();
        wheels(timed.getWindow().getDecorView(), found);
        // month, day, hour, minute: an hour later, or tomorrow late in the evening
        NumberPicker hour = found.get(2);
        // Turns the hour unless it is at its maximum, otherwise the day. At hour 14 with a maximum
        // of 23, the hour becomes 15. At 23, the day moves on one instead.
        turn(hour.getValue() < hour.getMaxValue() ? hour : found.get(1));
        // Confirms the picked time into the form before it is sent.
        tap(MsgTestSupport.viewWithText(timed.getWindow().getDecorView(), "确定"));
        tap(timed.mBinding.btnSend);

        // Polls the backend until the app's request has stored a record; signedIn() emptied the
        // store, so the first record is the one checked.
        waitFor(() -> !server.store("TimedMessage").all().isEmpty());
        JsonObject stored = server.store("TimedMessage").all().get(0);
        assertEquals("g1", stored.get("GroupId").getAsString());
        assertEquals("周六上午九点读书会", stored.get("SendContent").getAsString());
        // The picker works in whole minutes, so SendTime ends in ":00"; the full value is the
        // failure message.
        assertTrue(stored.get("SendTime").getAsString(), stored.get("SendTime").getAsString().endsWith(":00"));

        // After sending, the timed screen is expected to open the list of the group's timed
        // messages.
        TimedMsgListActivity list = next(timed, TimedMsgListActivity.class);
        waitFor(() -> texts(list.getWindow().getDecorView()).contains("周六上午九点读书会"));
    }
}
