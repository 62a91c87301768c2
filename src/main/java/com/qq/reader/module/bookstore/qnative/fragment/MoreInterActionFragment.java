/*
 * Shows an interaction list and, when opened for the user's own data, adds a header of
 * public/private radio buttons that reads and changes the user's interaction privacy on the
 * server. onCreateView reads the own-data flag from the jump parameters and starts a fetch.
 * initViews then adds the switcher header (own data only) and a tip header, each at most once.
 * Server replies come back through ProtocolTaskListener callbacks and go to postStatusMessage,
 * which applies them on the main thread by message code. checkedRadioId holds the last confirmed
 * choice: a click reaches the server only when it differs, and a failed update re-checks the radio
 * opposite the failed target.
 */
package com.qq.reader.module.bookstore.qnative.fragment;

import android.util.TypedValue;
import androidx.core.content.ContextCompat;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.qq.reader.R;
import com.qq.reader.appconfig.Config;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;
import com.qq.reader.common.readertask.protocol.GUserInteractivePrivacyStateGetTask;
import com.qq.reader.common.readertask.protocol.UpdateUserInteractivePrivacyStateTask;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.view.AlertDialog;

import java.util.HashMap;

import org.json.JSONObject;

import unnamed.ProtocolTaskListener;
import unnamed.ReaderApplication;
import unnamed.ReaderTaskExecutor;
import unnamed.ReaderToast;

public class MoreInterActionFragment extends NativePageFragmentforOther {

    /**
     * Bound in setupRadioButtons and null until then, which is why the fetched-state handler
     * checks both before touching them.
     */
    public RadioButton privateRadio;
    public RadioButton publicRadio;
    /**
     * View id of the last confirmed selection, set from the server state, from a success reply or
     * by a revert; a click equal to it is ignored.
     */
    public int checkedRadioId;
    /**
     * True only when the key_data bundle has PARA_IS_FROM_OWN equal to 1; it gates the switcher
     * header and every privacy fetch.
     */
    public boolean isFromOwn = false;

    /**
     * Last state from the server, 0 for public and 1 for private per the handler comments; it
     * defaults to 0, so a switcher built before the fetch returns starts on public.
     */
    public int privacyState;

    /**
     * These flags stop initViews from adding the same list header again when it runs more than
     * once.
     */
    public boolean headerAdded = false;
    public boolean tipHeaderAdded = false;

    @Override
    public void initViews(View view) {
        super.initViews(view);
        if (isFromOwn && !headerAdded && getContext() != null) {
            final View root = LayoutInflater.from(getContext())
                    .inflate(R.layout.interaction_switcher, null);
            setupRadioButtons(root);
            // The switcher is added before the tip, so it sits above the tip in the list.
            listView.addHeaderView(root);
            headerAdded = true;
        }
        if (!tipHeaderAdded && getContext() != null) {
            listView.addHeaderView(createTipView(getContext()));
            tipHeaderAdded = true;
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // A refresh also reloads the privacy state so the radios match the server.
        if (isFromOwn) {
            fetchPrivacyState();
        }
    }

    // 参数为提交失败的目标状态，因此勾选与之相反的选项
    public final void checkPrivacyRadio(int legacyState) {
        // Without a view there is no radio group to restore, so the revert is skipped.
        if (getView() == null) {
            return;
        }
        RadioGroup radioGroup = getView().findViewById(R.id.rg_show_interactive);
        // Example: a failed switch to private (1) checks public, and a failed switch to public (0)
        // checks private; checkedRadioId follows, so the next click is compared with the restored
        // choice.
        int targetId = legacyState == 0
                ? R.id.rb_show_interactive_private
                : R.id.rb_show_interactive_public;
        if (radioGroup != null) {
            radioGroup.check(targetId);
            checkedRadioId = targetId;
        }
    }

    public final View createTipView(Context context) {
        TextView tipView = new TextView(context);
        // The tip is a list header, so it needs AbsListView params; it is a 50dp row across the
        // full width.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                Utility.dip2px(50.0f));
        tipView.setLayoutParams(params);

        int padding = context.getResources().getDimensionPixelOffset(R.dimen.common_left_right_margin);
        tipView.setGravity(Gravity.CENTER_VERTICAL);
        tipView.setPadding(padding, 0, padding, 0);
        // getDimension already returns pixels, so the size is set in px units to avoid scaling
        // twice.
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.text_size_class_2));
        tipView.setTextColor(ContextCompat.getColor(context, R.color.text_color_c103));
        tipView.setText(R.string.inter_action_tip);

