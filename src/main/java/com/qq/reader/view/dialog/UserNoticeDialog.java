/*
 * Shows a consent dialog whose body is an HTML policy notice with links, and which records the
 * accepted notice version when the user agrees. initViews wires the agree and disagree buttons and
 * blocks outside touches and the back key. initBridge then turns the HTML into spans, swaps link
 * spans for in-app click spans and restyles headings, so it relies on richTextView already being
 * set by initViews. Agreeing stores a version in Config.UserConfig, dismisses the dialog and
 * notifies the OnAgreeListener, and on first consent it also starts a once-per-day advertisement
 * request whose reply can overwrite that stored version. show, tryShow, dismiss and cancel pair
 * the dialog's HandlerManager registration with its visibility.
 */
package com.qq.reader.view.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.qq.reader.R;
import com.qq.reader.appconfig.Config;
import com.qq.reader.common.qurl.JumpActivityParameter;
import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;
import com.qq.reader.common.readertask.protocol.GetAdvTask;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.cservice.adv.AdvertisementHandle;
import com.qq.reader.statistics.data.DataSet;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.HandlerManager;
import unnamed.StatEvent;
import unnamed.ReaderApplication;
import unnamed.UrlConfig;
import unnamed.ReaderToast;
import unnamed.BookViewBinder;
import unnamed.ReaderTaskExecutor;
import unnamed.ReaderNavigator;
import unnamed.NativeAdvDialog;
import unnamed.ProtocolTaskListener;
import unnamed.ChannelAdvManager;

public class UserNoticeDialog extends NativeAdvDialog {

    /**
     * The default of -1 means no specific version. The agree handler stores this value only when
     * it is 0 or more, and collect and the button StatEvent report it as is.
     */
    public int version = -1;//用户政策版本号
    /**
     * Default notice. Html.fromHtml turns the h2 title into a RelativeSizeSpan and the two anchors
     * into URLSpans, and initBridge restyles and replaces both kinds of span.
     */
    public String noticeHtml =
            "<h2 style=\"text-align:center;\">" + "隐私政策及服务条款概要" + "</h2>"
                    + "<p style=\"font-family:&quot;font-size:14px;\">" + "<span style=\"font-family:NSimSun;font-size:14px;color:#333333;line-height:2;\">"
                    + "欢迎你使用QQ阅读！我们将通过" + "</span>" + "<b><span style=\"font-family:NSimSun;font-size:14px;color:#333333;line-height:2;\">"
                    + "<a href=\"" + UrlConfig.PRIVACY_POLICY_URL + "\">" + "《QQ阅读用户个人信息保护及隐私政策协议》" + "</a>" + "</span>" + "</b>"
                    + "<span style=\"font-family:NSimSun;font-size:14px;color:#333333;line-height:2;\">" + "和" + "</span>"
                    + "<b>" + "<span style=\"font-family:NSimSun;font-size:14px;color:#333333;line-height:2;\">"
                    + "<a href=\"" + UrlConfig.SERVICE_AGREEMENT_URL + "\">" + "《QQ阅读软件许可及服务协议》" + "</a>" + "</span>" + "</b>"
                    + "<span style=\"font-family:NSimSun;font-size:14px;color:#333333;line-height:2;\">" + "帮助你了解我们收集、使用、存储和共享个人信息的情况，特别是我们所采集的个人信息类型及其用途。同时，你还可以了解到你所享有的相关权利和实现途径以及我们为了保护好你的个人信息安全所采用的相关策略。如你同意，可以点击“同意”开始接受我们的服务。"
                    + "</span>" + "</p>";

    public UserNoticeDialog(Activity context) {
        // Keeps the default notice and version -1, so agreeing here stores 0 only when no version
        // was saved before.
        super(context, 1, 17);
    }

    /**
     * @param version 弹窗内容多套时，用来区分
     */
    public UserNoticeDialog(Activity context, String html, int version) {
        super(context, 1, 17);
        // The html may contain the $$break$$ token, which initBridge turns into line breaks, and
        // it must not be null because initBridge calls replace on it.
        this.noticeHtml = html;
        this.version = version;
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_notice_dialog;
    }

    public TextView richTextView;
    public TextView agreeView;
    public TextView disagreeView;

    public OnAgreeListener listener;

    public interface OnAgreeListener {
        void onAgree();
    }

    public void setListener(OnAgreeListener l) {
        this.listener = l;
    }

