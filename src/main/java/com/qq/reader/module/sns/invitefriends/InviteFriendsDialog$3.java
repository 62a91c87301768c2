/*
 * Background IO task that builds a detached copy of the invite QR layout, puts the dialog's QR
 * bitmap into it, and saves that view to the album through InviteFriendsDialog.saveToAlbum.
 */
package com.qq.reader.module.sns.invitefriends;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.qq.reader.R;
import com.qq.reader.common.readertask.ordinal.ReaderIOTask;

import com.qq.reader.module.sns.invitefriends.InviteFriendsDialog;

public class InviteFriendsDialog$3 extends ReaderIOTask {

    public final InviteFriendsDialog dialog;
    public InviteFriendsDialog$3(InviteFriendsDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void run() {
        //把二维码放入 截屏的布局
        super.run();
        // Inflated with no parent, so the view is never attached to a window and exists only to be
        // rendered for saving.
        View inflate = LayoutInflater.from(InviteFriendsDialog.getHostContext(dialog)).inflate(R.layout.layout_qrcode_invitefriends, null);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_qrcode_savealbum);
        // With no bitmap, the image view keeps whatever the layout defines and the save still
        // runs.
        if (InviteFriendsDialog.getQrBitmap(dialog) != null) {
            imageView.setImageBitmap(InviteFriendsDialog.getQrBitmap(dialog));
        }
        try {
            InviteFriendsDialog.saveToAlbum(InviteFriendsDialog.getHostContext(dialog), inflate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
