package unnamed;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.qq.reader.activity.ReaderPageActivity;
import com.qq.reader.common.qurl.JumpActivityParameter;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;
import com.qq.reader.common.readertask.protocol.ParaCommentReportTask;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.net.NativeDataProtocolTask;
import com.qq.reader.module.readpage.business.paragraphcomment.model.ParagraphComment;
import com.qq.reader.module.readpage.business.paragraphcomment.view.ParagraphCommentPopupWindow$6;
import com.qq.reader.module.readpage.business.paragraphcomment.view.ParagraphCommentXListView;
import com.qq.reader.readengine.model.QRBook;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The comments of one paragraph over the reader's page: show() asks the paragraph's list (the page's
 * NativeDataProtocolTask to paraComment/list), a background task ($6) parses the answer into the
 * ParagraphCommentPage and sends it as message 31000000, and the list then shows the page's cards.
 * A tap below the last comment closes the window.
 */
public class ParagraphCommentPopupWindow extends PopupWindow implements CardEventListener, Handler.Callback {
    public final Activity activity;
    public ParagraphCommentPage commentPage;
    /** The list answer last received, parsed into commentPage by $6. */
    public JSONObject commentData;
    public Handler handler = new Handler(Looper.getMainLooper(), this);
    public ParagraphCommentXListView listView;
    public final List<BaseCard> shownCards = new ArrayList<>();
    public final CardAdapter adapter = new CardAdapter();

