/*
 * Runs the app's start by hand and reports what happens instead of asserting. The launcher screen
 * is built, and the privacy dialog is agreed to if it shows. The next requested screen is then
 * built as the login screen. The visible texts of each screen are printed, and the final screen is
 * drawn into a PNG file. The backend is started for the class and stopped at the end of the single
 * run.
 */
package com.tencent.zxreader;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.zx.base.activity.login.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import standin.backend.BackendServer;

/**
 * The start command (README): runs the app from its launcher activity with the backend stand-in,
 * accepts the first-run privacy dialog, prints what each screen shows and writes a screenshot of
 * the first screen to target/start-screen.png. Not part of the test suite (no "Test" in its name).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {

    /**
     * Static, so the class-level start and the end of start() share one server.
     */
    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        server = BackendServer.startShared();
    }

    @Test
    public void start() throws Exception {
        // Prints the zx.api.host system property so the output shows which host the run reads.
        System.out.println("backend stand-in: " + System.getProperty("zx.api.host"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);

        Activity splash = StartTest.launch();
        System.out.println("== " + splash.getClass().getName());
        // The dialog shows only on a first run; when none is showing, the agree step is skipped.
        Dialog privacy = ShadowDialog.getLatestDialog();
        if (privacy != null && privacy.isShowing()) {
            System.out.println("-- dialog:");
            print(privacy.getWindow().getDecorView());
            privacy.findViewById(com.tencent.zx.base.R.id.rtv_agree).performClick();
            System.out.println("-- tapped: agree");
        }
        Intent next = StartTest.nextStarted(RuntimeEnvironment.getApplication());
        // With no request, the splash itself is reported; otherwise the request is built and set
        // up as a LoginActivity.
        Activity shown = next == null ? splash
                : Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // Flushes pending main-thread work so the printed texts and the drawing show the settled
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + shown.getClass().getName());
        View root = shown.getWindow().getDecorView();
        print(root);
        screenshot(root, new File("target/start-screen.png"));
        server.stop();
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // A TextView reports its text, or its hint in brackets when the text is empty, or
            // nothing. Blank results are skipped and line breaks are flattened, so each view
            // prints as one line.
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() == null ? "" : "[" + text.getHint() + "]";
            if (!shown.trim().isEmpty()) {
                System.out.println("   " + shown.replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }

    private static void screenshot(View root, File file) throws Exception {
        // A view that was never laid out has zero size, so 1080 by 1920 is used to give the bitmap
        // a usable size.
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates target/ if needed; the quality of 100 below is ignored for PNG, which is
        // lossless.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}
