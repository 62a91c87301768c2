/*
 * Extends the image crop screen to upload the saved crop as the user's avatar. When the crop is
 * saved, onBitmapSaveSuccess checks the network and passes the file path to a UserProfileUpdater,
 * which onCreate builds with this activity's handler. handleMessageImp handles the success and
 * failure codes: it dismisses the loading dialog and shows a toast. On success it also returns
 * result code 1010 and finishes.
 */
package com.qq.reader.module.usercenter.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

import com.qq.reader.R;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.module.imgpicker.activity.ImageCropActivity;

import java.io.File;

import unnamed.ReaderApplication;
import unnamed.ReaderToast;
import unnamed.UserProfileUpdater;
import unnamed.LoadingDialog;

public class UserCenterCropAvatarAndUploadActivity extends
		ImageCropActivity {

	/**
	 * Created in onCreate; onBitmapSaveSuccess needs it, so no save callback may come before
	 * onCreate.
	 */
	public UserProfileUpdater avatarPresenter;

	public LoadingDialog loadingDialog;

	/**
	 * The dialog is built once, on the first call, and reused afterwards; its message text is set
	 * only when it is built.
	 */
	@Override
	public void showUploadLoading() {
		super.showUploadLoading();
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this);
			TextView mTextView = (TextView) loadingDialog
					.findViewById(R.id.login_loading_msg);
			mTextView.setText(R.string.user_icon_uploading);
		}
		loadingDialog.show();
	}

	@Override
	public boolean handleMessageImp(Message msg) {
		switch (msg.what) {
		// icon upload succeeded
		case 1100205:
			if (loadingDialog != null && !isFinishing()
					&& loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			String[] tempStr = null;
			// msg.obj is expected to be a String[]: element 0 is the toast text, and element 1,
			// when present, goes back to the caller under "_key". The result is set and the
			// activity finishes only when obj is a String[].
			if (msg.obj != null && msg.obj instanceof String[]) {
				tempStr = (String[]) msg.obj;
				if (tempStr != null && tempStr.length > 0) {
					String str = tempStr[0];
					showToast(str);
				}
				Intent mIntent=new Intent();
				if(tempStr.length>1){
					mIntent.putExtra("_key", tempStr[1]);
				}
				setResult(1010,mIntent);
				this.finish();
			}
			break;
		// icon upload failed
		case 1100204:
			if (loadingDialog != null && !isFinishing()
					&& loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			tempStr = null;
			if (msg.obj != null && msg.obj instanceof String[]) {
				tempStr = (String[]) msg.obj;
				if (tempStr != null && tempStr.length > 0) {
					showToast(tempStr[0]);
				}
			
			}
			break;
		}
		// Both handled cases still pass the message on to the superclass, so it sees every
		// message.
		return super.handleMessageImp(msg);
	}

	@Override
	public void onBitmapSaveError(File file) {
		super.onBitmapSaveError(file);
		if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
			loadingDialog.dismiss();
		}
		ReaderToast.makeText(ReaderApplication.getContext(), "保存失败,请重试", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onBitmapSaveSuccess(File file) {
		// With no network the upload is skipped and the dialog is dismissed, so the user stays on
		// the crop screen and can try again.
		if (Utility.isNetworkAvailable(ReaderApplication
				.getContext()) == false) {
			showToast(ReaderApplication
					.getContext().getResources().getString(R.string.net_error_toast));
			if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
				loadingDialog.dismiss();
			}
			return;
		}
		avatarPresenter.uploadIcon(file.getAbsolutePath());
	}

	@Override
	public void onCreate(Bundle bundle){
		super.onCreate(bundle);
		avatarPresenter = new UserProfileUpdater(mHandler);
	}

	@Override
	public void onDestroy(){
		super.onDestroy();
		if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
			loadingDialog.dismiss();
		}
	}

}
