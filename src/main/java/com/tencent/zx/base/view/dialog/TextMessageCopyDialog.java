/*
 * Shows one chat message full screen so its text can be selected, with emoji drawn by FaceManager.
 * Selection uses a custom action menu whose select-all and copy items only show a toast naming the
 * action. Tapping the text or the area around it closes the dialog. The popup is destroyed when
 * dismissed, so each showing needs a new instance.
 */
package com.tencent.zx.base.view.dialog;

import android.content.Context;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lxj.xpopup.impl.FullScreenPopupView;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.zx.base.R;
import com.tencent.zx.res.view.dialog.base.BaseDialog;

public class TextMessageCopyDialog extends BaseDialog {


    public TextMessageCopyDialog(Context c, String content) {
        super(c);
        // Height is set in its own call before the chained width settings, so the popup fills the
        // screen both ways, with no status bar, navigation bar or shadow.
        setScreenHeightAspect(c, 1.0F);
        setScreenWidthAspect(c, 1.0F)
                .hasShadowBg(false)
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(true)
                .isDestroyOnDismiss(true)
                .hasStatusBarShadow(false)
                .hasNavigationBar(false)
                .hasStatusBar(false)
                .asCustom(new FullScreenPopupView(c) {
                    @Override
                    public int getImplLayoutId() {
                        return R.layout.fragment_select_text;
                    }

                    @Override
                    public void onCreate() {
                        TextView msgContent = findViewById(R.id.tv_msg_content);
                        FaceManager.handlerSizeEmojiText(msgContent, content, false);
                        msgContent.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
                            @Override
                            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                                // Returning true lets the selection action mode start; the menu
                                // itself is filled in onPrepareActionMode.
                                return true;
                            }

                            @Override
                            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                                MenuInflater inflater = mode.getMenuInflater();
                                // Removes whatever items the system offered before inflating the
                                // custom menu, so only items from menu_selection_action appear.
                                menu.clear();

                                inflater.inflate(R.menu.menu_selection_action, menu);
                                return false;
                            }

                            @Override
                            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                                // Matches on item id only. For both known ids the toast is the
                                // only effect, and returning false reports the item as not handled
                                // by this callback.
                                if (item.getItemId() == R.id.item_select_all) {
                                    ToastUtil.toastShortMessage(c.getString(R.string.public_select_all));
                                } else if (item.getItemId() == R.id.item_copy) {
                                    ToastUtil.toastShortMessage(c.getString(R.string.public_copy));
                                }
                                return false;
                            }

                            @Override
                            public void onDestroyActionMode(ActionMode mode) {

                            }
                        });
                        msgContent.setOnClickListener(this::onMessageClick);
                        RelativeLayout selector = findViewById(R.id.rl_selector);
                        selector.setOnClickListener(this::onSelectorClick);
                    }

                    private void onSelectorClick(View view) {
                        // A tap on the background closes the popup through its hosting dialog.
                        dialog.dismiss();
                    }

                    // A plain tap on the message closes the dialog too.
                    private void onMessageClick(View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
    }

}