    public ParagraphCommentPopupWindow(Activity activity, long bookId, int chapterIndex, int paragraphOffset) {
        super(activity);
        this.activity = activity;
        Bundle args = new Bundle();
        args.putLong("bookrealid", bookId);
        args.putInt("cid", chapterIndex);
        args.putInt("end_offset", paragraphOffset);
        commentPage = new ParagraphCommentPage(args);
        commentPage.setContext(activity);
        commentPage.setEventListener(this);
        listView = new ParagraphCommentXListView(activity);
        listView.setAdapter(adapter);
        listView.setOutAreaClickListener(new ParagraphCommentXListView.OutAreaClickListener() {
            @Override
            public void onClick() {
                dismiss();
            }
        });
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(activity.getWindow().getDecorView().getHeight() / 2);
        setBackgroundDrawable(new ColorDrawable(ImageLoadHelper.isNightMode() ? 0xff222226 : 0xfffaf8f2));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public static JSONObject getCommentData(ParagraphCommentPopupWindow window) {
        return window.commentData;
    }

    public static Handler getHandler(ParagraphCommentPopupWindow window) {
        return window.handler;
    }

    /** Shows the window at the bottom of parent and loads the paragraph's comments. */
    public void show(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        NativeDataProtocolTask task = new NativeDataProtocolTask(new ProtocolTaskListener() {
            @Override
            public void onConnectionRecieveData(ReaderProtocolTask t, String data, long time) {
                try {
                    commentData = new JSONObject(data);
                    ReaderTaskExecutor.getInstance().execute(new ParagraphCommentPopupWindow$6(ParagraphCommentPopupWindow.this));
                } catch (JSONException e) {
                    onConnectionError(t, e);
                }
            }

            @Override
            public void onConnectionError(ReaderProtocolTask t, Exception e) {
                e.printStackTrace();
                toast("出错啦，请稍后重试");
            }
        });
        task.setPage(commentPage);
        task.setUrl(commentPage.getPageUrl());
        ReaderTaskExecutor.getInstance().execute(task);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // 31000000: the list loaded; 500007 / 6000023: the page changed its cards on the detail screen's result
        if (msg.what == 31000000 && msg.obj == commentPage || msg.what == 500007 || msg.what == 6000023) {
            shownCards.clear();
            shownCards.addAll(commentPage.getCards());
            adapter.notifyDataSetChanged();
            return true;
        }
        return false;
    }

    @Override
    public Activity getFromActivity() {
        return activity;
    }

    /**
     * A card's long-press menu (_key 4, the comment or reply id in extra_info): 59 share shows the
     * comment (or the reply) as the note card the comment detail shares; 62 reply opens its detail
     * screen, where the reply is written; 60 report asks the reason and reports it. The card's note
     * menu (_key 1) offers these three for the whole comment.
     */
    @Override
    public void doFunction(final Bundle bundle) {
        Bundle extra = bundle.getBundle("extra_info");
        final String id = extra == null ? null : extra.getString("para_comment_id");
        if (bundle.getInt("_key") != 4 && bundle.getInt("_key") != 1 || id == null) {
            return;
        }
        ParagraphComment comment = (ParagraphComment) bundle.getSerializable("paragraph_key");
        if (bundle.getInt("_key") == 1) {
            ActionMenuDialog menu = new ActionMenuDialog(activity);
            menu.addMenuItem(59, "分享", null);
            menu.addMenuItem(62, "回复TA", null);
            menu.addMenuItem(60, "举报", null);
            menu.setMenuListener(new BaseActionMenu.ActionMenuListener() {
                @Override
                public boolean onMenuItemClick(int menuId, Bundle data) {
                    bundle.putInt("_key", 4);
                    bundle.putInt("menu_id", menuId);
                    doFunction(bundle);
                    return true;
                }
            });
            menu.show();
        } else if (bundle.getInt("menu_id") == 59) {
            share(comment, id);
        } else if (bundle.getInt("menu_id") == 62) {
            ReaderNavigator.openReplyDetailSimple(activity, id, comment.topNoteId, 5,
                    new JumpActivityParameter().setRequestCode(11009));
        } else if (bundle.getInt("menu_id") == 60) {
            // The reasons and their codes of the detail screen's report menu.
            ActionMenuDialog dialog = new ActionMenuDialog(activity);
            dialog.addMenuItem(2, "广告及垃圾信息", null);
            dialog.addMenuItem(5, "灌水", null);
            dialog.addMenuItem(3, "反动", null);
            dialog.setMenuListener(new BaseActionMenu.ActionMenuListener() {
                @Override
                public boolean onMenuItemClick(int reason, Bundle data) {
                    ReaderTaskExecutor.getInstance().execute(new ParaCommentReportTask(id, reason, new ProtocolTaskListener() {
                        @Override
                        public void onConnectionRecieveData(ReaderProtocolTask t, String data, long time) {
                            try {
                                toast(new JSONObject(data).optInt("code", -1) == 0 ? "已举报，我们将尽快处理" : "出错啦，请稍后重试");
                            } catch (JSONException e) {
                                onConnectionError(t, e);
                            }
                        }

                        @Override
                        public void onConnectionError(ReaderProtocolTask t, Exception e) {
                            toast("出错啦，请稍后重试");
                        }
                    }));
                    return true;
                }
            });
            dialog.show();
        }
    }

    /** The comment, or its reply id, as a note card in the share dialog (as the comment detail shares a note). */
    private void share(ParagraphComment comment, String id) {
        String words = comment.replyContent;
        String user = comment.userName;
        String icon = comment.userIcon;
        for (ParagraphComment.Reply reply : comment.getReplyList()) {
            if (id.equals(reply.getParaCmtId())) {
                words = reply.getReplyContent();
                user = reply.getUserName();
                icon = reply.userIcon;
            }
        }
        QRBook book = activity instanceof ReaderPageActivity ? ((ReaderPageActivity) activity).mCurBook : null;
        ChapterRange range = new ChapterRange(-1L, -1L, book == null ? "" : book.getBookName(),
                book == null ? null : book.getAuthor(), null, comment.lineContent, words, comment.creatTime,
                -1, -1L, -1, -1L, book == null ? 0 : book.getBookNetId(), 0);
        range.setUserName(user);
        range.setUserIconUrl(icon);
        new ShareDialogController(activity, range, 2).show();
    }

    private void toast(final String text) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ReaderToast.makeText(activity, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** One row per card of the page: the card's layout, bound by the card (a new row each time: cards differ in layout). */
    public class CardAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return shownCards.size();
        }

        @Override
        public Object getItem(int position) {
            return shownCards.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            BaseCard card = shownCards.get(position);
            View row = LayoutInflater.from(activity).inflate(card.getResLayoutId(), parent, false);
            card.attachView(row);
            return row;
        }
    }
}
