/*
 * Checks the account screen and logout end to end. After sign-in, my account is opened from the me
 * tab. The test checks the phone number shown and which rows are visible: the change-password row
 * is shown and the PIN row is gone. Logout is tapped and confirmed. The test then waits for the
 * next started activity and expects the login screen, an emptied stored token and the IM client in
 * the logged-out state.
 */
package com.tencent.zx.me.ui.activity;

import static com.tencent.zx.me.MeTestSupport.nextStarted;
import static com.tencent.zx.me.MeTestSupport.tap;
import static com.tencent.zx.me.MeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.activity.login.LoginActivity;
import com.tencent.zx.me.MeTestSupport;
import com.tencent.zx.me.R;
import com.tencent.zx.me.ui.MeFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendServer;

/**
 * My account shows the signed-in account; logging out (confirmed) ends the session
 * and the IM sign-in and returns to the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAccountTest {

    private static BackendServer server;

    @BeforeClass
    public static void startServer() {
        server = BackendServer.startShared();
    }

    @Before
    public void setUp() {
        server.reset();
        MeTestSupport.signIn(server);
    }

    @Test
    public void showsAccountAndLogsOut() {
        MeFragment me = MeTestSupport.openMeTab();
        tap(me.mBinding.myAccountLayout.getLlContent());
        MyAccountActivity account = MeTestSupport.next(me.getActivity(), MyAccountActivity.class);
        assertEquals("13800000001", account.mBinding.tvAccount.getText().toString());
        assertEquals(View.VISIBLE, account.mBinding.llAlterPwd.getVisibility());
        assertEquals(View.GONE, account.mBinding.rlAlterPin.getVisibility());

        tap(account.mBinding.rvLogout);
        tap(MeTestSupport.dialogView(R.id.tv_right));
        // A one-element array lets the lambda keep the intent it found, since locals captured by a
        // lambda must be effectively final.
        Intent[] login = new Intent[1];
        waitFor(() -> (login[0] = nextStarted(account)) != null);
        assertEquals(LoginActivity.class.getName(), login[0].getComponent().getClassName());
        // The token is read with "" as the default, so the check passes whether the key was
        // removed or set to empty.
        assertEquals("", SPUtils.get(account, "token", ""));
        assertEquals(V2TIMManager.V2TIM_STATUS_LOGOUT, V2TIMManager.getInstance().getLoginStatus());
    }
}
