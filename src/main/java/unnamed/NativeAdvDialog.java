/*
 * Base dialog that shows an ad either in a rounded WebView (types 0 and 2) or as a rounded image
 * (type 1). The constructor builds the dialog once. initViews then wires up the views, WebView
 * settings, clients and JavaScript bridge. A MessageHandler is registered under the dialog's tag
 * so bridge objects can post to it, and dismissal unregisters it and releases the views. Links
 * from the page go to the bridge first, then to the app's URL router, then load in place for
 * trusted hosts, and otherwise open through an outside app. Subclasses supply initBridge and may
 * override layout, style, tag and hooks.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.qq.reader.R;
import com.qq.reader.appconfig.Config;
import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.common.web.js.JSAddToBookShelf;
import com.qq.reader.common.web.js.JSAdv;
import com.qq.reader.common.web.js.JSContent;
import com.qq.reader.common.web.js.JSDetail;
import com.qq.reader.common.web.js.JSLogin;
import com.qq.reader.common.web.js.JSOfflineInterface;
import com.qq.reader.common.web.js.JSReadOnline;
import com.qq.reader.common.web.js.JSSns;
import com.qq.reader.common.web.js.JSToast;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.view.BaseDialog;
import com.qq.reader.view.RoundImageView;
import com.qq.reader.view.RoundWebView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import android.view.WindowManager;

public abstract class NativeAdvDialog extends BaseDialog implements ReadCallback {
   /**
    * A no-argument Handler binds to the looper of the thread that builds the dialog, so messages
    * are handled on that thread.
    */
   public final NativeAdvDialog.MessageHandler handler = new NativeAdvDialog.MessageHandler();
   public Activity activity;
   public int type;
   public RoundImageView advImage;
   /**
    * Night-mode value last applied to the image mask; onNightModeChanged compares it with the
    * config to skip redundant work.
    */
   public boolean nightMode;
   public JsBridgeHelper jsBridge = null;
   public RoundWebView webView;
   public ViewGroup maskContainer;
   public DialogInterface.OnCancelListener showFailListener;
   public DialogInterface.OnDismissListener dismissListener;
   public DialogInterface.OnCancelListener cancelListener;
   /**
    * When non-empty, any page that starts loading with a different URL is sent to this one
    * instead.
    */
   public String destUrl = "";

   public NativeAdvDialog(Activity activity, int type, int gravity, int extra) {
      this.activity = activity;
      this.type = type;
      // dialog is inherited, so the whole setup runs only when it does not exist yet.
      if(this.dialog == null) {
         this.initDialog(activity, null, this.getLayoutId(), this.getDialogStyle(), this.isFullScreen());
         // Outside touches do not close the dialog by default; showImageAdv turns this on for a
         // centred image.
         this.dialog.setCanceledOnTouchOutside(false);
         this.dialog.setCancelable(true);
         this.initViews(type, gravity);
         // Registered under getDialogTag, and onDismissed unregisters with the same key, so the
         // tag must not change during the dialog's life.
         HandlerManager.get(this.activity).register(this.handler, this.getDialogTag());
         this.dialog.setOnDismissListener(new NightModeDismissListener() {
            @Override
            public NightModeUtil getNightModeHelper() {
               return NativeAdvDialog.this.getNightModeUtil();
            }

            @Override
            public void onDismiss(DialogInterface dialogInterface) {
               NativeAdvDialog.this.onDismissed();
               if(NativeAdvDialog.this.dismissListener != null) {
                  NativeAdvDialog.this.dismissListener.onDismiss(dialogInterface);
               }

               if(NativeAdvDialog.this.webView != null) {
                  NativeAdvDialog.this.webView.destroy();
               }

            }
         });
         this.dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
               if(NativeAdvDialog.this.cancelListener != null) {
                  NativeAdvDialog.this.cancelListener.onCancel(dialogInterface);
               }

            }
         });
      }

      // Adds the dim flag each time a constructor runs, whether or not setup just happened.
      this.dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
   }

   public NativeAdvDialog(Activity activity, int type, int gravity) {
      this(activity, type, gravity, 0);
   }

   public void onShow() {
   }

   public void onNightModeChanged() {
      // Web ads refresh the mask container. Image ads reapply the image mask only when the config
      // value differs from the one last applied.
      if(this.type != 1) {
         this.getNightModeUtil().setMaskViewId(R.id.adv_mask_container);
         this.getNightModeUtil().refresh();
      } else if(Config.UserConfig.nightMode != this.nightMode) {
         this.applyNightMask(this.advImage);
      }

   }

   public final void applyNightMask(RoundImageView imageView) {
      if(imageView != null) {
         NightModeUtil.applyMask(imageView);
         this.nightMode = Config.UserConfig.nightMode;
      }

   }

   public boolean isFullScreen() {
      return false;
   }

   public void onDismissed() {
      // Sets the ad manager's show state to 0 and frees the handler slot before the views are
      // released.
      ChannelAdvManager.getInstance().setShowState(0);
      Logger.i("ROOKIE", "rookie dialog dismiss");
      HandlerManager.get(this.activity).unregister(this.getDialogTag());
      // Only type 0 releases the WebView; types 1 and 2 both release the image view.
      if(this.type == 0) {
         ViewReleaseHelper.releaseWebView(this.webView);
      } else {
         ViewReleaseHelper.releaseImageView(this.advImage);
      }

   }

   public int getDialogStyle() {
      return 0;
   }

   public String getDialogTag() {
      return this.getClass().getSimpleName();
   }

   public int getLayoutId() {
      return R.layout.nativeadv_window;
   }

   public abstract void initBridge(BridgeCallback callback, Handler handler);

   public void onCloseClick() {
   }

   public void onPageLoadFinished(WebView view, String url) {
   }

   public void onPageLoadStart(WebView view, String url, Bitmap favicon) {
      // Redirects only when destUrl is set and differs from the page, so loading destUrl itself
      // does not loop.
      if(this.destUrl != null && this.destUrl.length() > 0 && !this.destUrl.equals(url)) {
         view.loadUrl(this.destUrl);
      }
   }

   public void initWebSettings() {
      WebSettings settings = this.webView.getSettings();
      settings.setUseWideViewPort(true);
      settings.setLoadWithOverviewMode(true);
      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
         settings.setMixedContentMode(2);
      }

      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
         // File and content URLs may load, but scripts running from file URLs cannot reach other
         // files or origins.
         settings.setAllowFileAccess(true);
         settings.setAllowContentAccess(true);
         settings.setAllowFileAccessFromFileURLs(false);
         settings.setAllowUniversalAccessFromFileURLs(false);
      }

   }

   /**
    * Creates the bridge and enables JavaScript, then exposes each helper under the name that page
    * scripts use. JSAdv and JSOfflineInterface get the dialog's handler, JSAdv also gets the
    * subclass's callback, and JSLogin reports to this dialog.
    */
   public void initJsBridge() {
      this.jsBridge = new JsBridgeHelper();
      this.jsBridge.attachWebView(this.webView);
      this.webView.getSettings().setJavaScriptEnabled(true);
      Utility.applyWebSettings(this.activity, this.webView.getSettings());
      this.jsBridge.registerInterfaces(this.webView);
      JSContent content = new JSContent(this.activity);
      this.jsBridge.addJsInterface(content, "JSContent");
      JSAdv adv = new JSAdv(this.handler);
      adv.setCallback(this.getJsCallback());
      this.jsBridge.addJsInterface(adv, "JSAdv");
      JSReadOnline readOnline = new JSReadOnline(this.activity);
      this.jsBridge.addJsInterface(readOnline, "readonline");
      JSDetail detail = new JSDetail(this.activity);
      this.jsBridge.addJsInterface(detail, "JSDetail");
      JSToast toast = new JSToast(this.activity);
      this.jsBridge.addJsInterface(toast, "JSToast");
      JSAddToBookShelf addToShelf = new JSAddToBookShelf(this.activity);
      this.jsBridge.addJsInterface(addToShelf, "JSAddToShelf");
      JSOfflineInterface offline = new JSOfflineInterface(this.activity, this.handler, this.getDialogTag());
      this.jsBridge.addJsInterface(offline, "mclient");
      JSSns sns = new JSSns(this.activity);
      this.jsBridge.addJsInterface(sns, "JSSns");
      JSLogin login = new JSLogin(this.activity);
      login.setLoginListener(this);
      this.jsBridge.addJsInterface(login, "readerlogin");
   }

   public void initChromeClient() {
      this.webView.setWebChromeClient(new WebChromeClient() {
         @Override
         public void onProgressChanged(WebView view, int progress) {
         }

         @Override
         public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
         }
      });
   }

   public void initWebViewClient() {
      this.webView.setWebViewClient(new WebViewClient() {
         @Override
         public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            NativeAdvDialog.this.onPageLoadFinished(view, url);
         }

         @Override
         public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            NativeAdvDialog.this.onPageLoadStart(view, url, favicon);
         }

         @Override
         public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if(NativeAdvDialog.this.showFailListener != null) {
               NativeAdvDialog.this.showFailListener.onCancel(NativeAdvDialog.this.dialog);
            }

         }

         @Override
         public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.i("zzz", url + "");
            // URLs starting with "about" are left for the WebView to load itself.
            if(url.startsWith("about")) {
               return false;
            } else {
               boolean handled;
               try {
                  RoundWebView current = NativeAdvDialog.this.webView;
                  // An exception here, including a null jsBridge after a failed setup, counts as
                  // unhandled, so the URL still reaches the later checks.
                  handled = NativeAdvDialog.this.jsBridge.handleUrl(current, url);
               } catch (Exception e) {
                  handled = false;
               }

               if(handled) {
                  return true;
               } else if(URLCenter.isMatchQURL(url)) {
                  try {
                     URLCenter.excuteURL(NativeAdvDialog.this.getActivity(), url);
                  } catch (Exception e) {
                     e.printStackTrace();
                  }

                  return true;
               } else if(NativeAdvDialog.this.webView.isTrustedDomain(Uri.parse(url).getHost())) {
                  view.loadUrl(url);
                  return true;
               } else {
                  try {
                     NativeAdvDialog.this.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                  } catch (Exception e) {
                     e.printStackTrace();
                  }

                  return true;
               }
            }
         }
      });
   }

   public void showWebAdvCompact() {
      this.webView.setRadius(Utility.dip2px(5.0F));
      this.webView.setVisibility(View.VISIBLE);
      this.advImage.setVisibility(View.GONE);
   }

   public void showImageAdv(int gravity) {
      this.webView.setVisibility(View.GONE);
      this.advImage.setVisibility(View.VISIBLE);
      this.advImage = (RoundImageView)this.dialog.findViewById(R.id.adv_img);
      this.advImage.setRadius(Utility.dip2px(2.0F));
      // 17 is Gravity.CENTER, so only a centred image dialog closes on an outside touch.
      if(gravity == 17) {
         this.dialog.setCanceledOnTouchOutside(true);
      } else {
         this.dialog.setCanceledOnTouchOutside(false);
      }

   }

   public void showWebAdv() {
      this.webView.setVisibility(View.VISIBLE);
      this.webView.setRadius(Utility.dip2px(5.0F));
      this.advImage.setVisibility(View.GONE);
   }

   @Override
   public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
      this.cancelListener = listener;
   }

   @Override
   public void setOnDismissListener(NightModeDismissListener listener) {
      this.dismissListener = listener;
   }

   public void setOnShowFailListener(DialogInterface.OnCancelListener listener) {
      this.showFailListener = listener;
   }

   /**
    * Does nothing here, so destUrl keeps its current value unless a subclass sets it.
    */
   @Override
   public void setDestUrl(String url) {
   }

   /**
    * Null by default; JSAdv receives whatever a subclass returns.
    */
   public Handler.Callback getJsCallback() {
      return null;
   }

   public void initViews(int advType, int gravity) {
      this.webView = (RoundWebView)this.dialog.findViewById(R.id.advwebview);
      // Colour 0 makes the WebView background fully transparent.
      this.webView.setBackgroundColor(0);
      this.advImage = (RoundImageView)this.dialog.findViewById(R.id.adv_img);
      this.maskContainer = (ViewGroup)this.dialog.findViewById(R.id.adv_mask_container);
      // Applying the mask here records nightMode, so onNightModeChanged only reapplies it when the
      // setting really changes.
      this.applyNightMask(this.advImage);
      this.initWebSettings();
      this.dialog.findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            // Image ads keep their WebView at this point. Other types destroy it before
            // dismissing, and the dismiss listener destroys it once more.
            if(advType != 1) {
               NativeAdvDialog.this.webView.destroy();
            }

            NativeAdvDialog.this.dismiss();
            NativeAdvDialog.this.onCloseClick();
         }
      });
      // Any other type leaves both views as the layout defines them, but the clients and bridge
      // are still set up.
      switch(advType) {
      case 0:
         this.showWebAdv();
         break;
      case 1:
         this.showImageAdv(gravity);
         break;
      case 2:
         this.showWebAdvCompact();
      }

      this.initChromeClient();
      this.initWebViewClient();

      // Any Throwable from bridge setup is printed and swallowed, so the dialog is still built;
      // jsBridge may then be null or only partly filled.
      try {
         this.initJsBridge();
      } catch (Throwable e) {
         e.printStackTrace();
      }

   }

   public class MessageHandler extends Handler {
      @Override
      public void handleMessage(Message message) {
         super.handleMessage(message);
         switch(message.what) {
         // 90004 carries a JsCallbackMessage and calls the named page function with its params;
         // 300023 closes the dialog.
         case 90004:
            JsCallbackMessage callback = (JsCallbackMessage)message.obj;
            NativeAdvDialog.this.webView.loadJavascriptUrl("javascript:" + callback.getCallbackName() + "(" + callback.getParams() + ")");
            break;
         case 300023:
            NativeAdvDialog.this.dismiss();
         }

      }
   }

   /**
    * Passed to initBridge so the subclass's bridge can report close and show events.
    */
   public interface BridgeCallback {
      void onCloseCallback();

      void onShowCallback();
   }
}
