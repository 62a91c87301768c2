package com.tencent.zx.group;

import static com.tencent.zx.base.ScreenTestSupport.launch;
import static com.tencent.zx.base.ScreenTestSupport.nextStarted;
import static com.tencent.zx.base.ScreenTestSupport.tap;
import static com.tencent.zx.base.ScreenTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.ScreenTestSupport;
import com.tencent.zx.group.ui.activity.ApplyListActivity;
import com.tencent.zx.group.ui.activity.SelfGroupChoiceTimeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import standin.backend.BackendServer;

/**
 * Group screens (issue 7), each opened as its caller opens it, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupScreensTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = ScreenTestSupport.server();
        server.reset();
        JsonObject login = server.signIn();
        SPUtils.put(RuntimeEnvironment.getApplication(), "token", login.get("Token").getAsString());
        SPUtils.put(RuntimeEnvironment.getApplication(), "BizId", login.get("BizId").getAsString());
        SPUtils.put(RuntimeEnvironment.getApplication(), "token_invalid_time", login.get("TokenExpirationTime").getAsLong());
    }

    /** Job 3: the sub-group's applications are listed and the user applies to join it. */
    @Test
    public void applyToJoinASubGroup() {
        server.store("AppointmentGroupEntryApplication")
                .put("{\"GroupId\":\"g6\",\"UserId\":\"20002\",\"UserName\":\"李四\",\"CreateTime\":\"2024-05-01\"}");
        ARouter.getInstance().build("/group/ApplyListActivity").withString("groupID", "g6").navigation();
        ApplyListActivity activity = launch(nextStarted(null));

        waitFor(() -> "共1人申请".contentEquals(activity.mBinding.tvCount.getText()));
        tap(activity.mBinding.rtvApply);
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.tv_confirm));

        waitFor(() -> !activity.mBinding.rtvApply.isEnabled());
        String userId = (String) SPUtils.get(RuntimeEnvironment.getApplication(), "BizId", "");
        List<JsonObject> mine = server.store("AppointmentGroupEntryApplication").find("UserId", userId);
        assertEquals(1, mine.size());
        assertEquals("g6", mine.get(0).get("GroupId").getAsString());
    }

    /** Job 5: the start and end dates are picked on the wheels and handed back to the apply form. */
    @Test
    public void pickTheGroupsDates() {
        ARouter.getInstance().build("/group/SelfGroupChoiceTimeActivity").navigation();
        SelfGroupChoiceTimeActivity activity = launch(nextStarted(null));
        Calendar today = Calendar.getInstance();

        tap(activity.mBinding.cusStartTimeView.getInputView());
        submitPicker(activity, null);
        tap(activity.mBinding.cusEndTimeView.getInputView());
        submitPicker(activity, today.get(Calendar.YEAR) + 1);
        tap(activity.mBinding.tvConfirm);

        assertEquals(SelfGroupChoiceTimeActivity.DATE_RESULT_CODE, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        Date start = (Date) result.getSerializableExtra("startTime");
        Date end = (Date) result.getSerializableExtra("endTime");
        assertNotNull(start);
        Calendar endDay = Calendar.getInstance();
        endDay.setTime(end);
        assertEquals(today.get(Calendar.YEAR) + 1, endDay.get(Calendar.YEAR));
        assertFalse(activity.mBinding.cusStartTimeView.getContent().isEmpty());
    }

    /** Turns the year wheel of the open picker to year (when given), then taps its submit text. */
    private static void submitPicker(SelfGroupChoiceTimeActivity activity, Integer year) {
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        NumberPicker yearWheel = find(root, NumberPicker.class, null);
        if (year != null) {
            yearWheel.setValue(year);
            shadowOf(yearWheel).getOnValueChangeListener().onValueChange(yearWheel, 0, year);
        }
        tap(find(root, TextView.class, activity.getString(R.string.group_confirm)));
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && view.isShown()
                && (text == null || text.contentEquals(((TextView) view).getText()))) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
