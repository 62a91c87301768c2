/*
 * Walks the help and feedback screens from the me tab. The seeded help question is listed, and
 * tapping it starts a rich-text screen whose intent carries type 2 and the question's store id.
 * The commit button then opens the feedback form. Typed text and one picture are sent there, and
 * the server stores them as a single feedback record. The picture is a small PNG written into the
 * app cache and handed back as the picker's result through Robolectric's activity shadow.
 */
package com.tencent.zx.me.ui.activity;

import static com.tencent.zx.me.MeTestSupport.awaitStarted;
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
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tencent.zx.base.mvvm.RichViewActivity;
import com.tencent.zx.me.MeTestSupport;
import com.tencent.zx.me.R;
import com.tencent.zx.me.ui.MeFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import standin.backend.BackendServer;

/**
 * A help question opens as rich text; a feedback with a picture is uploaded and
 * sent.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpAndFeedbackTest {

    /**
     * Shared by the class; reset and reseeded with one help entry before each test.
     */
    private static BackendServer server;
    private String helpId;

    @BeforeClass
    public static void startServer() {
        server = BackendServer.startShared();
    }

    @Before
    public void setUp() {
        server.reset();
        helpId = server.store("Usinghelp").put("{\"Question\":\"如何修改密码？\",\"Answer\":\"在我的账号中修改。\"}");
        MeTestSupport.signIn(server);
        // Camera and storage are granted in advance, so tapping the add-picture button goes
        // straight to starting the picker intent the test answers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private static View row(RecyclerView list, int position) {
        // Same layout step as in the other screen tests: a RecyclerView has no holders until it is
        // measured and laid out, so the looper is drained and a fixed 1080x1920 layout is forced
        // first.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Uri picture() throws IOException {
        // Writes a 40x30 solid blue PNG at full quality and returns its file Uri; the fixed file
        // name means each call overwrites the previous file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "screenshot.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    @Test
    public void helpOpensRichTextAndFeedbackIsSentWithPicture() throws IOException {
        MeFragment me = MeTestSupport.openMeTab();
        tap(me.mBinding.llHelpFeedbackLayout.getLlContent());
        HelpAndFeedBackActivity help = MeTestSupport.next(me.getActivity(), HelpAndFeedBackActivity.class);
        // Waits for the single seeded question before looking up row 0.
        waitFor(() -> help.mViewModel.getList().size() == 1);
        tap(row(help.mBinding.rlvProblem, 0).findViewById(com.tencent.zx.base.R.id.ll_content));
        // awaitStarted returns the next intent started by the help screen; its extras must name
        // rich-view type 2 and the store id as requestId.
        Intent rich = awaitStarted(help);
        assertEquals(RichViewActivity.class.getName(), rich.getComponent().getClassName());
        assertEquals(2, rich.getIntExtra("richViewType", 0));
        assertEquals(helpId, rich.getStringExtra("requestId"));

        tap(help.mBinding.rlCommit);
        SuggestFeedbackActivity feedback = MeTestSupport.next(help, SuggestFeedbackActivity.class);
        feedback.mBinding.retFeedbackContent.setText("字体设置后首页的字号没有变化。");
        tap(row(feedback.mBinding.rlvPic, 0).findViewById(R.id.ll_add_pic));
        ShadowActivity shadow = shadowOf(feedback);
        // The add-picture tap started an activity for result; answering it with RESULT_OK and the
        // PNG's Uri acts as the user's choice.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture()));
        // The file must be in the view model's list before sending, or the feedback would go out
        // with no attachment.
        waitFor(() -> feedback.mViewModel.mFileList.size() == 1);

        // Tapping btnIosDownload sends the form; the server must then hold one feedback with the
        // typed text and one file, and confirming the dialog closes the form.
        tap(feedback.mBinding.btnIosDownload);
        waitFor(() -> server.store("Feedback").all().size() == 1);
        JsonObject sent = server.store("Feedback").all().get(0);
        assertEquals("字体设置后首页的字号没有变化。", sent.get("FeedbackContent").getAsString());
        assertEquals(1, sent.getAsJsonArray("FeedbackFile").size());
        tap(MeTestSupport.dialogView(R.id.tv_right));
        waitFor(feedback::isFinishing);
    }
}
