/*
 * Shows a non-dismissable centred popup of privacy text in which the two agreement titles are
 * clickable and open a web view through the router. Agreeing dismisses the popup, registers the
 * application's background listener, requests `READ_PHONE_STATE` and calls `agree` whichever way
 * the request ends, then stores `first_open` as false. Refusing dismisses the popup and finishes
 * all activities without calling the callback.
 */
package com.tencent.zx.base.view.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.tencent.zx.api.aspect.permission.PermissionHelper;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.R;
import com.tencent.zx.base.manager.ActivityManager;
import com.tencent.zx.res.view.dialog.base.BaseDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;

public class UserPrivacyDialog extends BaseDialog {

    /**
     * The context must be an `Activity`, because the agree handler casts it for the permission
     * request; it is also used for strings and colours.
     */
    public UserPrivacyDialog(Context context, IUserPrivacyCallback callBack) {
        super(context);
        setScreenWidthAspect(context, 0.8f)
                .dismissOnBackPressed(Boolean.FALSE)
                .dismissOnTouchOutside(Boolean.FALSE)
                .hasShadowBg(Boolean.TRUE)
                .isDestroyOnDismiss(true)
                .asCustom(new CenterPopupView(context) {
                    @Override
                    public int getImplLayoutId() {
                        return R.layout.dialog_user_privacy;
                    }

                    @Override
                    public void onCreate() {
                        TextView tvUserPrivacy = findViewById(R.id.tv_privacy_content);
                        TextView tvAgree = findViewById(R.id.rtv_agree);
                        TextView tvConfuse = findViewById(R.id.rtv_confuse);
                        String privacyStr = context.getString(R.string.public_user_privacy);
                        // `indexOf` finds only the first occurrence of each title. If a title is
                        // missing from the string resource, the index is -1 and `setSpan` throws
                        // `IndexOutOfBoundsException`.
                        int softwareLicenseIndex = privacyStr.indexOf("《软件许可及服务协议》");
                        int userLicenseIndex = privacyStr.indexOf("《隐私保护协议》");
                        //软件许可协议
                        String softwareLicense = "《软件许可及服务协议》";
                        //用户隐私协议
                        String userLicense = "《隐私保护协议》";

                        SpannableString spannableString = new SpannableString(privacyStr);
                        // Opens the router's web view route, passing the page URL and the title
                        // shown in it.
                        ClickableSpan softwareClickSpan = new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                //软件许可协议
                                Postcard postcard = ARouter.getInstance().build("/common/WebViewActivity");
                                postcard.withString("webViewUrl", "https://app.example/h5/software-license.html");
                                postcard.withString("webViewTitle", "《软件许可及服务协议》");
                                postcard.navigation();
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                // `super` is not called, so the link keeps the default underline
                                // off and draws only in this colour.
                                ds.setColor(context.getColor(R.color.public_color_2163E0_alpha_30));
                                ds.linkColor = 0;
                            }
                        };
                        // Exclusive bounds keep the span from growing if text is inserted at
                        // either edge.
                        spannableString.setSpan(softwareClickSpan, softwareLicenseIndex, softwareLicenseIndex + softwareLicense.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        ClickableSpan userClickSpan = new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                //用户隐私协议
                                Postcard postcard = ARouter.getInstance().build("/common/WebViewActivity");
                                postcard.withString("webViewUrl", "https://app.example/h5/user-license.html");
                                postcard.withString("webViewTitle", "《隐私保护协议》");
                                postcard.navigation();
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setColor(context.getColor(R.color.public_color_2163E0_alpha_30));
                                ds.linkColor = 0;
                            }
                        };
                        spannableString.setSpan(userClickSpan, userLicenseIndex, userLicenseIndex + userLicense.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvUserPrivacy.setText(spannableString);
                        // Without `LinkMovementMethod` the `TextView` would not pass touches to
                        // the clickable spans.
                        tvUserPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
                        tvAgree.setOnClickListener(v -> {
                            //隐私权限协议同意
                            dismiss();
                            BaseApplication.getInstance().addBackgroundListener();
                            // Both callbacks call `agree`, so a denied permission does not stop
                            // the flow; the callback may be null.
                            PermissionHelper.with((Activity) context)
                                    .requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, true,
                                            new PermissionHelper.ISuccessCallback() {
                                                @Override
                                                public void failed() {
                                                    if (callBack != null) {
                                                        callBack.agree();
                                                    }
                                                }

                                                @Override
                                                public void success() {
                                                    if (callBack != null) {
                                                        callBack.agree();
                                                    }
                                                }
                                            });
                            // Placed after the request call, so it runs however the permission
                            // request turns out.
                            SPUtils.put(getContext(), "first_open", false);

                        });
                        tvConfuse.setOnClickListener(v -> {
                            //界面退出
                            dismiss();
                            // Refusing does not call the callback; it only finishes every tracked
                            // activity.
                            ActivityManager.getInstance().finishAllActivity();
                        });
                    }
                });
    }

    /**
     * Called once the user agrees, after the phone-state permission request reports either success
     * or failure.
     */
    public interface IUserPrivacyCallback {
        void agree();
    }
}
