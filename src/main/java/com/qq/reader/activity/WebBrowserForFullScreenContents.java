/*
 * Shows web content full screen under a title bar that starts transparent and fades to a solid
 * colour once the page is scrolled past a threshold. onCreate reads intent flags and sets the two
 * colours, lets the parent build the screen, then looks up the title bar and web view containers,
 * restyles the buttons and installs a scroll listener. The listener, initTitleBar and
 * setTitleBarColor share titleBarColor, transparentColor and isTopTransparent, so each threshold
 * crossing triggers one animation. Page load and immersive-mode callbacks clear the web view
 * container's padding, and back navigation is governed by an intent flag.
 */
package com.qq.reader.activity;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.qq.reader.R;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.view.FixedWebView;
import com.tencent.smtt.sdk.WebView;

import unnamed.DbConstants;
import unnamed.ReaderNavigator;

public class WebBrowserForFullScreenContents extends WebBrowserForContents {

    /**
     * Side flags for applyIconMargin, which compares with == and handles only MARGIN_LEFT and
     * MARGIN_RIGHT, so a combined value such as MARGIN_LEFT | MARGIN_TOP sets no margin.
     */
    public static final int MARGIN_NONE   = 0;
    public static final int MARGIN_LEFT   = 1;
    public static final int MARGIN_TOP    = 1 << 1;
    public static final int MARGIN_RIGHT  = 1 << 2;
    public static final int MARGIN_BOTTOM = 1 << 3;
    public static final int MARGIN_MULTI  = 1 << 4;

    /**
     * Fraction of screen width a page must scroll before the bar turns solid; a 720 px wide screen
     * gives a threshold of 288 px.
     */
    private float thresholdRatio = 0.4f;
    /**
     * Starts true to match the transparent background set in initTitleBar; it flips only when the
     * scroll offset crosses scrollThreshold.
     */
    private boolean isTopTransparent = true;
    private int scrollThreshold;
    private RelativeLayout commonTitler;
    /**
     * Solid colour the bar fades to, white unless setTitleBarColor replaces it; it is read when
     * each animation is built.
     */
    private int titleBarColor;
    private int transparentColor;
    private RelativeLayout webViewLayout;

    /**
     * Set from an intent extra and returned unchanged by doGoBack.
     */
    private boolean doGoBackEnabled = false;

    @Override
    public void onCreate(Bundle bundle) {
        readHigherApiFlag();
        readDoGoBackFlag();
        this.titleBarColor = Color.parseColor("#ffffff");
        // Same white with zero alpha, so the ArgbEvaluator fades only the alpha channel.
        this.transparentColor = Color.parseColor("#00ffffff");
        // The views are looked up only after super.onCreate, and the title bar setup, button
        // styling and scroll listener all depend on them, so this order must stay.
        super.onCreate(bundle);
        this.commonTitler = (RelativeLayout) findViewById(R.id.common_titler);
        this.webViewLayout = (RelativeLayout) findViewById(R.id.webview_layout);
        initTitleBar();
        styleTitleBarButtons();
        initScrollAnimation();
    }

    private void styleTitleBarButtons() {
        // Any exception here, such as a button without layout params, skips the remaining styling
        // steps without reporting.
        try {
            styleIconButton(mBackView);
            styleIconButton(shareButton);
            styleIconButton(collectButton);
            applyIconMargin(mBackView, MARGIN_LEFT);
            applyIconMargin(shareButton, MARGIN_RIGHT);
        } catch (Exception e) {
        }
    }

