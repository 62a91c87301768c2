/*
 * Shows a privacy settings screen with a personalized-recommendation switch and a list of
 * permission groups, each with its current grant state. The switch starts from the stored
 * recommend setting. Turning it on saves true and sends a broadcast at once. Turning it off first
 * shows a confirmation dialog: only the confirm button saves false and broadcasts, and otherwise
 * the open button is checked again. The adapter checks each row's permissions every time the row
 * is bound, and onResume forces a rebind. Every row button opens the permission page through
 * PermissionUtil and never requests a permission directly.
 */
package com.qq.reader.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.qq.reader.R;
import com.qq.reader.appconfig.Config;
import com.qq.reader.view.AlertDialog;
import com.tencent.zx.base.util.PermissionUtil;

import java.util.ArrayList;

import unnamed.AppConfig;
import unnamed.UiElementIdentifier;
import unnamed.ReaderNavigator;

public class PrivacyActivity extends ReaderBaseActivity {
    public ListView listView;
    public RadioGroup radioGroup;
    /**
     * Kept as a field so the dialog callbacks can put the switch back to open through
     * getOpenRadioButton.
     */
    public RadioButton open_radio_button;
    public PermissionAdapter adapter;

    @Override
    public void onResume() {
        // Rebinding here re-runs the permission checks in getView, so grants changed in system
        // settings while the screen was hidden appear when it returns.
        super.onResume();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);

        View reader_setting_dialog_show_navigation_layout = findViewById(R.id.privacy_header);
        // Only 0 counts as off; any other stored value, such as 1, checks the open button.
        int checkNum = Config.UserConfig.getRecommendSwitch(this);
        listView = (ListView) findViewById(R.id.list);
        radioGroup = (RadioGroup) reader_setting_dialog_show_navigation_layout.findViewById(R.id.item_switcher);

