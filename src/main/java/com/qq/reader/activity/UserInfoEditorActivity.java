/*
 * Lets the signed-in user edit their profile: avatar, nickname, gender and signature, starting
 * from a UserEditorInfo passed in the launching intent. Clicks open dialogs whose choices go to a
 * UserProfileUpdater. Its results come back through callbacks or as messages on a
 * WeakReferenceHandler, and both update the shared userEditorInfo and the matching views. Avatar
 * changes need runtime permissions and then chain through the album or the camera and a
 * crop-and-upload screen using numbered request codes. finish() hands the edited UserEditorInfo
 * back to the caller.
 */
package com.qq.reader.activity;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.module.imgpicker.ImagePicker;
import com.qq.reader.module.imgpicker.activity.ImageBaseActivity;
import com.qq.reader.module.imgpicker.bean.ImageItem;
import com.qq.reader.module.usercenter.model.UserEditorInfo;
import com.qq.reader.module.usercenter.view.UserCenterCropAvatarAndUploadActivity;
import com.qq.reader.view.BaseDialog;
import com.qq.reader.widget.CropImageView;
import com.tencent.util.WeakReferenceHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DbConstants;
import unnamed.ReaderApplication;
import unnamed.UrlConfig;
import com.tencent.zx.base.util.UriUtils;
import unnamed.UserProfileUpdater;
import unnamed.ImageOptions;
import unnamed.ImageLoader3;
import unnamed.ReaderNavigator;
import unnamed.PermissionGroups;
import unnamed.PermissionSettingGuide;
import unnamed.PermissionTipHelper;
import unnamed.PermissionRequestTracker;

/**
 * Holds one UserEditorInfo as the single in-memory copy of the profile; every dialog, callback and
 * handler message writes into it so that finish() can return it.
 */
public class UserInfoEditorActivity extends ImageBaseActivity implements View.OnClickListener {
    public ImageView avatarView;
    public TextView genderView;
    public TextView nameView;

    /**
     * Created in initView and set to null in onDestroy; code that posts to it later, such as
     * hideKeyboardAndDismiss, checks for null first.
     */
    public WeakReferenceHandler handler;
    public UserProfileUpdater userInfoRequester;
    public UserEditorInfo userEditorInfo;
    public TextView auditView;
    public TextView signatureView;
    /**
     * Shared by the album path (request 112) and the camera path (request 113), so both paths read
     * and update the same request history.
     */
    public PermissionRequestTracker permissionState = new PermissionRequestTracker();

