/*
 * Draws a reader pay page onto a canvas from the pay controller's current state and routes touches
 * on that page. Each onDraw rebinds data, lays components out bottom-up from offsets above the
 * page bottom, and then tells the bottom section which buttons were shown. Components come from a
 * ComponentFactory whose callback registers them in views. A click opens the event URL when one
 * exists and otherwise maps the area's event code to a PayActionListener call.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.qq.reader.R;
import com.qq.reader.activity.ReaderPageActivity;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.protocol.ReadOnline;
import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.readengine.textselect.SelectionController;

import java.util.ArrayList;
import java.util.List;

public class PayPageView {
  private SelectionController selectionController;
  private PayPageController.PayActionListener payListener;
  private BaseReaderEngine env;
  private Context context;

  private PayButton primaryPriceData, secondaryPriceData;
  private List<ViewComponent> views = new ArrayList<>();
  private Typeface typeface;
  private int textSize;
  private int themeColor;
  private PorterDuffColorFilter colorFilter;
  private ViewComponent.RefreshListener refreshListener;

  private EventCursor eventState;

  private TitleComponent titleView;
  private EllipsizeTextPainter infoBar;
  private VoucherComponent voucherView;
  private DiscountComponent discountView;
  private PriceButtonComponent mainPriceView, subPriceView;
  private AdvertTextBlock promotionView;
  private VoucherTag summaryView;
  private AutoBuyNextButton balanceView;
  private BottomComponent bottomView;
  private VoucherTipComponent extraView;
  private TextElement2 footerView;
  private ViewComponent.AreaClickListener clickListener;
  private ComponentFactory viewFactory;
  private BottomSection bottomSection;
  private VoucherTip voucherTip;

  /**
   * Registers this view with the controller as its pay view. Every component the factory creates
   * passes through addView.
   */
  public PayPageView(Context context, BaseReaderEngine readerEngine) {
    this.env = readerEngine;
    readerEngine.getPayPageController().setPayView(this);
    this.context = context;
    viewFactory = new ComponentFactory(context, new ComponentFactory.OnComponentCreatedListener() {
      @Override public void onComponentCreated(ViewComponent viewComponent) {
        addView(viewComponent);
      }
    });
  }

  public void setThemeColor(int themeColor) {
    // Zero clears the tint, and an unchanged nonzero colour keeps the existing filter. A new
    // colour builds an SRC_IN filter, which repaints drawables in that colour while keeping their
    // alpha.
    if (themeColor == 0) {
      colorFilter = null;
    } else if (themeColor != this.themeColor) {
      colorFilter = new PorterDuffColorFilter(themeColor, PorterDuff.Mode.SRC_IN);
    }
    this.themeColor = themeColor;
  }

  public void setTextSize(int textSize) {
    this.textSize = textSize;
  }

  /**
   * Each component is cast to BaseTextElement, so any component added must be one, or a
   * ClassCastException follows.
   */
  private void updateViewSize(ViewComponent viewComponent) {
    if (viewComponent != null) {
      ((BaseTextElement) viewComponent).setPageMetrics(this.env.getPageConfig().getPageWidth(),
          this.env.getPageConfig().getPageHeight(), ReaderLayoutUtil.getLeftMargin(),
          ReaderLayoutUtil.getRightMargin());
    }
  }

  public void setSelectionController(SelectionController selectionController) {
    this.selectionController = selectionController;
  }

  public void setTypeface(Typeface typeface) {
    this.typeface = typeface;
  }

  public void onDraw(Canvas c) {
    // A binding failure is only logged, so drawing still goes ahead with whatever values the
    // components currently hold.
    try {
      bindData();
    } catch (Exception e) {
      e.printStackTrace();
      Logger.e("PayPage.setData", e.getMessage());
    }

    drawContent(c);

    // Visibility is checked after drawing, so the bottom section is notified on every redraw in
    // which a button or the promotion is visible.
    if (subPriceView.isVisible()) {
      notifySecondButton();
      getBottomSection().onSecondButtonShown();
    }
    if (mainPriceView.isVisible()) {
      getBottomSection().onMainButtonShown();
    }
    if (promotionView.isVisible()) {
      getBottomSection().onPromotionShown();
    }
  }

  private RectF layoutLandscapeRow(Canvas c, int pageWidth, float y, int paddingH) {
    // One visible button spans the width between the paddings. Two buttons share it equally with a
    // 28dp gap, and the second button's rect is returned. At density 3 on a 1080px page: padding
    // is 72px, the gap 84px, and each width is (1080-144-84)/2 = 426px.
    if (!subPriceView.isVisible()) {
      mainPriceView.setButtonWidth(pageWidth - paddingH * 2);
      return mainPriceView.draw(c, paddingH, y);
    } else {
      int buttonHGap = Utility.dip2px(28);
      int buttonWidth = (pageWidth - paddingH * 2 - buttonHGap) / 2;
      mainPriceView.setButtonWidth(buttonWidth);
      subPriceView.setButtonWidth(buttonWidth);
      RectF r1 = mainPriceView.draw(c, paddingH, y);
      return subPriceView.draw(c, r1.right + buttonHGap, y);
    }
  }

  private RectF layoutPortraitColumn(Canvas c, int pageWidth, float top, int paddingH) {
    mainPriceView.setButtonWidth(pageWidth - paddingH * 2);
    RectF mainPriceRect = mainPriceView.draw(c, paddingH, top);
    if (subPriceView.isVisible()) {
      subPriceView.setButtonWidth(pageWidth - paddingH * 2);
      // The main rect's bottom is stretched to the second button's bottom, so the caller gets one
      // rect that covers both stacked buttons and keeps the main button's top.
      mainPriceRect.bottom =
          subPriceView.draw(c, paddingH, mainPriceRect.bottom + Utility.dip2px(16)).bottom;
    }
    return mainPriceRect;
  }

  private long getBookNetId2() {
    try {
      return this.env.getBook().getBookNetId();
    } catch (NullPointerException e) {
      e.printStackTrace();
      return 0;
    }
  }

  private PayEventInfo getPayEvent() {
    try {
      return env.getPayPageController()
          .getState()
          .getReadOnlineResult()
          .getResultInfo()
          .getPayEvent();
    } catch (NullPointerException e) {
      e.printStackTrace();
      return null;
    }
  }

  private VoucherTip getVoucherTip() {
    if (voucherTip == null) {
      voucherTip = new VoucherTip(context);
    }
    return voucherTip;
  }

  private BottomSection getBottomSection() {
    if (bottomSection == null) {
      bottomSection = new BottomSection();
    }
    return bottomSection;
  }

  /**
   * Layout runs bottom-up. The buttons sit a fixed distance above the page bottom (243dp in
   * portrait, 116dp in landscape), and a square page counts as landscape. The promotion goes below
   * the buttons, then the balance, summary, voucher and discount rows stack upward. The info bar
   * finally fills the gap between the title and the voucher row.
   */
  private void drawContent(Canvas c) {
    int pageWidth = this.env.getPageConfig().getPageWidth();
    int contentBottom = this.env.getPageConfig().getPageHeight();
    int leftMargin = ReaderLayoutUtil.getLeftMargin();
    boolean isPortrait = pageWidth < contentBottom;

    RectF titleRect = this.titleView.draw(c, leftMargin, ReaderLayoutUtil.getTopMargin());
    // in status 1000 only the title is drawn
    PayPageController.PayState tempPayState = this.env.getPayPageController().getState();
    if (tempPayState.getStatus() == 1000) {
      return;
    }

    float tempMarginY = contentBottom - Utility.dip2px(isPortrait ? 243 : 116);
    int paddingH = Utility.dip2px(isPortrait ? 40 : 24);
    int itemGap = Utility.dip2px(isPortrait ? 40 : 24);
    int itemGap2 = Utility.dip2px(isPortrait ? 20 : 16);
    int infoBarHeight = Utility.dip2px(isPortrait ? 40 : 16);

    RectF buttonRect = isPortrait
        ? layoutPortraitColumn(c, pageWidth, tempMarginY, paddingH) :
        layoutLandscapeRow(c, pageWidth, tempMarginY, paddingH);

    final float promotionGap = Utility.dip2px(25);
    if (promotionView.isVisible()) {
      tempMarginY = buttonRect.bottom + promotionGap;
      promotionView.draw(c, paddingH, tempMarginY);
    }

    // The summary offset starts 56dp above the buttons. It moves 28dp higher for the balance row
    // and another 28dp for the portrait voucher tip. At density 3 with buttons at y 1500, that
    // gives 1332, then 1248, then 1164.
    float tempMarginY0 = buttonRect.top - Utility.dip2px(56);
    if (balanceView.isVisible()) {
      float tempMarginY2 = buttonRect.top - Utility.dip2px(33);
      // The voucher tip row is drawn only in portrait, between the buttons and the balance row,
      // and it pushes the balance row up a further 30dp.
      if (extraView != null && extraView.isVisible() && isPortrait) {
        tempMarginY = buttonRect.top - Utility.dip2px(28);
        extraView.draw(c, itemGap, tempMarginY);
        tempMarginY2 -= Utility.dip2px(30);
        tempMarginY0 -= Utility.dip2px(28);
      }
      balanceView.draw(c, itemGap, tempMarginY2);
      tempMarginY0 -= Utility.dip2px(28);
    }
    // With no summary, the voucher row is placed relative to the buttons instead.
    RectF r1 = summaryView.isVisible()
        ? summaryView.draw(c, itemGap, tempMarginY0) : buttonRect;

    tempMarginY = r1.top - Utility.dip2px(34);
    RectF voucherViewRect = voucherView.draw(c, paddingH, tempMarginY);
    if (discountView != null && discountView.isVisible()) {
      // A visible discount is drawn 92dp above the voucher row. The info bar then stops 85dp above
      // that row instead of 20dp or 16dp.
      itemGap2 = Utility.dip2px(85);
      tempMarginY = voucherViewRect.top - Utility.dip2px(92);
      discountView.draw(c, leftMargin, tempMarginY);
    }

    tempMarginY = titleRect.bottom + infoBarHeight;
    // The height is whatever remains between the title bottom plus the orientation gap and the
    // voucher top minus itemGap2, truncated to int.
    infoBar.setHeight((int) (voucherViewRect.top - itemGap2 - tempMarginY));
    infoBar.draw(c, leftMargin, tempMarginY);

    if (bottomView != null && bottomView.isVisible() && tempPayState.isAutoPaying()) {
      bottomView.draw(c, 0, 0);
    }

    if (footerView != null && footerView.isVisible()) {
      footerView.draw(c, 0, 0);
    }
  }

  private void addView(ViewComponent v) {
    if (v != null) {
      if (!views.contains(v)) {
        views.add(v);
      }
      updateViewSize(v);

      // Each component gets the listener objects held at this moment. A component added before
      // setOnClickListener keeps the earlier, possibly null, values unless it is added again.
      v.setOnClickListener(clickListener);
      v.setOnRefreshListener(refreshListener);
    }
  }

  private void initViews() {
    // Components 1 to 5 are fetched on every bind. The price models and components 6 to 8 are
    // built only while one of them is still missing, so those models persist across draws.
    titleView = (TitleComponent) viewFactory.getComponent(1);
    infoBar = (EllipsizeTextPainter) viewFactory.getComponent(2);
    voucherView = (VoucherComponent) viewFactory.getComponent(3);
    summaryView = (VoucherTag) viewFactory.getComponent(4);
    balanceView = (AutoBuyNextButton) viewFactory.getComponent(5);
    if (primaryPriceData == null || secondaryPriceData == null || promotionView == null) {
      ButtonResources buttonResources = new ButtonResources(context);
      primaryPriceData = new BuyButtonModel(env, buttonResources, context);

      mainPriceView = (PriceButtonComponent) viewFactory.getComponent(6);
      mainPriceView.setButtonModel(primaryPriceData);

      // One event cursor is shared by the second button's model and the promotion view, so both
      // read the same event items.
      ReaderEventCursor readerEventCursor = new ReaderEventCursor(env);
      this.eventState = readerEventCursor;

      secondaryPriceData = new PayButtonModel(env, buttonResources, readerEventCursor, context);
      subPriceView = (PriceButtonComponent) viewFactory.getComponent(7);
      subPriceView.setButtonModel(secondaryPriceData);

      promotionView = (AdvertTextBlock) viewFactory.getComponent(8);
      promotionView.setAdvertData(eventState);
    }
  }

  public void setOnClickListener(PayPageController.PayActionListener l) {
    // A null listener is ignored and leaves any earlier listeners in place.
    if (l != null) {
      payListener = l;
      clickListener = new ViewComponent.AreaClickListener() {

        @Override public void onAreaClick(int i, ViewComponent view, float x, float y, RectF rect) {
          // The main button never sets an event, so its clicks always reach handleEvent. The
          // second button and the promotion open their event URL when one exists.
          PayEventInfo purchaseEvent = null;
          if (view == mainPriceView) {
            getBottomSection().onMainButtonClick();
          } else if (view == subPriceView) {
            getBottomSection().onSecondButtonClick();
            purchaseEvent = eventState.getEventItem(secondaryPriceData.getEventType());
          } else if (view == promotionView) {
            getBottomSection().onPromotionClick();
            purchaseEvent = eventState.getEventItem(eventState.getEventType());
          }

          // if the event has url
          if (!handleEventUrl(purchaseEvent)) {
            handleEvent(i, x, y, rect);
          }
        }
      };
      refreshListener = new ViewComponent.RefreshListener() {

        @Override public void onRefresh() {
          Activity activity = payListener.getFromActivity();
          if (activity instanceof ReaderPageActivity) {
            ((ReaderPageActivity) activity).mBookpage.getTopPage().invalidate();
          }
        }
      };
    }
  }

  private boolean handleEventUrl(PayEventInfo eventInfo) {
    if (eventInfo != null && !TextUtils.isEmpty(eventInfo.getUrl())) {
      try {
        URLCenter.excuteURL(payListener.getFromActivity(), eventInfo.getUrl());
      } catch (Exception e) {
        e.printStackTrace();
      }
      // Returns true even when opening the URL throws, so a failed URL never falls back to the
      // event code.
      return true;
    }
    return false;
  }
  /**
   * payListener is non-null here, because the click listener that calls this is created only after
   * payListener is assigned.
   */
  private void handleEvent(int event, float x, float y, RectF roughBound) {
    PayPageController.PayState payState = env.getPayPageController().getState();
    switch (event) {
      // Codes 10021, 10028 and 10029 do nothing, and any code without a case goes to
      // onPayPageEvent.
      case 10010:
        RDM.stat("event_C330", null, ReaderApplication.getApp());
        break;
      case 10011:
      case 10012:
      case 10033:
        BaseStatus buttonState = payState.getReadOnlineResult().getResultInfo().getButtonStatus();
        payListener.onPayByAd(buttonState);
        break;
      case 10021:
        break;
      case 10022:
        // The bottom section may consume this code first, and charge runs only when it does not.
        if (!getBottomSection().interceptEvent(payState, payListener.getFromActivity(), event)) {
          payListener.charge();
        }
        break;
      case 10024:
        payListener.purchaseChapter();
        break;
      case 10025:
        payListener.charge();
        break;
      case 10026:
        payListener.downloadChapter();
        break;
      case 10027:
        payListener.onSerial();
        break;
      case 10028:
      case 10029:
        break;
      // Shows the free-coin tip anchored at the clicked area's bounds. 10032 is also the code
      // VoucherTip reports as its event type.
      case 10032:
        TipPopupHelper tipPopupHelper = new TipPopupHelper(1);
        String text = context.getResources().getString(R.string.free_coin_use_tip);
        if (payListener != null &&
            payListener.getFromActivity() instanceof ReaderPageActivity){
          tipPopupHelper.showTipAtRect(((ReaderPageActivity) payListener.getFromActivity()).mBookpage,
              text,
              roughBound);
        }
        break;
      default:
        payListener.onPayPageEvent(event);
        break;
    }
  }

  private void notifySecondButton() {
    if (payListener != null) {
      try {
        BaseStatus buttonState = this.env.getPayPageController().getState()
            .getReadOnlineResult().getResultInfo().getButtonStatus();
        payListener.onShowSecondBtn(buttonState);
      } catch (NullPointerException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Components are asked in the order they were added, and the first one that consumes the event
   * stops the loop.
   */
  public boolean dispatchTouchEvent(MotionEvent event) {
    for (ViewComponent v : this.views) {
      if (v.onTouchEvent(event)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Resets every registered component, including ones not drawn on this page, and reapplies the
   * page size after each reset.
   */
  public void resetViews() {
    for (ViewComponent view : this.views) {
      view.reset();
      updateViewSize(view);
    }
  }

  private void bindData() {
    // initViews must run before resetViews, so that every component exists and is reset before the
    // setters below run.
    initViews();
    resetViews();
    PayPageController.PayState payState = this.env.getPayPageController().getState();
    ReadOnline.ReadOnlineResult onlineResult = payState.getReadOnlineResult();

    // This local colour from the text paint shadows the themeColor field. Only the colour filter
    // and the voucher tip use the field.
    int themeColor = this.env.getPageConfig().getTextPaint().getColor();

    // setup color, text, typeface for components
    titleView.setTextColor(themeColor);
    titleView.setText(payState.getPayMessage());
    titleView.setTypeface(this.typeface);

    if (this.selectionController != null
        && this.selectionController.getCurrentBook() != null
        && this.selectionController.getCurrentBook()
        .getReadType() == 1) {
      titleView.setDiscountDescription(
          selectionController.getDiscountDescription(payState.getDiscountType()));
    }
    // Both price models refresh here, so their button info is current when the bottom section
    // reads it at the end.
    primaryPriceData.refresh();
    secondaryPriceData.refresh();

    boolean shouldShowDiscount = false;

    if (onlineResult != null) {
      infoBar.setText(onlineResult.getPayInfoText());
      infoBar.setTextColor(themeColor);
      infoBar.setTypeface(typeface);

      ResultInfo resultInfo = onlineResult.getResultInfo();
      if (resultInfo != null && resultInfo.getVoucherInfo() != null) {
        VoucherInfo voucherInfo = resultInfo.getVoucherInfo();
        discountView = (DiscountComponent) viewFactory.getComponent(9);
        discountView.setTexts(voucherInfo.getTitle(), voucherInfo.getContent());
        discountView.setExtraText(voucherInfo.getExtraText());

        discountView.setTextSize(textSize);
        discountView.setColorFilter(colorFilter);
        shouldShowDiscount = discountView.isVisible();
      }

      voucherView.setTextSize(textSize);
      VoucherTip voucherTip = null;
      // Two days in milliseconds is 172,800,000, which still fits in int before it is widened to
      // long.
      long deadlineGap = 2*24*60*60*1000;
      // The tip appears only when vouchers are not yet usable, less than two days have elapsed,
      // and at least one ticket or coupon exists. After 36 hours elapsed, it counts down the
      // remaining 12.
      if (!onlineResult.isVoucherUsable() && onlineResult.getElapsedTime()<deadlineGap
          && onlineResult.getTicketCount()+onlineResult.getCouponCount()>0){
        voucherTip = getVoucherTip();
        voucherTip.setColor(this.themeColor);
        voucherTip.setRemainingTime(deadlineGap - onlineResult.getElapsedTime());
      }
      String voucherTagSuffix = onlineResult.getPriceText();
      // When a tip is shown, the summary suffix becomes the raw price plus a fixed suffix instead
      // of the price text.
      if (voucherTip != null){
        voucherTagSuffix = onlineResult.getPrice()+"书币";
      }
      summaryView.setPriceInfo(true, onlineResult.getOriginalPrice(),
          onlineResult.getDiscountPrice(), 0, voucherTagSuffix, onlineResult.getBalanceText());
      summaryView.setTextSize(textSize);
      summaryView.setTextColor(themeColor);
      summaryView.setColorFilter(colorFilter);
      summaryView.setIconDrawer(voucherTip);

      balanceView.setTextColor(themeColor);
      balanceView.setChecked(!payState.hasFreeRead());
      eventState.setEventType(2);
      promotionView.setTextColor(themeColor);
      promotionView.setColorFilter(colorFilter);

      bottomView = (BottomComponent) viewFactory.getComponent(10);
      bottomView.setTextSize(textSize);

      if (voucherTip!=null){
        extraView = (VoucherTipComponent) viewFactory.getComponent(12);
        extraView.setVoucherTip(voucherTip);
      }
    }

    // The footer takes the info bar's place: it is filled only when the info bar ended up hidden
    // and a pay title exists.
    if (!infoBar.isVisible() && !TextUtils.isEmpty(payState.getPayTitle())) {
      footerView = (TextElement2) viewFactory.getComponent(11);
      footerView.setText(payState.getPayTitle());
      footerView.setTextColor(themeColor);
    }
    BottomSection bottomSect = getBottomSection();
    bottomSect.setBookInfo(getBookNetId2(), payState.hasFreeRead(), false,
        shouldShowDiscount);
    bottomSect.setMainButton(primaryPriceData.getButtonInfo(), getPayEvent());
    // The second button and the promotion pass event items from the shared cursor, while the main
    // button passes the controller's pay event.
    bottomSect.setSecondButton(secondaryPriceData.getButtonInfo(),
        eventState.getEventItem(secondaryPriceData.getEventType()));
    bottomSect.setPromotion(eventState.getCount(), eventState.getEventItem(eventState.getEventType()));
  }

}
