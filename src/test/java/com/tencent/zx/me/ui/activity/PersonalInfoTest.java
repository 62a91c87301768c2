/*
 * Changes the avatar and the signature from the personal screen and follows each change to every
 * place that keeps it. The avatar picker is answered with a generated PNG. The test then waits
 * until the server's member record holds a GetFile URL. That same URL must reach the screen's view
 * model and the IM profile of user 10001. Saving a new signature must store it on the server and
 * leave the avatar unchanged. The me tab's view model must also reload the avatar.
 */
package com.tencent.zx.me.ui.activity;

import static com.tencent.zx.me.MeTestSupport.tap;
import static com.tencent.zx.me.MeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.zx.me.MeTestSupport;
import com.tencent.zx.me.ui.MeFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

import standin.backend.BackendServer;

/**
 * A new avatar (picked, cropped, uploaded) and signature are saved on the server
 * and in the IM profile, and the me tab reloads them.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoTest {

    private static BackendServer server;

    @BeforeClass
    public static void startServer() {
        server = BackendServer.startShared();
    }

    @Before
    public void setUp() {
        server.reset();
        MeTestSupport.signIn(server);
        // Write access is granted too, alongside camera and read, so each step of the avatar flow
        // has the storage access it may ask for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static Uri photo() throws IOException {
        // Writes a 60x80 solid red PNG at full quality into the cache directory and returns its
        // file Uri.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "portrait.png");
        Bitmap bitmap = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    @Test
    public void avatarAndSignatureAreSaved() throws IOException {
        MeFragment me = MeTestSupport.openMeTab();
        tap((android.view.View) me.mBinding.ivHeadIcon.getParent());
        PersonalActivity personal = MeTestSupport.next(me.getActivity(), PersonalActivity.class);
        // The name row is filled from the server, so this wait makes sure the profile has loaded
        // before the avatar is changed.
        waitFor(() -> "Li Ming".equals(personal.mBinding.clName.getContentRight().getText().toString()));

        tap(personal.mBinding.clPersonalAvatar.getLlContent());
        ShadowActivity shadow = shadowOf(personal);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        // Answers the avatar row's start-for-result intent with RESULT_OK and the PNG's Uri; the
        // test answers no other intent.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo()));
        // HeadImg on member 10001 only becomes a GetFile URL after the upload and the profile
        // save, so this waits on server state instead of the UI.
        waitFor(() -> server.store("CppccMember").get("10001").get("HeadImg").getAsString().contains("GetFile?File="));
        String head = server.store("CppccMember").get("10001").get("HeadImg").getAsString();
        // The view model must hold exactly the URL the server stored, not just any new value.
        waitFor(() -> personal.mViewModel.mPersonalInfo.getValue() != null
                && head.equals(personal.mViewModel.mPersonalInfo.getValue().getHeadImg()));

        String[] face = new String[1];
        // The IM client is asked for user 10001's profile; the callback writes the face URL into
        // the array. onError does nothing, so a failure leaves it null and the wait never
        // succeeds.
        V2TIMManager.getInstance().getUsersInfo(Collections.singletonList("10001"),
                new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                    @Override
                    public void onSuccess(List<V2TIMUserFullInfo> infos) {
                        face[0] = infos.get(0).getFaceUrl();
                    }

                    @Override
                    public void onError(int code, String desc) {
                    }
                });
        waitFor(() -> face[0] != null);
        assertEquals(head, face[0]);

        personal.mBinding.retSign.setText("腹有诗书气自华");
        tap(personal.mBinding.rvSave);
        // has() is checked first because the field is absent until the first save, and Gson's
        // get() on a missing key returns null, so getAsString would throw.
        waitFor(() -> server.store("CppccMember").get("10001").has("MySignature")
                && "腹有诗书气自华".equals(server.store("CppccMember").get("10001").get("MySignature").getAsString()));
        // Saving the signature must not overwrite the uploaded avatar.
        assertEquals(head, server.store("CppccMember").get("10001").get("HeadImg").getAsString());
        // The me tab's view model must reload and show the same avatar URL.
        waitFor(() -> head.equals(me.mViewModel.mPersonalInfo.getValue().getHeadImg()));
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("腹有诗书气自华", personal.mBinding.retSign.getText().toString());
    }
}
