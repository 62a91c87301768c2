/*
 * Shows an update prompt sized to 70% of the screen width and styled from the UpdateManager's
 * config. It also acts as a download callback, so download progress and completion change its
 * views. Construction reads the config, inflates the layout, sizes the window and binds the views,
 * in that order. Clicks pass through an aspect wrapper to onClickHandler, which dismisses the
 * dialog, starts DownloadService, or installs the finished file. In force mode the dialog ignores
 * the back key, hides the close button, shows the progress bar, and turns the update button into
 * an install button once done.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.azhon.appupdate.R;
import com.azhon.appupdate.dialog.NumberProgressBar;
import com.azhon.appupdate.service.DownloadService;
import com.tencent.zx.base.aspect.click.DoubleClickAspect;

import java.io.File;

public class UpdateDialog2 extends Dialog implements View.OnClickListener, DownloadCallback {

    public Context context;
    public UpdateManager manager;
    /**
     * bindViews treats a value of -1 in any of these as unset and keeps the layout's own look for
     * it.
     */
    public int backgroundRes, textColor, buttonColor, progressColor;
    public boolean forceUpdate;
    public NumberProgressBar progressBar;
    public Button updateButton;
    public OnButtonClickListener listener;
    /**
     * Set only by done; installApk needs it to be non-null.
     */
    public File apkFile;

    public UpdateDialog2(Context context) {
        super(context, R.style.UpdateDialog);
        setUpConfig(context);
    }

    public final void setUpConfig(Context context) {
        this.context = context;
        final UpdateManager manager = UpdateManager.getInstance();
        this.manager = manager;
        NotificationConfig notificationConfig = manager.getConfig();
        notificationConfig.addAction(this);
        // The config getters fill fields whose names differ from theirs, as mapped here; bindViews
        // later reads these fields.
        this.forceUpdate = notificationConfig.isBypassDnd();
        this.listener = notificationConfig.getStyle();
        this.backgroundRes = notificationConfig.getImportance();
        this.textColor = notificationConfig.getLightOnMs();
        this.buttonColor = notificationConfig.getLightArgb();
        this.progressColor = notificationConfig.getLightOffMs();

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_update, null);
        setContentView(view);

        setWindowSize(context);
        bindViews(view);
    }

    public final void bindViews(View view) {
        View ib_close = view.findViewById(R.id.ib_close);
        ImageView iv_bg = view.findViewById(R.id.iv_bg);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_size = view.findViewById(R.id.tv_size);
        TextView tv_description = view.findViewById(R.id.tv_description);
        progressBar = view.findViewById(R.id.np_bar);
        // The progress bar shows only in force mode; downloading never makes it visible again once
        // it is hidden.
        progressBar.setVisibility(forceUpdate ? View.VISIBLE : View.GONE);
        updateButton = view.findViewById(R.id.btn_update);
        // Tag 0 means start download. done changes it to 0x45f, which onClickHandler reads as
        // install.
        updateButton.setTag(0);
        View line = view.findViewById(R.id.line);

        updateButton.setOnClickListener(this);
        ib_close.setOnClickListener(this);

        if (backgroundRes != -1) iv_bg.setBackgroundResource(backgroundRes);
        if (textColor != -1) updateButton.setTextColor(textColor);
        if (buttonColor != -1) {
            StateListDrawable listDrawable = new StateListDrawable();
            GradientDrawable press = new GradientDrawable();
            press.setColor(buttonColor);
            press.setCornerRadius(DensityUtil.dipToPx(context, 3f));
            listDrawable.addState(new int[]{android.R.attr.state_pressed}, press);
            // The pressed state and the default state share one drawable, so the button keeps its
            // colour when pressed.
            listDrawable.addState(new int[]{}, press);
            updateButton.setBackgroundDrawable(listDrawable);
        }
        if (progressColor != -1) {
            progressBar.setReachedBarColor(progressColor);
            progressBar.setProgressTextColor(progressColor);
        }

        if (forceUpdate) {
            line.setVisibility(View.GONE);
            ib_close.setVisibility(View.GONE);
            setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning true consumes the back key so a forced update cannot be cancelled;
                    // other keys are passed on.
                    return keyCode == KeyEvent.KEYCODE_BACK;
                }
            });
        }

        // Title and size are filled in only when the manager has values; otherwise the layout's
        // defaults stay, and the size view stays hidden.
        if (!TextUtils.isEmpty(manager.getApkVersionName())) {
            String templet = context.getResources().getString(R.string.dialog_new);
            tv_title.setText(String.format(templet, manager.getApkVersionName()));
        }
        String size = manager.getApkSize();
        if (!TextUtils.isEmpty(size)) {
            String templet = context.getResources().getString(R.string.dialog_new_size);
            tv_size.setText(String.format(templet, size));
            tv_size.setVisibility(View.VISIBLE);
        }
        tv_description.setText(manager.getApkDescription());
    }

    public final void installApk() {
        ApkUtil.installApk(context, Constant.authority, apkFile);
    }

    @Override
    public void start() {

    }

    @Override
    public void downloading(int max, int progress) {
        // A max of -1, or a bar that is already hidden (always the case outside force mode), hides
        // the bar and skips the update.
        if (max == -1 || progressBar.getVisibility() != View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
            return;
        }
        // Division in double avoids integer truncation to 0. For example, 3 of 8 gives 37.5 and
        // becomes 37. A max of 0 yields Infinity, which casts to Integer.MAX_VALUE, or NaN when
        // progress is also 0, which casts to 0.
        int p = (int) ((double) progress / max * 100);
        progressBar.setProgress(p);
    }

    @Override
    public void done(File apk) {
        // The file is stored in every mode, but only force mode offers install. Outside force
        // mode, the update click has already dismissed the dialog.
        apkFile = apk;
        if (forceUpdate) {
            updateButton.setTag(0x45f);
            // Re-enables the button that onClickHandler disabled when the download started.
            updateButton.setEnabled(true);
            updateButton.setText(R.string.click_hint);
        }
    }

    @Override
    public void error(Exception e) {

    }

    public final void setWindowSize(Context context) {
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // Width is 70% of the screen width; for example, 1080 px gives 756.
        layoutParams.width = (int) (ScreenUtil.getScreenWidth(context) * 0.7f);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(layoutParams);
    }

    // The click is routed through DoubleClickAspect, which then runs onClickHandler.
    @Override
    public void onClick(View v) {
        try {
            // Packs the dialog, the view and the join point into the closure, so that the closure
            // can later call onClickHandler with them.
            ValueProvider clickJoinPoint = JoinPointFactory.makeJoinPoint(joinPoint, this, this, v);
            DoubleClickAspect aspect = DoubleClickAspect.aspectOf();
            aspect.onClickListener(new OnClickClosure(new Object[]{this, v, clickJoinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable, checked ones included, leaves onClick unchanged and without being
            // wrapped.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Static descriptor of onClick. The static block fills it once when the class loads, before
     * any click can use it.
     */
    public static ValueProvider.Describable joinPoint = null;

    public static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("UpdateDialog.java", UpdateDialog2.class);
        joinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onClick", "com.azhon.appupdate.dialog.UpdateDialog", "android.view.View", "v", "", "void"), 152);
    }

    static {
        initJoinPoints();
    }

    public static final void onClickHandler(UpdateDialog2 updateDialog, View v, ValueProvider p) {
        int id = v.getId();
        if (id == R.id.ib_close) {
            // In force mode the close button never dismisses the dialog, and it is hidden anyway;
            // the listener is still told.
            if (!updateDialog.forceUpdate) {
                updateDialog.dismiss();
            }

            if (updateDialog.listener != null) {
                // Listener codes: 1 for close, 0 for update.
                updateDialog.listener.onButtonClick(1);
            }

        } else if (id == R.id.btn_update) {
            // The unboxing cast holds because every setTag call on this button stores an Integer,
            // either 0 or 0x45f.
            if ((Integer) updateDialog.updateButton.getTag() == 0x45f) {
                updateDialog.installApk();
                return;
            }
            // Force mode keeps the dialog open and disables the button until done enables it
            // again. Other modes close the dialog before the download starts.
            if (updateDialog.forceUpdate) {
                updateDialog.updateButton.setEnabled(false);
                updateDialog.updateButton.setText(R.string.background_downloading);
            } else {
                updateDialog.dismiss();
            }
            if (updateDialog.listener != null) {
                updateDialog.listener.onButtonClick(0);
            }
            Intent intent = new Intent(updateDialog.context, DownloadService.class);
            // Starts the download service with an intent that carries no extras.
            updateDialog.context.startService(intent);
        }
    }

    // Rethrows a checked throwable from the advice without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the throwable leaves as it is. The RuntimeException
        // return type is never produced; it lets callers write throw sneakyThrow(t) as a statement
        // that ends the method.
        throw (T) thrown;
    }
}
