package scratch;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.effective.android.anchors.AnchorsManager;
import com.effective.android.anchors.task.Task;
import com.effective.android.anchors.task.project.Project;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.litepal.LitePalDB;
import org.litepal.crud.LitePalSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Stubs3pScratchTest {
    public static class Row extends LitePalSupport {
        private String Name;
        private long addTime;
        private boolean flag;
        public Row(String n, long t) { Name = n; addTime = t; }
    }

    @Test
    public void litepal() {
        Context c = RuntimeEnvironment.getApplication();
        LitePal.initialize(c);
        new Row("a", 1).save();
        Row b = new Row("b", 2); b.save();
        assertEquals(2, LitePal.order("addTime desc").find(Row.class).size());
        assertEquals("b", LitePal.order("addTime desc").find(Row.class).get(0).Name);
        Row f = LitePal.where("name=?", "a").findFirst(Row.class);
        assertNotNull(f);
        f.flag = true; f.save();
        assertTrue(LitePal.where("name=?", "a").findFirst(Row.class).flag);
        new Row("a", 5).saveOrUpdate("Name=?", "a");
        assertEquals(2, LitePal.findAll(Row.class).size());
        assertEquals(5, LitePal.where("name=?", "a").findFirst(Row.class).addTime);
        LitePal.use(new LitePalDB("other", 1));
        assertEquals(0, LitePal.findAll(Row.class).size());
        LitePal.useDefault();
        assertEquals(1, LitePal.deleteAll(Row.class, "name=?", "b"));
        assertEquals(1, LitePal.findAll(Row.class).size());
        assertEquals(1, LitePal.findAll(Row.class).get(0).delete());
    }

    @Test
    public void anchors() {
        List<String> order = Collections.synchronizedList(new ArrayList<>());
        Project.TaskFactory factory = new Project.TaskFactory(name -> new Task(name, name.startsWith("a")) {
            @Override public void run(String n) { try { Thread.sleep(20); } catch (InterruptedException e) {} order.add(n + (Looper.myLooper() == Looper.getMainLooper() ? "@main" : "@bg")); }
        });
        Project.Builder b = new Project.Builder("p", factory);
        b.add("a1"); b.add("s2").dependOn("a1"); b.add("s3").dependOn("s2"); b.add("a4").dependOn("s3"); b.add("s5").dependOn("a4");
        AnchorsManager.getInstance().debuggable(true).addAnchors("s3").start(b.build());
        assertEquals(List.of("a1@bg", "s2@main", "s3@main"), new ArrayList<>(order));
        long end = System.currentTimeMillis() + 2000;
        while (order.size() < 5 && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("a1@bg", "s2@main", "s3@main", "a4@bg", "s5@main"), new ArrayList<>(order));
    }

    @Test
    public void xpopup() {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final boolean[] created = {false};
        final TextView[] tv = {null};
        XPopup.Builder builder = new XPopup.Builder(a).isDestroyOnDismiss(true).dismissOnTouchOutside(false);
        BasePopupView p = builder.asCustom(new CenterPopupView(a) {
            @Override protected View createContent() { tv[0] = new TextView(getContext()); tv[0].setText("hi"); return tv[0]; }
            @Override public void onCreate() { created[0] = true; }
        });
        builder.maxWidth(100);
        p.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(created[0]);
        assertTrue(p.isShow());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        p.performClick();
        assertTrue(p.isShow());
        p.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(p.isShow());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        p.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(p.isShow());
        // attach
        View anchor = new View(a);
        FrameLayout root = new FrameLayout(a);
        root.addView(anchor, new FrameLayout.LayoutParams(50, 50));
        a.setContentView(root);
        BasePopupView at = new XPopup.Builder(a).atView(anchor).popupPosition(PopupPosition.Right).asCustom(new AttachPopupView(a) {
            @Override protected View createContent() { TextView t = new TextView(getContext()); t.setText("x"); return t; }
        }).show();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(at.isShow());
        at.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(at.isShow());
    }

    @Test
    public void luban() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        File src = new File(c.getCacheDir(), "big.jpg");
        Bitmap bmp = Bitmap.createBitmap(3000, 2000, Bitmap.Config.ARGB_8888);
        try (FileOutputStream o = new FileOutputStream(src)) { bmp.compress(Bitmap.CompressFormat.PNG, 100, o); }
        final File[] out = {null};
        top.zibin.luban.Luban.with(c).load(src.getPath()).ignoreBy(1).setTargetDir(c.getCacheDir().getPath()).setCompressListener(new top.zibin.luban.OnCompressListener() {
            public void onStart() {}
            public void onSuccess(File f) { out[0] = f; }
            public void onError(Throwable e) { throw new AssertionError(e); }
        }).launch();
        long end = System.currentTimeMillis() + 5000;
        while (out[0] == null && System.currentTimeMillis() < end) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle(); }
        assertNotNull(out[0]);
        System.out.println("LUBAN " + src.length() + " -> " + out[0].length() + " " + out[0]);
    }

    @Test
    public void rxpermissions() {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        List<String> got = new ArrayList<>();
        new RxPermissions(a).requestEach(android.Manifest.permission.CAMERA).subscribe(p -> got.add(p.name + "=" + p.granted));
        assertEquals(List.of("android.permission.CAMERA=true"), got);
    }
}