    private void readDoGoBackFlag() {
        try {
            // Without an intent or extras the flag keeps its default of false.
            if (getIntent() == null) {
                return;
            }
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                doGoBackEnabled = bundle.getBoolean("com.qq.reader.need_do_goback", false);
            }
        } catch (Throwable e) {
            Logger.w("WebBrowserForFullScreenContents", e.getMessage());
        }
    }

    private void styleIconButton(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Buttons become 36 dp squares; the padding below is in raw pixels, not dp.
        params.height = Utility.dip2px(36.0f);
        params.width  = Utility.dip2px(36.0f);
        view.setLayoutParams(params);
        view.setBackgroundResource(R.drawable.common_title_transition_bg);
        view.setPadding(4, 4, 4, 4);
    }

    private void applyIconMargin(View view, int side) {
        // Margins are set only when the parent layout's params support them; otherwise nothing
        // changes.
        if (view.getLayoutParams() == null) {
            return;
        }
        if (!(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // A 10.5 dp margin goes on the requested side only.
        if (side == MARGIN_LEFT) {
            params.leftMargin = Utility.dip2px(10.5f);
        } else if (side == MARGIN_RIGHT) {
            params.rightMargin = Utility.dip2px(10.5f);
        }
        view.setLayoutParams(params);
    }

    private void initScrollAnimation() {
        // Computed once from screen width, not from page height.
        scrollThreshold = (int) (thresholdRatio * DbConstants.screenWidth);
        try {
            mWebPage.setOnScrollChangedListener(new FixedWebView.OnScrollChangedCallback() {
                @Override
                public void onScrollChanged(WebView view, int scrollX, int scrollY, int oldX, int oldY) {
                    // A reported scrollY of 0 is checked against the web view's own offset before
                    // the bar is made transparent.
                    int currentY = scrollY;
                    if (currentY == 0 && mWebPage != null) {
                        currentY = mWebPage.computeVerticalScrollOffset();
                    }
                    // Switch between the transparent and the solid title bar around the threshold
                    if (!isTopTransparent && currentY < scrollThreshold) {
                        // Returning above the threshold hides the divider and title, restores the
                        // white back icon and transition backgrounds, and fades titleBarColor to
                        // transparent over 1.2 s.
                        isTopTransparent = true;
                        titleBarDivider.setVisibility(View.GONE);
                        ObjectAnimator anim = ObjectAnimator.ofObject(
                                commonTitler,
                                "backgroundColor",
                                new ArgbEvaluator(),
                                Integer.valueOf(titleBarColor),
                                Integer.valueOf(transparentColor));
                        anim.setDuration(1200L);
                        anim.start();
                        mBackView.setBackgroundResource(R.drawable.common_title_transition_bg);
                        mBackView.setImageResource(R.drawable.titlebar_icon_back_selector_white);
                        titleView.setVisibility(View.GONE);
                        shareButton.setBackgroundResource(R.drawable.common_title_transition_bg);
                        collectButton.setBackgroundResource(R.drawable.common_title_transition_bg);
                    } else if (isTopTransparent && currentY >= scrollThreshold) {
                        // Crossing the threshold does the reverse: divider and title shown, button
                        // backgrounds cleared with resource 0, dark back icon, and a fade to
                        // titleBarColor.
                        isTopTransparent = false;
                        titleBarDivider.setVisibility(View.VISIBLE);
                        mBackView.setBackgroundResource(0);
                        mBackView.setImageResource(R.drawable.titlebar_icon_back_selector);
                        titleView.setVisibility(View.VISIBLE);
                        shareButton.setBackgroundResource(0);
                        collectButton.setBackgroundResource(0);
                        ObjectAnimator anim = ObjectAnimator.ofObject(
                                commonTitler,
                                "backgroundColor",
                                new ArgbEvaluator(),
                                Integer.valueOf(transparentColor),
                                Integer.valueOf(titleBarColor));
                        anim.setDuration(1200L);
                        anim.start();
                    }
                }
            });
        } catch (Exception e) {
            // If the listener cannot be installed, the bar is left transparent, with each view
            // checked for null.
            if (commonTitler != null) {
                commonTitler.setBackgroundColor(transparentColor);
            }
            if (mBackView != null) {
                mBackView.setBackgroundResource(R.drawable.common_title_transition_bg);
            }
            if (shareButton != null) {
                shareButton.setBackgroundResource(0);
            }
            if (collectButton != null) {
                collectButton.setBackgroundResource(0);
            }
        }
    }

    private void readHigherApiFlag() {
        try {
            if (getIntent() == null) {
                return;
            }
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // The flag is read but its value is not used
                bundle.getBoolean("com.qq.reader.need_higher_api", false);
            }
        } catch (Throwable e) {
            Logger.w("WebBrowserForFullScreenContents", e.getMessage());
        }
    }

    @Override
    public void onPageTitleChanged(String title) {
        super.onPageTitleChanged(title);
    }

    @Override
    public void onPageFinished(WebView view) {
        // Page start, page finish and immersive switches all clear the padding again.
        resetWebViewPadding();
    }

    @Override
    public void onPageLoadStarted() {
        resetWebViewPadding();
    }

    @Override
    public void onImmerseModeSwitched() {
        super.onImmerseModeSwitched();
        resetWebViewPadding();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void resetWebViewPadding() {
        // Runs only on KitKat or later and when the container was found, setting all four paddings
        // to zero.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && webViewLayout != null) {
            webViewLayout.setPadding(0, 0, 0, 0);
        }
    }

    private void initTitleBar() {
        if (titleView != null) {
            titleView.setVisibility(View.GONE);
        }
        if (titleBarDivider != null) {
            titleBarDivider.setVisibility(View.GONE);
        }
        if (shareButton != null) {
            shareButton.setImageResource(R.drawable.titlebar_icon_share_selector_white);
        }
        if (collectButton != null) {
            collectButton.setImageResource(R.drawable.icon_toolbar_collect_white);
        }
        if (mBackView != null) {
            mBackView.setImageResource(R.drawable.titlebar_icon_back_selector_white);
        }
        // Without both containers the screen cannot work, so the activity finishes.
        if (commonTitler != null && webViewLayout != null) {
            commonTitler.setBackgroundColor(transparentColor);
        } else {
            finish();
        }
    }

    @Override
    public boolean doGoBack() {
        return doGoBackEnabled;
    }

    @Override
    public void doGoBackNext() {
        ReaderNavigator.goBack(this, null, true);
    }

    @Override
    public void setTitleBarColor(String colorStr) {
        // Null or empty input is ignored; "ff0000" and "#ff0000" both parse, and a malformed
        // string makes Color.parseColor throw IllegalArgumentException.
        if (TextUtils.isEmpty(colorStr)) {
            return;
        }
        if (colorStr.startsWith("#")) {
            // Only the stored colour changes; it shows at the next threshold crossing.
            titleBarColor = Color.parseColor(colorStr);
        } else {
            titleBarColor = Color.parseColor("#" + colorStr);
        }
    }
}