    public BroadcastReceiver avatarDecoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter registered in onCreate carries only this action, so this check matches
            // every broadcast the receiver gets.
            if ("BROADCAST_AVATAR_DECO_UPDATE".equals(intent.getAction())) {
            }
        }
    };

    /**
     * Extra name for the incoming Parcelable profile; the result sent back in finish() uses the
     * different key "_key".
     */
    public static final String KEY_USER_INFO = "key_user_info";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_editor);
        // initView must run before the UserProfileUpdater is built below, because it creates
        // handler; otherwise the updater would get a null handler.
        initView();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            UserEditorInfo userInfo = extras.getParcelable(KEY_USER_INFO);
            // A bundle without a valid profile leaves userEditorInfo null; the avatar, nickname
            // and signature clicks then do nothing because they test it first.
            if (userInfo != null) {
                this.userEditorInfo = userInfo;
                refreshUserInfoViews();
            } else {
                showToast(getString(R.string.user_info_error));
            }
        }
        // 初始化接口调用方
        this.userInfoRequester = new UserProfileUpdater(handler);

        // 注册头像装扮的广播监听器
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("BROADCAST_AVATAR_DECO_UPDATE");
        // Registered on the local broadcast manager with this activity as context and unregistered
        // in onDestroy, so it lives only as long as this screen.
        LocalBroadcastManager.getInstance(this).registerReceiver(avatarDecoReceiver, intentFilter);
    }

    @Override
    public void onResume() {
        super.onResume();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // 埋点 进入编辑资料
            Map<String, String> map = new HashMap<String, String>();
            // Bundle.getInt returns 0 when "origin" is missing, so an intent without it is
            // reported as origin "0"; this runs on every resume, not only the first.
            map.put("origin", String.valueOf(extras.getInt("origin")));
            RDM.stat("event_Z148", map, ReaderApplication.getContext());
        }
    }

    @Override
    public void finish() {
        // Sets RESULT_OK with the edited profile only when one was loaded; otherwise the caller
        // gets whatever result was already set.
        if (userEditorInfo != null) {
            Intent intent = new Intent();
            intent.putExtra("_key", userEditorInfo);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    public final void initView() {
        //头像抠图区域
        avatarView = (ImageView) findViewById(R.id.crop_img);
        avatarView.setOnClickListener(this);
        signatureView = (TextView) findViewById(R.id.user_signature);
        genderView = (TextView) findViewById(R.id.user_gender);
        nameView = (TextView) findViewById(R.id.user_name);
        TextView titleView = (TextView) findViewById(R.id.profile_header_title);
        ImageView avatar_decorate= (ImageView) findViewById(R.id.img_avatar_deco);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(R.string.user_info_edit_activity_title);
        View backView = findViewById(R.id.profile_header_left_back);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(this);


        findViewById(R.id.user_name_container).setOnClickListener(this);
        findViewById(R.id.user_gender_container).setOnClickListener(this);
        findViewById(R.id.user_signature_container).setOnClickListener(this);
        findViewById(R.id.user_decorate_container).setOnClickListener(this);

        // The handler is built here, not in onCreate, so it exists before onCreate passes it to
        // the UserProfileUpdater.
        handler = new WeakReferenceHandler(handlerCallback);
        auditView = (TextView) findViewById(R.id.tv_audit);

        this.findViewById(R.id.nick_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any failure while opening the help link is only logged, so the screen stays
                // open.
                try {
                    URLCenter.excuteURL(UserInfoEditorActivity.this, UrlConfig.HelpLinks.nickHelpUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending messages are dropped before handler is nulled, and clearHandler is called on the
        // requester that was given this handler in onCreate.
        handler.removeCallbacksAndMessages(null);
        userInfoRequester.clearHandler();
        handler = null;
        // 注销广播接收
        LocalBroadcastManager.getInstance(this).unregisterReceiver(avatarDecoReceiver);
        // Releases the ImagePicker singleton that cropAvatar and the camera and album paths
        // configure.
        ImagePicker.release();
    }

    @Override
    public void onClick(View v) {
        // Each branch records its own stat event after opening its dialog; the avatar, nickname
        // and signature branches act only when a profile was loaded.
        int id = v.getId();
        if (id == R.id.profile_header_left_back) {
            finish();
        } else if (id == R.id.crop_img) {
            //点击出现弹窗
            if (this.userEditorInfo != null) {
                showAvatarDialog();
                RDM.stat("event_Z150", null, ReaderApplication.getContext());
            }
        } else if (id == R.id.user_name_container) {
            //修改昵称
            if (this.userEditorInfo != null) {
                // Nicknames use max length 12 and edit type 0; a null nickname becomes an empty
                // string so showEditDialog never gets null.
                showEditDialog(userEditorInfo.getNickName() == null ? "" : userEditorInfo.getNickName(), 12, 0);
                RDM.stat("event_Z151", null, ReaderApplication.getContext());
            }
        } else if (id == R.id.user_gender_container) {
            //性别
            showGenderDialog();
            RDM.stat("event_Z152", null, ReaderApplication.getContext());
        } else if (id == R.id.user_signature_container) {
            //个性签名
            if (this.userEditorInfo != null) {
                // Signatures use max length 30 and edit type 1.
                showEditDialog(userEditorInfo.getSignature() == null ? "" : userEditorInfo.getSignature(), 30, 1);
                RDM.stat("event_Z153", null, ReaderApplication.getContext());
            }
        } else if (id == R.id.user_decorate_container) {
            //头像装扮
            Bundle bundle = new Bundle();
            // Passes index "0" to the decoration page; the header button below opens it with no
            // bundle.
            bundle.putString("index", "0");
            ReaderNavigator.openDecoration(this, bundle, null);
        } else if (id == R.id.profile_header_right_button) {
            ReaderNavigator.openDecoration(this, null, null);
            RDM.stat("event_Z149", null, ReaderApplication.getContext());
        }
    }

    /**
     * Reads only userEditorInfo, so callers update grade or avatar URL first and then call this to
     * redraw the avatar and the review label.
     */
    public final void refreshAvatarAndAudit() {
        if (userEditorInfo == null) {
            return;
        }
        // An empty avatar URL leaves whatever image the view already shows.
        if (!TextUtils.isEmpty(userEditorInfo.getAvatarUrl())) {
            ImageLoader3.with(this).load(userEditorInfo.getAvatarUrl(), avatarView, ImageOptions.getInstance().getAuthorIconOptions());
        }
        auditView.setVisibility(View.VISIBLE);
        String res = "";
        // Grade 2 shows the checking text, 1 success, -1 failure, and 0 hides the label; any other
        // grade leaves the label visible with empty text.
        switch (userEditorInfo.getGrade()) {
            case 2:
                res = getString(R.string.access_checking);
                break;
            case 1:
                res = getString(R.string.access_success);
                break;
            case 0:
                res = getString(R.string.use_icon_check_state_all);
                auditView.setVisibility(View.GONE);
                break;
            case -1:
                res = getString(R.string.access_fail);
                break;
        }
        auditView.setText(res);
    }

    /**
     * Redraws signature, gender and nickname from userEditorInfo and then the avatar; it does
     * nothing when no profile is loaded.
     */
    public final void refreshUserInfoViews() {
        if (userEditorInfo != null) {
            //设置个性签名
            String sign = "";
            if (!TextUtils.isEmpty(userEditorInfo.getSignature())) {
                sign = userEditorInfo.getSignature();
            } else {
                sign = getString(R.string.user_none_signature);
            }

            this.signatureView.setText(sign);

            // Rank 0 shows 男 and rank 1 shows 女; any other rank leaves the gender text empty. The
            // gender dialog and the handler use the same 0/1 mapping.
            int gender = userEditorInfo.getRank();
            String gen = "";
            if (gender == 0) {
                gen = "男";
            }
            if (userEditorInfo.getRank() == 1) {
                gen = "女";
            }
            this.genderView.setText(gen);

            //设置昵称
            String nick = "";
            if (userEditorInfo.getNickName() != null) {
                nick = userEditorInfo.getNickName();
            }
            this.nameView.setText(nick);

            // A positive count changes the name row's background; a successful nickname change
            // sets the count to 30, but only the onCreate load calls this method.
            if (userEditorInfo.getCount() > 0) {
                findViewById(R.id.user_name_container).setBackgroundResource(R.drawable.common_backgraound_white);
            }

            refreshAvatarAndAudit();
        }
    }

    /**
     * Cuts the current value to maxLength before showing it, so the dialog never starts over the
     * limit; a 15-character nickname with limit 12 opens with its first 12 characters.
     */
    public final void showEditDialog(final String info, final int maxLength, final int editType) {

        String editInfo = info;
        if (editInfo.length() > maxLength) {
            editInfo = info.substring(0, maxLength);
        }

        new EditInfoDialog(UserInfoEditorActivity.this, editInfo, editType, maxLength).show();
    }

    public final void showGenderDialog() {
        // Reuses the avatar selector layout: the take_photo button is relabelled 女 and sends
        // gender 1, and from_album is relabelled 男 and sends 0.
        final BaseDialog dialog = new BaseDialog();
        dialog.initDialog(UserInfoEditorActivity.this, null,
                R.layout.dialog_user_icon_change_selector, 1, true);
        dialog.findViewById(R.id.take_photo).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Checks the network before sending the request; the dialog is dismissed whether
                // or not the request was sent.
                if (Utility.isNetworkAvailable(
                        ReaderApplication.getContext())) {
                    userInfoRequester.changeGender(1);
                } else {
                    showToast(ReaderApplication.getContext().getResources().getString(
                            R.string.net_error_toast));
                }
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.from_album).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (Utility.isNetworkAvailable(
                        ReaderApplication.getContext())) {
                    userInfoRequester.changeGender(0);
                } else {
                    showToast(ReaderApplication.getContext().getResources().getString(
                            R.string.net_error_toast));
                }
                dialog.dismiss();
            }
        });
        ((TextView) dialog.findViewById(R.id.from_album)).setText("男");
        ((TextView) dialog.findViewById(R.id.take_photo)).setText("女");

        dialog.setCancelable(true);
        dialog.setEnableNightMask(false);
        dialog.show();
    }
    /**
     * Each button dismisses the dialog before starting its flow, so no dialog is left behind a
     * permission prompt or a launched activity.
     */
    public final void showAvatarDialog() {
        final BaseDialog dialog = new BaseDialog();
        dialog.initDialog(UserInfoEditorActivity.this, null,
                R.layout.dialog_user_icon_change_selector, 1, true);
        dialog.findViewById(R.id.take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                openCamera();
            }
        });

        dialog.findViewById(R.id.from_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                pickAvatarFromAlbum();
            }
        });

        dialog.setEnableNightMask(false);
        dialog.show();
    }


    /**
     * Sets up the shared ImagePicker for one circular crop and then launches the crop-and-upload
     * screen, whose result comes back under request 1012.
     */
    public final void cropAvatar(String picPath, boolean isCrop) {
        if (!TextUtils.isEmpty(picPath)) {
            // 打开截图界面
            ImagePicker imagePicker = ImagePicker.getInstance();
            // clear() comes first so selections or settings left on the singleton by an earlier
            // run do not leak into this crop.
            imagePicker.clear();
            imagePicker.setCrop(true);
            imagePicker.setStyle(CropImageView.Style.CIRCLE);
            imagePicker.setSingleMode();
            // The crop box is a square as wide as the screen, and the output is kept at a fixed
            // 200 by 200 pixels.
            imagePicker.setCropWidth(DbConstants.screenWidth);
            imagePicker.setCropHeight(DbConstants.screenWidth);
            imagePicker.setOutputWidth(200);
            imagePicker.setOutputHeight(200);
            imagePicker.setKeepOutputSize(true);
            // The isCrop argument is passed through as the from-camera flag: true from the camera
            // result (1011) and false from the album result (1017).
            imagePicker.setFromCamera(isCrop);
            ArrayList<ImageItem> images = new ArrayList<ImageItem>();
            ImageItem item = new ImageItem();
            item.path = picPath;
            images.add(item);
            // The picked or captured image is the only selected item, matching single mode.
            ImagePicker.getInstance().setSelectedImages(images);
            startActivityForResult(new Intent(this, UserCenterCropAvatarAndUploadActivity.class), 1012);
        } else {
            showToast(getString(R.string.pic_uri_error));
        }
    }

    /**
     * With storage permission the album opens at once; otherwise the tracker is marked before
     * asking, and onRequestPermissionsResult (code 112) opens the album if the request is granted.
     */
    public final void pickAvatarFromAlbum() {
        if (checkPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
            ImagePicker.getInstance().openAlbum(this);
        } else {
            permissionState.markRequesting();
            ActivityCompat.requestPermissions(this, PermissionGroups.STORAGE, 112);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // All result handling is in one try block, so an exception in any branch is only logged
        // and the activity keeps running.
        try {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == 1017) {
                // The returned content Uri is turned into a file path with UriUtils.getPath;
                // cropAvatar shows an error toast if that path is empty.
                if (data != null && data.getData() != null) {
                    String picPath = UriUtils.getPath(this, data.getData());
                    cropAvatar(picPath, false);
                }
            } else if (requestCode == 1012) {//抠图返回
                // Result code 1010 means the upload worked; its "_key" extra is the new avatar
                // URL, and grade 2 makes refreshAvatarAndAudit show the checking label.
                if (resultCode == 1010) {//成功
                    Bundle bundle = data.getExtras();
                    if (bundle != null && userEditorInfo != null) {
                        String avatarUrl = bundle.getString("_key");
                        userEditorInfo.setAvatarUrl(avatarUrl);
                        userEditorInfo.setGrade(2);
                        refreshAvatarAndAudit();
                    }
                } else if (resultCode == 1016) {
                    openCamera();
                }
            } else if (requestCode == 1011) {
                if (resultCode == RESULT_OK) {
                    ImagePicker imagePicker = ImagePicker.getInstance();
                    File imgFile = imagePicker.getTakeImageFile();
                    if (imgFile != null) {
                        // The photo is added to the gallery before cropping, and its absolute path
                        // is passed with the from-camera flag set.
                        ImagePicker.galleryAddPic(this, imgFile);
                        cropAvatar(imagePicker.getTakeImageFile().getAbsolutePath(), true);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects only the permissions not yet granted and asks for them in one request with code
     * 113; when none are missing it goes straight to the camera under request 1011.
     */
    public final void openCamera() {
        List<String> denyList = new ArrayList<String>();
        if (!checkPermission("android.permission.CAMERA")) {
            denyList.add("android.permission.CAMERA");
        }
        // Missing write-storage adds both write and read, so with camera granted and storage
        // denied the request holds those two storage permissions.
        if (!checkPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
            denyList.add("android.permission.WRITE_EXTERNAL_STORAGE");
            denyList.add("android.permission.READ_EXTERNAL_STORAGE");
        }
        if (denyList.size() > 0) {
            ActivityCompat.requestPermissions(this, denyList.toArray(new String[]{}), 113);
        } else {
            ImagePicker.getInstance().takePicture(this, 1011);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // Code 112 is the single-group storage request from pickAvatarFromAlbum, so only the
            // first grant result is checked.
            if (requestCode == 112) {
                permissionState.onRequestResult();
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ImagePicker.getInstance().openAlbum(this);
                } else {
                    // When the tracker says to send the user to settings, the settings guide is
                    // shown and no tip follows.
                    if (permissionState.shouldGoToSettings()) {
                        PermissionSettingGuide setting = new PermissionSettingGuide(this);
                        setting.show();
                        return;
                    }
                    String message = getString(R.string.album_permission);
                    // The tip's runnable asks again through pickAvatarFromAlbum when the tracker
                    // allows it, and otherwise shows the settings guide.
                    PermissionTipHelper.showTip(new String[]{message}, this, new Runnable() {
                        @Override
                        public void run() {
                            if (permissionState.canRequestAgain()) {
                                pickAvatarFromAlbum();
                            } else {
                                new PermissionSettingGuide(UserInfoEditorActivity.this).show();
                            }
                        }
                    });
                }
            } else if (requestCode == 113) {
                permissionState.onRequestResult();
                List<String> list = new ArrayList<String>();
                // Pairs each result with the permission at the same index so that only the denied
                // names are kept.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        list.add(permissions[i]);
                    }
                }
                // Takes the picture only when every permission in the request was granted.
                if (list.size() == 0) {
                    ImagePicker.getInstance().takePicture(this, 1011);
                } else {
                    StringBuilder stringBuilder = new StringBuilder();
                    // Only write-storage and camera add a line of text; a denied read-storage
                    // permission adds nothing, so camera plus write denied gives a two-line
                    // message.
                    for (int i = 0; i < list.size(); i++) {
                        if ((list.get(i)).equalsIgnoreCase("android.permission.WRITE_EXTERNAL_STORAGE")) {
                            stringBuilder.append(getString(R.string.permission_write_sdcard)).append("\n");
                        } else if ((list.get(i)).equalsIgnoreCase("android.permission.CAMERA")) {
                            stringBuilder.append(getString(R.string.permission_take_photo)).append("\n");
                        }
                    }

                    if (permissionState.shouldGoToSettings()) {
                        PermissionSettingGuide setting = new PermissionSettingGuide(this);
                        setting.show();
                        return;
                    }
                    String message = stringBuilder.toString();
                    // Same retry rule as the album path, but a retry runs openCamera, which asks
                    // again only for what is still missing.
                    PermissionTipHelper.showTip(new String[]{message}, this, new Runnable() {
                        @Override
                        public void run() {
                            if (permissionState.canRequestAgain()) {
                                openCamera();
                            } else {
                                new PermissionSettingGuide(UserInfoEditorActivity.this).show();
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles two message types posted to handler: 20000001 shows an error toast, and 20000002
     * applies a gender change from arg1. It returns true for every message, including unknown
     * ones.
     */
    public Handler.Callback handlerCallback = new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 20000001:
                    // A non-empty String in obj is shown as is; anything else falls back to the
                    // generic network error text.
                    if (msg.obj instanceof String && !TextUtils.isEmpty((String) msg.obj)) {
                        showToast((String) msg.obj);
                    } else {
                        showToast(getResources().getString(R.string.common_net_error));
                    }
                    break;
                case 20000002:
                    // arg1 holds the new gender; 0 shows 男 and any other value shows 女, and the
                    // value is stored as the profile's rank.
                    int gender = msg.arg1;
                    if (userEditorInfo != null) {
                        userEditorInfo.setRank(gender);
                    }
                    if (gender == 0) {
                        genderView.setText("男");
                    } else {
                        genderView.setText("女");
                    }
                    if (msg.obj instanceof String && !TextUtils.isEmpty((String) msg.obj)) {
                        showToast((String) msg.obj);
                    } else {
                        showToast(getResources().getString(R.string.change_user_info_success));
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    };

    /**
     * A text-edit dialog shared by nickname (editType 0) and signature (editType 1); it keeps a
     * live character counter, enforces maxLength, and sends the trimmed text to the activity's
     * userInfoRequester.
     */
    public class EditInfoDialog extends BaseDialog {
        public TextView cancelButton;
        public TextView commitButton;
        public TextView titleView;
        public EditText inputField;
        public TextView wordLimitView;
        public TextView descriptionView;
        /**
         * Holds the last trimmed text, updated by the watcher on each change and again just before
         * submit.
         */
        public String inputText;
        public Activity activity;
        public final String originalText;
        public int editType;
        public final int maxLength;

        public EditInfoDialog(Activity activity, String originalText,
                              final int editType, final int maxLength) {
            this.originalText = originalText;
            this.editType = editType;
            this.activity = activity;
            this.maxLength = maxLength;
            // Inflates the sign-dialog layout only if the inherited dialog has not been created
            // yet, before the views below are looked up in it.
            if (dialog == null) {
                this.initDialog(activity, null,
                        R.layout.user_center_sign_dialog_layout, 1, true);
            }
            // Outside touches do not close the dialog; a cancel, such as the back key, only
            // removes the night mask if one exists.
            this.dialog.setCanceledOnTouchOutside(false);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface arg0) {
                    if (getNightModeUtil() != null) {
                        getNightModeUtil().dismissNightMask();
                    }
                }
            });
            inputField = (EditText) dialog.findViewById(R.id.user_center_sign_et);
            commitButton = (TextView) dialog.findViewById(R.id.user_center_sign_commit);
            cancelButton = (TextView) dialog.findViewById(R.id.user_center_sign_cancel);
            wordLimitView = (TextView) dialog.findViewById(R.id.word_limit);
            // The counter starts at the length of the text already cut by showEditDialog, for
            // example 5/12 for a 5-character nickname.
            wordLimitView.setText(String.format("%d/%d", String.valueOf(originalText).length(), Integer.valueOf(maxLength)));
            descriptionView = (TextView) dialog.findViewById(R.id.title_description);
            titleView = (TextView) dialog.findViewById(R.id.title);

            // Only the nickname type shows the description line, and only the signature type sets
            // a hint.
            switch (this.editType) {
                case 0://修改昵称
                    titleView.setText(R.string.edit_user_name);
                    descriptionView.setVisibility(View.VISIBLE);
                    break;

                case 1://修改个性签名
                    titleView.setText(R.string.edit_user_sign);
                    inputField.setHint(R.string.enter_user_sign);
                    break;
            }
            inputField.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        // The keyboard is asked to show whenever the input field gains focus.
                        dialog.getWindow().setSoftInputMode(
                                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                    }

                }
            });

            TextWatcher textWatcher = new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }
                @Override
                public void afterTextChanged(Editable s) {
                    // Works on trimmed text: leading or trailing spaces do not count toward the
                    // counter or toward enabling commit.
                    String newText = inputField.getText().toString().trim();

                    // For nicknames, empty trimmed text disables commit; signatures are never
                    // disabled here, so an empty signature can be submitted.
                    if (editType == 0) {
                        if (newText.length() > 0) {
                            commitButton.setEnabled(true);
                        } else {
                            commitButton.setEnabled(false);
                        }
                    }

                    inputText = newText;

                    wordLimitView.setText(String.format("%d/%d", newText.length(), Integer.valueOf(maxLength)));

                    if (!TextUtils.isEmpty(newText)) {
                        commitButton.setEnabled(true);

                        if (EditInfoDialog.this.maxLength > 0) {
                            // Going past the limit shows a toast and cuts the untrimmed text back
                            // to maxLength, with the cursor at the end; that setText runs this
                            // watcher again, which then sees exactly maxLength and stops.
                            if (newText.length() > EditInfoDialog.this.maxLength) {
                                UserInfoEditorActivity.this.showToast(UserInfoEditorActivity.this.getString(R.string.word_count_on_max));
                                inputField.setText(s.subSequence(0, EditInfoDialog.this.maxLength));
                                inputField.setSelection(inputField.getText().length());
                            }
                        }
                    }
                }
            };
            inputField.addTextChangedListener(textWatcher);

            // Nickname commit starts disabled and is only enabled by the watcher, for example by
            // the setText of the original text below.
            if (editType == 0) {
                commitButton.setEnabled(false);
            }

            try {
                // Setting non-empty original text runs the watcher, which updates the counter and
                // enables commit; the cursor is placed at the end.
                if (!TextUtils.isEmpty(originalText)) {
                    inputField.setText(originalText);
                    inputField.setSelection(inputField.getText().toString().length());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            commitButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 先判断网络
                    if (!Utility.isNetworkAvailable(UserInfoEditorActivity.this.getApplicationContext())) {
                        // Without a network the toast is posted through the activity handler and
                        // the dialog stays open for another try.
                        UserInfoEditorActivity.this.handler.post(new Runnable() {
                            @Override
                            public void run() {
                                UserInfoEditorActivity.this.showToast(UserInfoEditorActivity.this.getString(R.string.net_error_toast));
                            }
                        });
                        return;
                    }

                    // Submit reads the field again instead of using the last value from the
                    // watcher, so it always sends the current trimmed text.
                    inputText = inputField.getText().toString().trim();
                    if (EditInfoDialog.this.editType == 1) {
                        if (Utility.isNetworkAvailable(
                                ReaderApplication.getContext())) {
                            userInfoRequester.editSignature(inputText, new UserProfileUpdater.UserInfoCallback() {

                                @Override
                                public void onFailure(String msg) {
                                    String error = TextUtils.isEmpty(msg) ? UserInfoEditorActivity.this.getResources()
                                            .getString(R.string.common_net_error) : msg;
                                    UserInfoEditorActivity.this.showToast(error);
                                }

                                @Override
                                public void onSuccess(Object object) {
                                    // On success, a String result becomes the stored signature; an
                                    // empty one shows the "no signature" placeholder, as
                                    // refreshUserInfoViews does.
                                    if (object instanceof String) {
                                        if (userEditorInfo != null) {
                                            userEditorInfo.setSignature((String) object);
                                            String signatureText = UserInfoEditorActivity.this.getString(R.string.user_none_signature);
                                            if(!TextUtils.isEmpty((String) object)){
                                                signatureText = (String) object;
                                            }
                                            signatureView.setText(signatureText);
                                        }
                                    }
                                    String toastStr = ReaderApplication.getContext().getResources()
                                            .getString(R.string.change_user_info_success);
                                    UserInfoEditorActivity.this.showToast(toastStr);

                                    // 隐藏软键盘
                                    hideKeyboardAndDismiss();
                                }
                            });
                        } else {
                            String toastStr = ReaderApplication.getContext().getResources()
                                    .getString(R.string.net_error_toast);
                            UserInfoEditorActivity.this.showToast(toastStr);
                        }
                    } else if (EditInfoDialog.this.editType == 0) {
                        // 先判断网络
                        if (Utility.isNetworkAvailable(
                                ReaderApplication.getContext())) {
                            userInfoRequester.changeUserName(inputText, new UserProfileUpdater.UserInfoCallback() {

                                @Override
                                public void onFailure(String msg) {
                                    String error = TextUtils.isEmpty(msg) ? UserInfoEditorActivity.this.getResources()
                                            .getString(R.string.common_net_error) : msg;
                                    UserInfoEditorActivity.this.showToast(error);
                                    hideKeyboardAndDismiss();
                                }

                                @Override
                                public void onSuccess(Object object) {
                                    if (object instanceof String) {
                                        if (userEditorInfo != null) {
                                            userEditorInfo.setNickName((String) object);
                                            // A successful rename sets the count to 30 along with
                                            // the new name, in the same field refreshUserInfoViews
                                            // checks for the name row's background.
                                            userEditorInfo.setCount(30);
                                            nameView.setText((String) object);
                                        }

                                    }
                                    String toastStr = ReaderApplication.getContext().getResources()
                                            .getString(R.string.change_user_info_success);
                                    UserInfoEditorActivity.this.showToast(toastStr);

                                    // 隐藏软键盘
                                    hideKeyboardAndDismiss();
                                }
                            });
                        } else {
                            String toastStr = ReaderApplication.getContext().getResources()
                                    .getString(R.string.net_error_toast);
                            UserInfoEditorActivity.this.showToast(toastStr);
                        }
                    }
                }
            });
            cancelButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    hideKeyboardAndDismiss();
                }
            });
            this.setEnableNightMask(false);
        }

        @Override
        public void dismiss() {
            super.dismiss();
        }

        /**
         * Waits 200 ms on the activity handler, then hides the keyboard for the focused view and
         * dismisses; it does nothing once onDestroy has set the handler to null.
         */
        public final void hideKeyboardAndDismiss() {
            if (UserInfoEditorActivity.this.handler != null) {
                UserInfoEditorActivity.this.handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // Exceptions are caught and logged, so a failure here does not crash the
                        // activity.
                        try {
                            InputMethodManager imm = (InputMethodManager) activity
                                    .getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(dialog.getCurrentFocus()
                                    .getWindowToken(), 0);
                            dialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 200);
            }
        }
    }
}
