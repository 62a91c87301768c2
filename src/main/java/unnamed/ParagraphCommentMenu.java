/*
 * Builds and drives an action menu for one paragraph comment taken from a Bundle. bindArguments
 * chooses the menu items from the comment's publish state, the viewer's identity and user type,
 * and a permission value. It then installs a click listener that routes each item id to the
 * delete, edit, share, ban or hook methods. Edit and delete hand work to the
 * CommentActionListener, while ban and share send requests built from the book id in the same
 * Bundle. Every item handler reads paragraphComment or extras, so bindArguments must run first.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.qq.reader.R;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;
import com.qq.reader.common.readertask.protocol.CommentDetailSetBanCommentTask;
import com.qq.reader.module.readpage.business.paragraphcomment.model.ParagraphComment;
import com.qq.reader.readengine.model.QRBook;
import com.qq.reader.view.AlertDialog;
import com.tencent.zx.api.ApiBaseApplication;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.res.util.ToastUtil;

import java.util.List;

import org.json.JSONObject;
import android.widget.Toast;

public class ParagraphCommentMenu extends BaseActionMenu {
    public ParagraphComment paragraphComment;
    public Bundle extras = null;
    /**
     * When true, the next cancel waits one second before closing; cancel clears the flag every
     * time.
     */
    public boolean cancelPending;
    public CommentActionListener listener;

    public ParagraphCommentMenu(Activity activity, QRBook book) {
        super(activity);
    }

    public final void deleteComment() {
        String bizId = (String) SPUtils.get(ApiBaseApplication.getInstance(), "BizId", "");
        // Only replyAuthorId is compared with the stored user id. On a match the call goes to the
        // listener, and nothing happens if no listener is set.
        if (TextUtils.equals(paragraphComment.replyAuthorId, bizId)) {
            if (listener != null) {
                listener.onDeleteComment(paragraphComment);
            }
        } else {
            ToastUtil.showToast("非本人发表的想法不能删除");
        }
    }

    public void bindArguments(Bundle arguments) {
        if (arguments == null) {
            return;
        }
        extras = arguments;
        // With no comment in the Bundle, the earlier menu items stay and no new click listener is
        // installed.
        paragraphComment = (ParagraphComment) extras.getSerializable("paragraph_key");
        if (paragraphComment == null) {
            return;
        }

        // Removes the items from any earlier bind, so the menu reflects only this comment.
        clearMenuItems();

        int userType = extras.getInt("paragraph_key_user_type", 0);
        // Any nonzero user type counts as privileged; a missing key reads as 0.
        boolean isVip = userType != 0;
        long commentAuthority = extras.getLong("paragraph_key_authority");
        String userId = (String) SPUtils.get(getContext(), "BizId", "");
        // The numeric authorId is turned into text before comparing. A missing stored id reads as
        // an empty string and never matches.
        boolean isMe = TextUtils.equals(userId, Long.toString(paragraphComment.authorId));
        boolean isMyReply = paragraphComment.isReply != 0;
        // Branches are tested in order, and an unpublished comment (pub 0) gets items 59, 61 and 5
        // whoever the viewer is. Example: pub 1, user type 2, authorId 100 and stored id "200"
        // give isMe false and isVip true. That falls to the last branch, which adds 62, adds 5
        // only if the authority allows it, and adds the ban items.
        if (paragraphComment.pub == 0) {
            addMenuItem(59, MenuItemFactory.create(59)[0], null);
            addMenuItem(61, MenuItemFactory.create(61)[0], null);
            addMenuItem(5, MenuItemFactory.create(5)[0], null);
        } else if (!isMe && !isVip) {
            addMenuItem(62, MenuItemFactory.create(62)[0], null);
            addMenuItem(60, MenuItemFactory.create(60)[0], null);
        } else if (isMe && !isMyReply) {
            addMenuItem(62, MenuItemFactory.create(62)[0], null);
            addMenuItem(59, MenuItemFactory.create(59)[0], null);
            addMenuItem(5, MenuItemFactory.create(5)[0], null);
        } else if (isMe) {
            addMenuItem(62, MenuItemFactory.create(62)[0], null);
            addMenuItem(5, MenuItemFactory.create(5)[0], null);
        } else {
            addMenuItem(62, MenuItemFactory.create(62)[0], null);
            if (CommentPermissions.hasPermission(commentAuthority, 5)) {
                addMenuItem(5, MenuItemFactory.create(5)[0], null);
            }
            // The ban items receive the current isLocked, which setBanned updates after a
            // successful request.
            CommentPermissions.addBanMenuItems(this, commentAuthority, paragraphComment.isLocked, new Bundle());
        }

        setMenuListener(new BaseActionMenu.ActionMenuListener() {
            @Override
            public boolean onMenuItemClick(int id, Bundle option) {
                switch (id) {
                    case 59:
                        onItemAction59();
                        RDM.stat("event_Z55", null, context);
                        break;
                    case 61:
                        editComment();

                        break;
                    case 60:
                        showShareDialog();
                        RDM.stat("event_Z51", null, context);
                        break;
                    case 62:
                        onExtraAction();
                        RDM.stat("event_Z53", null, context);
                        break;
                    case 5:
                        showDeleteDialog();
                        break;
                    case 4:
                        // The option bundle tells whether the user is banned now, and the opposite
                        // state is requested. Without a bundle nothing happens.
                        if (option != null) {
                            setBanned(!CommentPermissions.isUserBanned(option));
                        }
                        break;
                    default:
                        break;
                }
                // Every id, known or not, is reported as handled.
                return true;
            }
        });
    }

    public void onBookSet(QRBook book) {

    }

    public void onCommentSelected(CommentInfo commentInfo) {

    }

    public void setListener(CommentActionListener listener) {
        this.listener = listener;
    }

    public void onCommentTextSet(String commentInfo) {

    }

    public void onExtraAction() {

    }

    public final void onItemAction59() {

    }

    public void showWithBundle(Bundle data) {
        bindArguments(data);
        // Checked after binding so the new items are seen: each of items 60, 62 and 59 logs a
        // statistics event when the menu has reason text for it.
        if (!TextUtils.isEmpty(getReasonText(60))) {
            RDM.stat("event_Z50", null, context);
        }
        if (!TextUtils.isEmpty(getReasonText(62))) {
            RDM.stat("event_Z52", null, context);
        }
        if (!TextUtils.isEmpty(getReasonText(59))) {
            RDM.stat("event_Z54", null, context);
        }

        show();
    }

    public final void setBanned(final boolean isBan) {
        // Needs extras from bindArguments; a missing key reads as 0.
        long adiBookid = extras.getLong("bookrealid");
        ProtocolTaskListener listener = new ProtocolTaskListener() {
            @Override
            public void onConnectionError(ReaderProtocolTask task, Exception exception) {
                showNetworkErrorToast();
            }

            @Override
            public void onConnectionRecieveData(ReaderProtocolTask task, String result, long opType) {
                try {
                    JSONObject json = new JSONObject(result);
                    // Only code 0 counts as success. Any other code, or a body that fails to
                    // parse, shows the generic error toast.
                    if (json.optInt("code") == 0) {
                        if (isBan) {
                            showToast("已禁言");
                            paragraphComment.isLocked = 1;
                        } else {
                            showToast("已解禁");
                            paragraphComment.isLocked = 0;
                        }
                    } else {
                        showErrorToast();
                    }
                } catch (Exception e) {
                    showErrorToast();
                }
            }
        };
        // The target user is the comment's uin, sent as a string together with the book id and the
        // requested state.
        CommentDetailSetBanCommentTask task = new CommentDetailSetBanCommentTask(listener, String.valueOf(paragraphComment.uin), adiBookid, isBan);
        ReaderTaskExecutor.getInstance().execute(task);
    }

    public final void showToast(final String msg) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ReaderToast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public final void showNetworkErrorToast() {
        showToast("网络异常，请稍后重试");
    }

    public final void showErrorToast() {
        showToast("出错啦，请稍后重试");
    }

    public final void showDeleteDialog() {
        AlertDialog.Builder buidler = new AlertDialog.Builder(getActivity());
        buidler.setTitle("删除");
        buidler.setMessage("删除本想法吗？");
        buidler.setPositiveButton(R.string.delete_btn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,
                                int which) {
                deleteComment();
            }
        });
        buidler.setNegativeButton(R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,
                                int which) {
            }
        });
        AlertDialog dlg = buidler.create();
        int h = context.getResources().getDimensionPixelOffset(R.dimen.main_back_dialog_height);
        dlg.setHeight(h);
        dlg.show();
    }

    public final void editComment() {
        String userId = (String) SPUtils.get(ApiBaseApplication.getInstance(), "BizId", "");
        if (TextUtils.equals(paragraphComment.replyAuthorId, userId)) {
            if (listener != null) {
                // The comment id must parse as a long or parseLong throws. The first stored range
                // for this comment and book is passed on, or null if there is none.
                List<ChapterRange> rangeList = NoteDatabase.getDatabase().query(Long.parseLong(paragraphComment.id),
                        paragraphComment.bid);
                if (rangeList != null && rangeList.size() > 0) {
                    listener.onEditComment(paragraphComment, rangeList.get(0));
                } else {
                    listener.onEditComment(paragraphComment, null);
                }
            }
        } else {
            ToastUtil.showToast("非本人发表的想法不能编辑");
        }
    }

    public final void showShareDialog() {
        if (getActivity() == null || paragraphComment == null) {
            return;
        }

        long reBookId = extras.getLong("bookrealid");
        Bundle bundle = extras.getBundle("extra_info");

        if (bundle != null) {

            int shareType = bundle.getInt("share_item_type");
            String shareId = bundle.getString("para_comment_id");

            // Share type 1 picks 8 for a reply and 7 otherwise, 2 gives 7, 3 gives 8, and any
            // other value leaves -1. Example: type 1 with isReply 1 sends 8.
            int resultCode = -1;
            if (shareType == 1) {
                resultCode = paragraphComment.isReply == 1 ? 8 : 7;
            } else if (shareType == 2) {
                resultCode = 7;
            } else if (shareType == 3) {
                resultCode = 8;
            }
            // If extra_info is present but has no para_comment_id, nothing is sent.
            if (!TextUtils.isEmpty(shareId)) {
                CommentSender commentSender = new CommentSender(getActivity(), shareId);
                commentSender.send(String.valueOf(reBookId), resultCode);
            }
        } else {
            // Without extra_info, the comment's own id is shared, typed by whether it is a reply.
            int type = paragraphComment.isReply == 1 ? 8 : 7;
            CommentSender commentSender = new CommentSender(getActivity(), paragraphComment.id);
            commentSender.send(String.valueOf(reBookId), type);
        }
    }

    @Override
    public void cancel() {
        if (cancelPending) {
            // new Handler() binds to the calling thread's looper, so a delayed cancel must come
            // from a thread that has one.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ParagraphCommentMenu.super.cancel();
                }
            }, 1000L);
        } else {
            super.cancel();
        }
        // Reset in both branches, so each setting of the flag delays only one cancel.
        cancelPending = false;
    }
}
