package com.qq.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static com.qq.reader.ReaderTestSupport.chapter;
import static com.qq.reader.ReaderTestSupport.openOnline;
import static com.qq.reader.ReaderTestSupport.page;
import static com.qq.reader.ReaderTestSupport.tapAt;
import static com.tencent.zx.base.ScreenTestSupport.waitFor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.qq.reader.activity.ReaderPageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import standin.readerserver.ReaderServer;
import unnamed.PayPageView;
import unnamed.PriceButtonComponent;

/**
 * The pay page of a VIP chapter drawn on the page view's size, its buy button on
 * the page; a tap on it, with a balance short of the price, goes to the billing stand-in, which
 * answers unpaid: the chapter stays locked.
 */
@RunWith(RobolectricTestRunner.class)
public class PayPageBuyTest {

    private static final long BID = 90001;
    private static ReaderServer server;

    @BeforeClass
    public static void startServers() {
        server = ReaderTestSupport.startServers();
    }

    @Before
    public void signIn() {
        server.reset();
        ReaderTestSupport.signedIn();
    }

    /** Where the pay page drew its main (buy) button. */
    private static RectF buyButton(ReaderPageActivity reader) throws Exception {
        PayPageView pay = reader.mBookpage.getTopPage().getRenderer().pageHelper;
        Field f = PayPageView.class.getDeclaredField("mainPriceView");
        f.setAccessible(true);
        return ((PriceButtonComponent) f.get(pay)).bounds;
    }

    /** Opens the book's VIP chapter 2 (20 coins) with a balance of 5, which shows its pay page. */
    private ReaderPageActivity openPayPage() throws Exception {
        server.addBook(BID, "春晓", "孟浩然").addChapter("第一章 春", chapter("春", 3))
                .addVipChapter("第二章 夏", chapter("夏", 20), 20);
        server.user().balance(5);
        ReaderPageActivity reader = openOnline(server, BID, 2);
        waitFor(() -> reader.mBookpage.getBookCore().getPayPageController().getStatus() == 1003);
        return reader;
    }

    @Test
    public void buyButtonTappedGoesToBillingWhichAnswersUnpaid() throws Exception {
        ReaderPageActivity reader = openPayPage();
        // the page as the display shows it (the renderer lays the pay page's parts out as it draws them)
        View page = reader.mBookpage.getTopPage();
        page.draw(new Canvas(Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888)));
        RectF button = buyButton(reader);
        assertTrue(button.toShortString(), button.top >= 0 && button.bottom <= reader.mBookpage.getHeight()
                && button.left >= 0 && button.right <= reader.mBookpage.getWidth());

        tapAt(reader.mBookpage, button.centerX(), button.centerY());
        waitFor(() -> ShadowToast.showedToast("充值未完成"));
        assertEquals(1003, reader.mBookpage.getBookCore().getPayPageController().getStatus());
        assertFalse(page(reader), page(reader).contains("夏第1段"));
    }

    /** The pay page's info line fits on one line, so nothing is cut and it is drawn whole, without "…". */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shortInfoLineIsDrawnWhole() throws Exception {
        ReaderPageActivity reader = openPayPage();
        View page = reader.mBookpage.getTopPage();
        List<String> drawn = new ArrayList<>();
        page.draw(new Canvas(Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawPosText(String text, float[] pos, Paint paint) {
                drawn.add(text);
                super.drawPosText(text, pos, paint);
            }
        });
        assertTrue(drawn.toString(), drawn.contains("本章20书币，余额5书币"));
    }

    @After
    public void settle() {
        ReaderTestSupport.settle();
    }
}