        open_radio_button = (RadioButton) reader_setting_dialog_show_navigation_layout
                .findViewById(R.id.reader_setting_dialog_show_navigation_open);
        RadioButton close_radio_button = (RadioButton) reader_setting_dialog_show_navigation_layout
                .findViewById(R.id.reader_setting_dialog_show_navigation_close);
        // The initial check happens before the listener is attached below, so restoring the saved
        // state neither writes the config nor sends a broadcast.
        if(0 ==checkNum){
            radioGroup.check(R.id.reader_setting_dialog_show_navigation_close);
        }else {
            radioGroup.check(R.id.reader_setting_dialog_show_navigation_open);
        }


        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup rg, int checkedId) {
                // The two choices are not symmetric: open is saved immediately, but close only
                // opens a dialog and leaves the stored value on until the user confirms.
                if (checkedId == R.id.reader_setting_dialog_show_navigation_open) {
                    Config.UserConfig.setRecommendSwitch(getContext().getApplicationContext(),
                          true);
                    notifyPrivacyChanged(PrivacyActivity.this);
                } else if (checkedId == R.id.reader_setting_dialog_show_navigation_close) {
                    onCloseSwitchChecked(PrivacyActivity.this);
                }
            }
        });

        ((TextView) findViewById(R.id.profile_header_title)).setText("隐私设置");
        ((ImageView) findViewById(R.id.profile_header_left_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ArrayList<PermissionItem> permissionItems = new ArrayList<PermissionItem>();
        // A row counts as granted only when every permission in its array is granted. The storage
        // and album rows hold the same two permissions, so they always show the same state.
        permissionItems.add(new PermissionItem("允许QQ阅读访问电话权限", "用于获取设备信息，保障账号及余额安全", new String[] {Manifest.permission.READ_PHONE_STATE}));
        permissionItems.add(new PermissionItem("允许QQ阅读访问存储权限",
                "用于正常存储和读取图片及文档信息", new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}));
        permissionItems.add(new PermissionItem("允许QQ阅读访问相机权限", "用于拍照上传和保存图片，扫描二维码", new String[] {Manifest.permission.CAMERA}));
        permissionItems.add(new PermissionItem("允许QQ阅读访问相册权限", "用于发表评论时添加图片，修改个人头像", new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}));
        permissionItems.add(new PermissionItem("允许QQ阅读访问麦克风权限", "用户发表大神说，作家直播", new String[] {Manifest.permission.RECORD_AUDIO}));
        permissionItems.add(new PermissionItem("允许QQ阅读访问日历权限", "用于预约书籍秒杀的提醒功能", new String[] {Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}));

        adapter = new PermissionAdapter(this, permissionItems);

        listView.setAdapter(adapter);
        findViewById(R.id.privacy_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReaderNavigator.openPrivacyPolicy(PrivacyActivity.this);
            }
        });

    }

    /**
     * Static bridges that let the anonymous listeners reach the activity's instance methods.
     */
    public static void notifyPrivacyChanged(PrivacyActivity activity) {
        activity.sendPrivacyBroadcast();
    }


    public static void onCloseSwitchChecked(PrivacyActivity activity) {
        activity.showCloseConfirmDialog();
    }

    public static RadioButton getOpenRadioButton(PrivacyActivity activity) {
        return activity.open_radio_button;
    }


    /**
     * The group already shows close while this dialog is open. Each way out either saves false or
     * switches the group back to open.
     */
    public final void showCloseConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(PrivacyActivity.this);
        builder.setTitle("关闭个性化推荐");
        builder.setMessage("关闭后你将错过更适合你，与你更加匹配的书籍内容，确定要关闭么？");
        builder.setPositiveButton("确认关闭", new DialogInterface.OnClickListener() {
            // The change is saved to the application context before the broadcast goes out.
            public void onClick(DialogInterface dialog, int v) {
                Config.UserConfig.setRecommendSwitch(getContext().getApplicationContext(),
                        false);
                notifyPrivacyChanged(PrivacyActivity.this);
            }
        });
        builder.setNegativeButton("暂不关闭", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int v) {
               // Checking the open button makes the RadioGroup call onCheckedChanged with the open
               // id, which saves true and sends the broadcast again.
               getOpenRadioButton(PrivacyActivity.this).setChecked(true);
            }
        });

        // Dismissing with back or an outside tap is handled like the negative button, so the
        // switch never stays on close without the value being saved.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                getOpenRadioButton(PrivacyActivity.this).setChecked(true);
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public final void sendPrivacyBroadcast() {
        // The intent carries only the action and no extras, so the new switch value is not inside
        // it.
        Intent intent = new Intent();
        intent.setAction(AppConfig.ACTION_CHANGE_RECOMMEND);
        PrivacyActivity.this.sendBroadcast(intent);
    }


    /**
     * Inner, non-static class. Its permissions array must not be null, because getView iterates
     * over it.
     */
    public class PermissionItem {
        public String title = "";
        public String tip = "";
        public String[] permissions;

        public PermissionItem(String title, String tip, String[] permissions) {
            this.title = title;
            this.tip = tip;
            this.permissions = permissions;
        }
    }

    public class PermissionAdapter extends BaseAdapter {

        public class ViewHolder {
            public TextView titleView;
            public TextView tipView;
            public Button actionButton;
        }


        public ArrayList<PermissionItem> items;
        public Context context;
        public LayoutInflater inflater;

        /**
         * The inflater is fetched once and reused for every row.
         */
        public PermissionAdapter(Context context, ArrayList<PermissionItem> items) {
            this.items = items;
            this.context = context;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public PermissionItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so ids cannot tell rows apart.
            return 0;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled rows keep their ViewHolder in the view tag, which avoids a findViewById
            // lookup on each bind.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.privacy_item, null);
                holder = new ViewHolder();
                holder.titleView = (TextView) convertView.findViewById(R.id.privacy_setting_list_item_text);
                holder.tipView = (TextView) convertView.findViewById(R.id.privacy_setting_list_tip_text);
                holder.actionButton = (Button) convertView.findViewById(R.id.privacy_setting_list_item_right_btn);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            PermissionItem item = getItem(position);
            holder.titleView.setText(item.title);
            holder.tipView.setText(item.tip);
            // The result is the AND over all of the item's permissions, starting from true. For
            // the storage row, if read is granted but write is denied, the result is false and the
            // blue "开启" button is shown. An empty array would leave the result true.
            Boolean isGranted = true;
            for (String permission : item.permissions) {
                isGranted = (isGranted && (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED));
            }
            if (isGranted) {
                holder.actionButton.setBackgroundResource(R.drawable.selector_round_tran_button);
                // The resources and colors come from the enclosing activity, not from the
                // adapter's context field.
                holder.actionButton.setTextColor(getResources().getColor(R.color.text_color_c103));
                holder.actionButton.setText("关闭");
            } else {
                holder.actionButton.setBackgroundResource(R.drawable.selector_round_blue_button);
                holder.actionButton.setTextColor(getResources().getColor(R.color.text_color_c104));
                holder.actionButton.setText("开启");
            }

            // Tags the button with the row title, so identical buttons can be told apart by row.
            UiElementIdentifier.setViewIdentity(holder.actionButton, item.title);

            // A new listener replaces the old one on every bind, including on recycled views. The
            // click does not depend on the row and always opens the same permission page.
            holder.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PermissionUtil.getInstance().gotoPermission(context);
                }
            });


            return convertView;
        }
    }


}
