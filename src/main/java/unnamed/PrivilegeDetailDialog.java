/*
 * Dialog that shows one privilege's icon, name and introduction and closes from its close button
 * or from a touch outside. The constructor inflates the layout and caches the views, and bindData
 * then fills them, so it relies on construction having completed.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.view.BaseDialog;

public class PrivilegeDetailDialog extends BaseDialog {

    public ImageView iconView;
    public TextView nameView;
    public TextView introView;
    public ImageView closeButton;

    public PrivilegeDetailDialog(Activity activity) {
        // The layout is set up only when the inherited dialog does not exist yet.
        if(dialog == null){
            initDialog(activity,null,R.layout.user_grade_privilege_dialog,0, false);
            setEnableNightMask(false);
            initViews();
            setCanceledOnTouchOutside(true);
            // The animation style is applied after initDialog, because the window only exists once
            // the dialog is created.
            dialog.getWindow().setWindowAnimations(R.style.userprivilege_pop_anim_style);
        }

    }

    public final void initViews() {
        iconView = dialog.findViewById(R.id.user_privilege_icon);
        nameView = dialog.findViewById(R.id.user_privilege_name);
        introView = dialog.findViewById(R.id.user_privilege_intro);
        closeButton = dialog.findViewById(R.id.user_privilege_close);
    }

    public void bindData(PrivilegeItem item) {
        // A null item leaves the views unchanged and the close button without this listener.
        if(item == null){
            return;
        }
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (isShowing()) {
                        dismiss();
                    }
                }catch (Exception e){
                    dismiss();
                }

            }
        });
        // An empty name or intro leaves whatever text the view already had, from the layout or an
        // earlier bind.
        if(!TextUtils.isEmpty(item.getName())){
            nameView.setText(item.getName());
        }

        if(!TextUtils.isEmpty(item.getIntro())){
            introView.setText(item.getIntro());
        }
        // The icon is requested on every bind, whether or not the name and intro were set.
        ImageLoader3.with(getContext()).load(
                item.getIcon(),
                iconView,
                ImageOptions.getInstance().getDefaultOptions());
    }
}