        return tipView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, android.view.ViewGroup container, Bundle savedInstanceState) {
        // 从url参数中获取是否来自自己的数据
        HashMap<String, Object> urlParam = getJumpParams();
        if (null != urlParam) {
            // With no jump params or no key_data bundle, isFromOwn stays false and no switcher or
            // fetch happens.
            final Bundle bundle = (Bundle) urlParam.get("key_data");
            if (null != bundle) {
                isFromOwn = bundle.getInt("PARA_IS_FROM_OWN") == 1;
            }
        }

        if (isFromOwn) {
            // The fetch can finish before setupRadioButtons runs; the handler then only stores
            // privacyState, which setupRadioButtons reads when it preselects.
            fetchPrivacyState();
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public final void fetchPrivacyState() {
        GUserInteractivePrivacyStateGetTask task = new GUserInteractivePrivacyStateGetTask(new ProtocolTaskListener() {
            // A failed fetch is ignored, leaving privacyState and the radios as they were.
            @Override
            public void onConnectionError(ReaderProtocolTask finishedTask, Exception exception) {

            }

            @Override
            public void onConnectionRecieveData(
                    ReaderProtocolTask finishedTask, String json,
                    long totalLength) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // Only code 0 is applied; optInt yields 0 for a missing key, so a reply
                    // without priStatus counts as public.
                    if (jsonObject.optInt("code") == 0) {
                        int priStatus = jsonObject.optInt("priStatus");
                        postStatusMessage(10002517, priStatus);
                    }
                } catch (Exception e) {
                    Logger.e("Err", e.getMessage());
                }
            }
        });
        ReaderTaskExecutor.getInstance().execute(task);
    }

    public final void postStatusMessage(final int statusCode, final Object obj) {
        // A new Handler on the main looper is made for each call, so the UI work below always runs
        // on the main thread; obj and msg.obj hold the same boxed int.
        Handler mainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // 获取到服务器的隐私状态
                    case 10002517:
                        privacyState = (int) obj;
                        if (MoreInterActionFragment.this.publicRadio != null && MoreInterActionFragment.this.privateRadio != null) {
                            // A value other than 0 or 1 is stored but leaves the radios as they
                            // are.
                            if (privacyState == 0) {  //服务器返回0，表示公开
                                MoreInterActionFragment.this.publicRadio.setChecked(true);
                                MoreInterActionFragment.this.privateRadio.setChecked(false);
                                checkedRadioId = R.id.rb_show_interactive_public;
                            } else if (privacyState == 1) {
                                MoreInterActionFragment.this.publicRadio.setChecked(false);
                                MoreInterActionFragment.this.privateRadio.setChecked(true);
                                checkedRadioId = R.id.rb_show_interactive_private;
                            }
                        }
                        break;
                    // 服务器返回错误
                    case 10002515:
                        // obj is the state the failed update asked for, so the opposite radio is
                        // re-checked.
                        checkPrivacyRadio((int) obj);

                        ReaderToast.makeText(ReaderApplication.getApp(), ReaderApplication.getApp().getString(R.string.user_interactive_privacy_update_server_error), Toast.LENGTH_SHORT).show();
                        break;
                    // 修改成功
                    case 10002514:
                        if (getView() != null) {
                            RadioGroup radioGroup = getView().findViewById(R.id.rg_show_interactive);
                            if (radioGroup != null) {
                                // On success the group's current selection becomes the confirmed
                                // one; the server's value is used only for the toast label.
                                checkedRadioId = radioGroup.getCheckedRadioButtonId();
                            }
                        }
                        int servePrivacyState = (int) msg.obj;

                        String servePrivacyString = String.format(ReaderApplication.getApp().getResources().getString(R.string.user_interactive_privacy_update_succ_tip), privacyLabel(servePrivacyState));
                        ReaderToast.makeText(ReaderApplication.getApp(), servePrivacyString, Toast.LENGTH_SHORT).show();
                        break;
                    // 网络连接失败
                    case 10002516:
                        checkPrivacyRadio((int) obj);
                        ReaderToast.makeText(ReaderApplication.getApp(), ReaderApplication.getApp().getString(R.string.net_not_available), Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        break;
                }
            }
        };
        // statusCode becomes msg.what, which selects the branch above.
        Message msg = mainHandler.obtainMessage(statusCode, obj);
        mainHandler.sendMessage(msg);
    }

    public final void setupRadioButtons(View root) {
        RadioGroup radioGroup = root.findViewById(R.id.rg_show_interactive);
        publicRadio = root.findViewById(R.id.rb_show_interactive_public);
        privateRadio = root.findViewById(R.id.rb_show_interactive_private);
        // The group is made visible, and the preselection follows the last known server state.
        radioGroup.setVisibility(View.VISIBLE);
        RDM.stat("event_C290", null, ReaderApplication.getApp());

        if (this.privacyState == 0) { //服务器返回0，表示公开
            publicRadio.setChecked(true);
            privateRadio.setChecked(false);
        } else if (this.privacyState == 1) {
            publicRadio.setChecked(false);
            privateRadio.setChecked(true);
        }
        // Read back from the group so it matches the preselection, or the layout's default when
        // privacyState is neither 0 nor 1.
        checkedRadioId = radioGroup.getCheckedRadioButtonId();

        privateRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> map = new HashMap<>();
                // The origin value matches the state the click asks for: 1 for private, 0 for
                // public.
                map.put("origin", "1");
                RDM.stat("event_C291", map, ReaderApplication.getApp());
                onPrivacyRadioClick(radioGroup, v.getId());
            }
        });
        publicRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> map = new HashMap<>();
                map.put("origin", "0");
                RDM.stat("event_C291", map, ReaderApplication.getApp());
                onPrivacyRadioClick(radioGroup, v.getId());
            }
        });
    }

    public final void onPrivacyRadioClick(RadioGroup radioGroup, int checkId) {
        // A click has already checked the clicked button, so this is the new choice; if it equals
        // the confirmed one, nothing changed.
        int curCheckId = radioGroup.getCheckedRadioButtonId();

        // 若点击的是相同的按钮，则直接忽略
        if (curCheckId == checkedRadioId) {
            return;
        }

        // Public maps to 0, private to 1, and any other id falls back to 0.
        int wannaState = (checkId == R.id.rb_show_interactive_public) ? 0 : ((checkId == R.id.rb_show_interactive_private) ? 1 : 0);

        // 转化成新状态
        if (wannaState == 1 && !Config.UserConfig.isInteractivePrivacyTipShown(ReaderApplication.getApp())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
            builder.setTitle(R.string.exit);
            builder.setMessage(R.string.user_interactive_privacy_tip);
            builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // checkedRadioId changes only when the server's success reply is handled.
                    updatePrivacyRemote(1);
                }
            });

            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Cancel re-checks public without a server call; the confirmed choice was
                    // public, because a private click only gets here when it differs.
                    radioGroup.check(R.id.rb_show_interactive_public);
                }
            });
            final AlertDialog privacyDialog = builder.create();
            Config.UserConfig.setInteractivePrivacyTipShown(ReaderApplication.getApp(), true);
            if (privacyDialog != null) {
                privacyDialog.show();
            }
            return;
        }

        // 向服务器提交请求设置新的状态
        updatePrivacyRemote(wannaState);
    }

    public final void updatePrivacyRemote(final int wannaState) {
        // Connection errors post the network-failure code with the requested state, code 0 posts
        // success with the server's priStatus, and any other code posts the server-error code;
        // unparsable JSON is only logged, so the radio stays as clicked.
        UpdateUserInteractivePrivacyStateTask task = new UpdateUserInteractivePrivacyStateTask(new ProtocolTaskListener() {
            @Override
            public void onConnectionError(
                    ReaderProtocolTask finishedTask, Exception exception) {
                postStatusMessage(10002516, wannaState);
            }

            @Override
            public void onConnectionRecieveData(
                    ReaderProtocolTask finishedTask, String json,
                    long totalLength) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optInt("code") == 0) {
                        int servePrivacyState = jsonObject.optInt("priStatus");
                        postStatusMessage(10002514, servePrivacyState);
                    } else {
                        postStatusMessage(10002515, wannaState);
                    }
                } catch (Exception e) {
                    Logger.e("Err", e.getMessage());
                }
            }
        }, wannaState);
        ReaderTaskExecutor.getInstance().execute(task);
    }

    /**
     * 1 gives the private label and any other value, including 0, gives the public label.
     */
    public final String privacyLabel(final int state) {
        if (state == 1) {
            return "私密";
        }
        return "公开";
    }

}
