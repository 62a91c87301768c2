/*
 * Opens a VIP chapter costing 20 coins with a balance of 5 and three vouchers, then waits for the
 * pay page. It draws the top page once and reads the pay page's VoucherTag through reflection. A
 * tap at that tag's icon centre must bring up the voucher dialog: slots a and b hold the two
 * counted vouchers, and the third slot stays hidden.
 */
package com.qq.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static com.qq.reader.ReaderTestSupport.chapter;
import static com.qq.reader.ReaderTestSupport.openOnline;
import static com.qq.reader.ReaderTestSupport.tapAt;
import static com.tencent.zx.base.ScreenTestSupport.waitFor;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;
import android.widget.TextView;

import com.qq.reader.activity.ReaderPageActivity;

import org.junit.BeforeClass;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import standin.readerserver.ReaderServer;
import unnamed.PayPageView;
import unnamed.VoucherTag;

/**
 * The pay page's balance tells the vouchers the user has left; a tap on its voucher
 * mark shows them (VoucherDetailDialog): how many are left, each with its value, kind and limit.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PayPageVoucherTest {

    private static ReaderServer server;

    @BeforeClass
    public static void startServers() {
        server = ReaderTestSupport.startServers();
    }

    @Test
    public void voucherMarkTappedShowsTheVouchersLeft() throws Exception {
        server.reset();
        ReaderTestSupport.signedIn();
        server.addBook(90002, "春晓", "孟浩然").addChapter("第一章 春", chapter("春", 3))
                .addVipChapter("第二章 夏", chapter("夏", 20), 20);
        // Three vouchers, the last given true: only the first two are counted (2张), they fill
        // slots a and b, and slot c stays gone.
        server.user().balance(5).voucher(8, "限时", "2099-12-31", false).voucher(3, "通用", "2099-06-30", false)
                .voucher(10, "通用", "2020-01-01", true);
        ReaderPageActivity reader = openOnline(server, 90002, 2);
        waitFor(() -> reader.mBookpage.getBookCore().getPayPageController().getStatus() == 1003);
        View page = reader.mBookpage.getTopPage();
        // As PayPageBuyTest notes, the pay page lays out its parts as it draws, so this draw
        // places summaryView and its iconRect before they are read.
        page.draw(new Canvas(Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888)));
        // summaryView is private and read by reflection, so renaming that field breaks this test
        // only at run time.
        Field f = PayPageView.class.getDeclaredField("summaryView");
        f.setAccessible(true);
        // the balance line and its voucher mark, where the pay page drew them
        VoucherTag summary = (VoucherTag) f.get(reader.mBookpage.getTopPage().getRenderer().pageHelper);
        assertEquals("5书币+2张抵扣券", summary.balanceText);
        RectF mark = summary.iconRect;

        tapAt(reader.mBookpage, mark.centerX(), mark.centerY());
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("当前可用2张抵扣券", text(dialog, R.id.current_available));
        assertEquals("8书币", text(dialog, R.id.voucher_available_a));
        assertEquals("限时", text(dialog, R.id.tv_left_class_a));
        assertEquals("使用期限：2099-06-30", text(dialog, R.id.voucher_limit_b));
        assertTrue(dialog.findViewById(R.id.voucher_container_c).getVisibility() == View.GONE);
    }

    /**
     * Throws ClassCastException if the view under id is not a TextView.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @After
    public void settle() {
        ReaderTestSupport.settle();
    }
}