    @Override
    public void initViews(int width, int height) {
        richTextView = (TextView) findViewById(R.id.rich_text_view);
        richTextView.setTextColor(getContext().getResources().getColor(R.color.text_color_c102));
        richTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getContext().getResources().getDimensionPixelOffset(R.dimen.text_size_class_3));
        richTextView.setLineSpacing(Utility.dip2px(6.0f), 1.0f);
        agreeView = (TextView) findViewById(R.id.agree);
        disagreeView = (TextView) findViewById(R.id.dont_agree);
        // Read once when the views are set up, so the agree handler compares against the value
        // saved at that time, not at click time.
        int savedVersion = Config.UserConfig.getUserNoticeVersion();
                agreeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Example: saved 3 and version 5 stores 5; saved -1 and version 5 stores 5
                        // without an ad request; saved -1 and version -1 stores 0 and requests
                        // ads; saved 3 and version -1 stores nothing.
                        if (version >= 0 && savedVersion != version) {
                            // 记录同意的政策版本号
                            Config.UserConfig.setUserNoticeVersion(version);
                        } else if (savedVersion < 0) {
                            Config.UserConfig.setUserNoticeVersion(0);
                            // Reached only when both this dialog's version and the saved version
                            // are negative, which is the first consent without a versioned notice.
                            requestAdvertisement();
                        }
                        // Dismissing first unregisters the dialog before the listener's code runs.
                        UserNoticeDialog.this.dismiss();
                        if (listener != null) {
                            listener.onAgree();
                        }
                    }
                });
        disagreeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disagreeing only shows a toast and leaves the dialog open, so agreeing is the
                // only button that closes it.
                ReaderToast.makeText(getContext(), "同意后可继续使用", Toast.LENGTH_SHORT).show();
            }
        });
        // Both buttons share one event that carries this dialog's version.
        StatEvent statEvent = new StatEvent(String.valueOf(this.version));
        BookViewBinder.bind(agreeView, statEvent);
        BookViewBinder.bind(disagreeView, statEvent);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consuming the back key's down event keeps back from closing the dialog. Other
                // keys pass through.
                return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN;
            }
        });
    }

    @Override
    public void initBridge(BridgeCallback callback, Handler handler) {
        Spanned spanned;
        // Android N and later take an explicit mode. Older releases only have the one-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(noticeHtml.replace("$$break$$", "<br />"), Html.FROM_HTML_MODE_LEGACY);
        } else {
            spanned = Html.fromHtml(noticeHtml.replace("$$break$$", "<br />"));
        }
        richTextView.setText(spanned);
        final CharSequence text = richTextView.getText();
        if (text instanceof Spanned) {
            final int end = text.length();
            final Spanned sp = (Spanned) text;
            // Spans are read from the original text while the copy in style is edited, so their
            // start and end positions stay valid as spans are removed.
            final URLSpan[] spans = sp.getSpans(0, end, URLSpan.class);
            final SpannableStringBuilder style = new SpannableStringBuilder(text);
            for (URLSpan url : spans) {
                // Each link keeps its URL but is now opened through MyClickSpan instead of the
                // default URLSpan behaviour.
                MyClickSpan myClickSpan = new MyClickSpan(url.getURL());
                style.setSpan(myClickSpan, sp.getSpanStart(url), sp.getSpanEnd(url),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.removeSpan(url);
            }
            // 标题样式
            for (RelativeSizeSpan span : sp.getSpans(0, end, RelativeSizeSpan.class)) {
                style.setSpan(
                        new ForegroundColorSpan(
                                ReaderApplication.getContext().getResources().getColor(R.color.text_color_c101)),
                        sp.getSpanStart(span), sp.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Passing false means the size is in pixels, which matches
                // getDimensionPixelOffset.
                style.setSpan(

                        new AbsoluteSizeSpan(ReaderApplication.getApp().getResources()
                                .getDimensionPixelOffset(R.dimen.text_size_class_5), false),
                        sp.getSpanStart(span), sp.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.setSpan(new StyleSpan(Typeface.BOLD), sp.getSpanStart(span), sp.getSpanEnd(span),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.removeSpan(span);
            }
            richTextView.setText(style);
        }
        // Without LinkMovementMethod the click spans get no taps, and a highlight color of 0 keeps
        // a pressed link from being tinted.
        richTextView.setMovementMethod(LinkMovementMethod.getInstance());
        richTextView.setHighlightColor(0);
        // Signals that the content has been set up.
        callback.onShowCallback();
    }

    @Override
    public void onCloseClick() {

    }

    @Override
    public void collect(DataSet dataSet) {
        // Reports the notice version under the key pdid, and a negative value is sent as -1.
        dataSet.put2("pdid", String.valueOf(version));
    }

    @Override
    public void show() {
        // The dialog is registered with the activity's HandlerManager before it is shown. If show() throws,
        // onDismissed and the fail listener undo that state.
        if (AdvertisementHandle.canShowDialog()) {
            try {
                if (activity == null || activity.isFinishing())
                    return;

                // Registration comes before dialog.show, so a failed show must undo it through
                // onDismissed.
                HandlerManager.get(activity).register(handler, getDialogTag());
                onNightModeChanged();
                try {
                    dialog.show();
                    ChannelAdvManager.getInstance().setShowState(2);
                } catch (Exception e) {
                    e.printStackTrace();
                    onDismissed();
                    if (this.showFailListener != null)
                        showFailListener.onCancel(this.dialog);
                }
            } catch (Exception e) {
                // Catches failures outside the inner show, such as registration, and only logs
                // them.
                Logger.e("UserUpgradeDialog", e.getMessage());
            }
        }
    }

    /**
     * Returns true when the dialog was not shown. Unlike show, it skips the AdvertisementHandle
     * check, the night-mode update and ChannelAdvManager, and on an exception it undoes the
     * registration itself.
     */
    public boolean tryShow() {
        boolean ex = false;
        try {
            if (activity != null && !activity.isFinishing()) {
                HandlerManager.get(activity).register(handler, getDialogTag());
                dialog.show();
            } else {
                ex = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            HandlerManager.get(activity).unregister(getDialogTag());
            ex = true;
        }
        return ex;
    }

    @Override
    public final void dismiss() {
        try {
            // Unregisters even when the activity is finishing, in which case the dialog itself is
            // not dismissed. Any exception is only logged.
            HandlerManager.get(activity).unregister(getDialogTag());
            if (!activity.isFinishing())
                super.dismiss();
        } catch (Exception e) {
            Logger.e("UserUpgradeDialog", e.getMessage());
        }
    }

    @Override
    public final void cancel() {
        // Same steps as dismiss, but with no try, so exceptions reach the caller.
        HandlerManager.get(activity).unregister(getDialogTag());
        if (!activity.isFinishing())
            super.cancel();
    }

    public void requestAdvertisement() {
        // Uses the device's default time zone, so "today" follows the local calendar day.
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        //一天请求一次
        if (today.equals(Config.UserConfig.getLastAdvRequestDate())) {
            return;
        }
        // Saved before the request is sent, so a failed or empty reply still uses up that day's
        // one attempt.
        Config.UserConfig.setLastAdvRequestDate(today);
        ProtocolTaskListener listener = new ProtocolTaskListener() {
            @Override
            public void onConnectionError(ReaderProtocolTask task, Exception ex) {
            }

            @Override
            public void onConnectionRecieveData(ReaderProtocolTask task, String newData, long responseCode) {
                // Follows code, then data[0].ads[0].controlParams.versionNo. Example:
                // {"code":0,"data":[{"ads":[{"controlParams":{"versionNo":7}}]}]} stores 7. A
                // missing ads array or a null first data entry throws and is caught, and any other
                // missing step returns without change.
                try {
                    JSONObject data = new JSONObject(newData);
                    if (data.optInt("code") != 0) {
                        return;
                    }
                    JSONArray adObjs = data.optJSONArray("data");
                    if (adObjs == null || adObjs.length() == 0) {
                        return;
                    }
                    JSONObject adObj = adObjs.optJSONObject(0);
                    JSONArray ads = adObj.getJSONArray("ads");
                    if (ads == null || ads.length() == 0) {
                        return;
                    }
                    JSONObject ad = ads.optJSONObject(0);
                    if (ad == null) {
                        return;
                    }
                    JSONObject controlParams = ad.optJSONObject("controlParams");
                    if (controlParams == null) {
                        return;
                    }
                    int versionCode = controlParams.optInt("versionNo");
                    // A missing or non-positive versionNo leaves the stored version as the agree
                    // handler set it.
                    if (versionCode > 0) {
                        Config.UserConfig.setUserNoticeVersion(versionCode);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        ReaderTaskExecutor.getInstance().execute(new GetAdvTask(listener, "204259"));
    }

    public class MyClickSpan extends URLSpan {
        public MyClickSpan(String url) {
            super(url);
        }

        /**
         * Opens the link through URLCenter inside the app instead of the system browser, and any
         * failure is only printed.
         */
        @Override
        public void onClick(View widget) {
            try {
                URLCenter.excuteURL(getActivity(), this.getURL(), new JumpActivityParameter().setRequestCode(60012));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Links are drawn without underline and in the app's own link color instead of the
            // theme default.
            ds.setUnderlineText(false);
            ds.setColor(ReaderApplication.getApp().getResources().getColor(R.color.text_color_c301));
        }
    }

}
