/*
 * Shows one paragraph comment (想法) in a list header, with its replies as a paged list below it,
 * and lets the user reply, like, report, delete, edit, ban or unban, and share. onCreate fills the
 * error texts, reads the intent extras, builds the views and calls loadData, which runs
 * GetParaCommentDetailTask through ReaderTaskExecutor. Each network callback parses its data or
 * builds its result there, then posts a message code so handleMessageImp makes the visible
 * changes. The activity shares mutable state across these steps: replyList (sometimes swapped for
 * a new synchronized list), commentDetail (rebuilt on every successful load), the page flags, and
 * the replyTo* target that showReplyBox and sendReply use. Outcomes go back to the caller through
 * setResult extras keyed by "operation_comment_action".
 */
package com.qq.reader.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.qq.reader.R;
import com.qq.reader.appconfig.Config;
import com.qq.reader.common.emotion.ReplyView;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;
import com.qq.reader.common.readertask.protocol.CommentDetailSetBanCommentTask;
import com.qq.reader.common.readertask.protocol.GetParaCommentDetailTask;
import com.qq.reader.common.readertask.protocol.NoteDeleteTask;
import com.qq.reader.common.readertask.protocol.ParaCommentPraiseTask;
import com.qq.reader.common.readertask.protocol.ParaCommentReportTask;
import com.qq.reader.common.readertask.protocol.ParaCommentSecondPageReplyTask;
import com.qq.reader.common.readertask.protocol.QueryBookIntroTask;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.common.widget.swipelistview.SwipeMenuListView;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.card.cardtitle.UnifyCardTitle;
import com.qq.reader.module.readpage.business.note.NoteManager;
import com.qq.reader.module.readpage.business.paragraphcomment.model.CommentDetail;
import com.qq.reader.module.readpage.business.paragraphcomment.model.ParagraphComment;
import com.qq.reader.view.AlertDialog;
import com.qq.reader.view.CollapseExpandTextView;
import com.qq.reader.view.EmptyView;
import com.qq.reader.view.NoteDialog;
import com.qq.reader.view.ParaCommentFooter;
import com.qq.reader.view.QRImageView;
import com.qq.reader.view.pullupdownlist.XListView;
import com.qq.reader.widget.UserCircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionMenuDialog;
import unnamed.BaseActionMenu;
import unnamed.ChapterRange;
import unnamed.CommentPermissions;
import unnamed.ImageLoader3;
import unnamed.ImageOptions;
import unnamed.MenuItemFactory;
import unnamed.NoteDatabase;
import unnamed.NumberFormatter;
import unnamed.ProtocolTaskListener;
import unnamed.ReaderApplication;
import unnamed.ReaderNavigator;
import unnamed.ReaderTaskExecutor;
import unnamed.ReplySpanUtil;
import unnamed.ShareDialogController;
import unnamed.TextFormatter;
import unnamed.TimeFormatter;
import unnamed.ReaderToast;
import unnamed.ViewFinder;

/**
 * 单条想法&&回复页面
 */
public class ParaCommentReplyActivity extends ReaderBaseActivity {

    public static final String COMMENT_ID = "comment_id";
    /**
     * Values of the "is_from" intent extra, kept in fromSource. readIntentExtras falls back to
     * FROM_MESSAGE_CENTER (0) when the extra is absent. fromReadPage is set only for
     * FROM_READ_PAGE (5). loadList passes true as the third argument of GetParaCommentDetailTask
     * when the source is 0, 3 or 4, and false for 1, 2 and 5.
     */
    public static final int FROM_GOD_CENTER = 4;
    public static final int FROM_GOD_CENTER_IDEA_TAB = 3;
    public static final int FROM_MESSAGE_CENTER = 0;
    public static final int FROM_READ_PAGE = 5;
    public static final int FROM_USER_CENTER = 2;
    public static final int FROM_USER_CENTER_IDEA_TAB = 1;

    // 是否从阅读页进入
    public boolean fromReadPage;

    // 回复成功后返回给上一页的数据
    public Bundle resultBundle;
    // 回复列表
    public List<CommentDetail.ReplyItem> replyList = Collections.synchronizedList(new ArrayList<CommentDetail.ReplyItem>());
    // 跳转传入的想法id
    public String originalParaCmtId;
    // 首次加载使用的想法id
    public String loadParaCmtId;
    // 回复接口：展示想法id
    public String topNoteId;
    // 本页新增（减去删除）的回复数
    public int replyCount = 0;
    // 前面是否还有回复 0-无 1-有
    public int hasPrePage = 0;
    // 回复对象的昵称
    public String replyToNickname;
    // 回复目标的id
    public String replyToParaCmtId;
    // 回复对象的用户id/作者id
    public String replyToUserId;
    // 是否是回复作者
    public boolean replyToAuthor;
    // 是否在回复某条回复
    public boolean isReplyTarget;
    // 弹出输入框后列表滚动的参考位置
    public int targetScrollOffset;
    // 加载方式 0-重新加载 1-向后加载 2-向前加载
    public int loadOffset;
    // 下一页是否有 0-无 1-有
    public int hasNextPage = 0;

    // 当前想法有几条回复 来自于第一次查看想法的接口数据
    public int totalReplyCount = 0;
    // 页面来源，见 FROM_* 常量
    public int fromSource;
    // 删除想法时带回给上一页的笔记id
    public long noteId;
    // 删除想法时带回给上一页的笔记uuid
    public String noteUuid;
    // 回复是否执行成功过
    public boolean isEdited;
    // 想法详情
    public CommentDetail commentDetail;

    /**
     * Bottom input bar for writing replies. showReplyBox shows it and hideReplyView hides it.
     * onReplyListLoaded shows it only when the comment is public. onDestroy releases it.
     */
    public ReplyView replyView;

    /**
     * List of replies, with the comment header added as its only header view. Adapter positions
     * are offset by getHeaderViewsCount wherever a list position and a replyList index meet.
     */
    public SwipeMenuListView replyListView;

    /**
     * True while a reply request is in flight. sendReply sets it, and both callbacks of that
     * request clear it. onSend drops taps while it is set, so one press cannot post a second
     * SEND_REPLY before the first answer arrives.
     */
    public boolean mIsSended = false;

    // 书籍作者
    public String bookAuthor;

    // 网络数据ErrorCode对应的错误处理映射
    public SparseArray<String> errorMessages = new SparseArray<>();

    /**
     * Zero-length array used only as the monitor for sendReply's synchronized block.
     */
    public final byte[] sendLock = new byte[0];

    /**
     * Created on the first showActionMenu call and then reused. Its items are cleared at the start
     * of every call and rebuilt for the tapped row.
     */
    public BaseActionMenu baseActionMenu;

    /**
     * Row in the header holding the quoted book line, book and chapter. bindHeaderView makes its
     * click either close the page or open the book at the note.
     */
    public LinearLayout originalContentLayout;

    /**
     * Created once in initView. It keeps its own copy of the rows, refilled from replyList on each
     * refreshReplyList.
     */
    public ReplyAdapter replyAdapter;

    /**
     * Footer whose load-more, no-more, empty and private states are switched by refreshReplyList
     * through replyListView.
     */
    public ParaCommentFooter listFooter;

    /**
     * 跳转到用户或作者个人中心的点击事件
     */
    public ReplySpanUtil.LinkClickListener userClickListener = new ReplySpanUtil.LinkClickListener() {
        @Override
        public void onLinkClick(String url, boolean isAuthor) {
            // For authors the id passed in is the author-center id. For other users it is the
            // numeric uid as text. The two cases open different user-center entry points.
            if (isAuthor) {
                ReaderNavigator.openUserCenter(ParaCommentReplyActivity.this, url, "", "", null);
            } else {
                ReaderNavigator.openUserCenterByUin(ParaCommentReplyActivity.this, url, "", "", null);
            }
        }
    };

    /**
     * Codes posted by network callbacks and click listeners and handled in handleMessageImp. The
     * background code therefore only records data and leaves view changes to the message handler.
     */
    private final static int LOAD_FINISHED = 11;
    private final static int SHOW_TOAST = 12;
    private final static int AGREE_CLICK = 100;
    private final static int SEND_REPLY = 102;
    private final static int REPLY_CALLBACK = 103;
    private final static int SEND_REPLY_ERROR = 104;
    private final static int SEND_REPLY_ERROR_NETWORK = 105;
    private final static int ERROR_METHOD_SHOW_LOADING = 106;
    private final static int ERROR_METHOD_SERVER_DELETED = 107;
    private final static int ERROR_METHOD_SHOW_FAILED = 108;
    private final static int ERROR_METHOD_SHOW_CONTENT = 109;
    private final static int FINISH_PAGE = 200;
    private final static int REMOVE_REPLY = 201;
    private final static int EDIT_SUCCESS = 202;
    private final static int SHIELD_MESSAGE = 203;
    private final static int UNSHIELD_MESSAGE = 204;
    /**
     * Posted by finish() 200 ms after asking the input method to hide. Its handler calls
     * super.finish() directly.
     */
    private final static int DELAYED_FINISH = 500009;

    /**
     * Inflated in onCreate and set as the content view. initView finds the title in it, and the
     * reply box uses it as its parent layout.
     */
    public RelativeLayout rootLayout;
    public RelativeLayout contentLayout;
    /**
     * loadingLayout, emptyView and contentLayout are toggled as a set by showLoadingPage,
     * showContent, showLoadFailed and showDeletedError, so only one of the three is visible.
     */
    public View loadingLayout;
    public EmptyView emptyView;
    public TextView contentText;
    public TextView originalContentText;
    public TextView chapterNameText;
    public QRImageView bookIcon;
    public TextView bookNameText;

    /**
     * Both title-bar buttons are found in initView. bindShareButton and bindMoreButton only wire
     * them after a load succeeds, so they stay inactive until then.
     */
    public ImageView shareButton;
    public ImageView moreButton;
    /**
     * "全部回复" title above the replies. Its subtitle holds the reply count, set from the server in
     * bindHeaderView and adjusted locally by addReplyItem and removeReplyItem.
     */
    public UnifyCardTitle replyTitle;
    public LinearLayout headerLayout;
    // 点赞数字 和 赞按钮
    public LinearLayout agreeLayout;
    /**
     * Shown instead of agreeLayout when the comment is private, so a private comment has no like
     * control.
     */
    public LinearLayout privateLayout;
    public TextView agreeCountView;
    public ImageView agreeIcon;
    // 编辑布局
    public LinearLayout maskLayout;
    // 下拉刷新
    public SwipeRefreshLayout refreshLayout;
    // 头像，名字，时间
    public UserCircleImageView authorAvatar;
    public TextView authorName;
    // 作者标识
    public ImageView authorMark;
    // 管理员勋章图标
    public ImageView adminMark;
    // 活跃等级图标
    public ImageView activeLevelMark;
    // 粉丝等级图标
    public ImageView fansLevelMark;

    /**
     * Header time text, formatted by TimeFormatter from the note's createTime.
     */
    public TextView createTimeText;

    /**
     * Dispatches the message codes posted by callbacks and listeners. After its own branch, every
     * code still reaches super.handleMessageImp, whose return value is the result.
     */
    @Override
    public boolean handleMessageImp(Message msg) {

        switch (msg.what) {
            // Stops the pull-to-refresh spinner before the deleted page is shown. Otherwise a
            // refresh that ended in deletion would keep spinning.
            case ERROR_METHOD_SERVER_DELETED:
                refreshLayout.setRefreshing(false);
                showDeletedError();
                break;

            // Load failure from a connection error, a non-zero code or bad JSON. The retry click
            // set in initView stays on emptyView here.
            case ERROR_METHOD_SHOW_FAILED:
                refreshLayout.setRefreshing(false);
                showLoadFailed();
                break;

            case ERROR_METHOD_SHOW_LOADING:
                showLoadingPage();
                break;

            case ERROR_METHOD_SHOW_CONTENT:
                showContent();
                break;

            // arg1 is the position the action menu was opened for: -1 means the comment's author,
            // and any other value is an index into replyList. Only the in-memory banned flag
            // changes. showActionMenu reads it the next time it builds the ban and unban items.
            case SHIELD_MESSAGE:
                int shieldIndex = msg.arg1;
                if(shieldIndex == -1){
                    CommentDetail.User user = commentDetail.getUser();
                    if(user != null){
                        user.setIsBanned(1);
                    }
                }else {
                    CommentDetail.ReplyItem replyItem = replyList.get(shieldIndex);
                    if(replyItem != null){
                        replyItem.getOriginalUser().setIsBanned(1);
                    }
                }
                break;
            // Mirror of SHIELD_MESSAGE. It clears the banned flag on the comment's author (arg1 ==
            // -1) or on the author of the reply at index arg1.
            case UNSHIELD_MESSAGE:
                int index = msg.arg1;
                if(index == -1){
                    CommentDetail.User user = commentDetail.getUser();
                    if(user != null){
                        user.setIsBanned(0);
                    }
                }else {
                    CommentDetail.ReplyItem replyItem = replyList.get(index);
                    if(replyItem != null){
                        replyItem.getOriginalUser().setIsBanned(0);
                    }
                }
                break;
            // 收起键盘后延迟关闭界面
            case DELAYED_FINISH:
                // Calls super.finish() rather than finish(). If the input method still had focus,
                // the override would post this message again instead of closing.
                super.finish();
                break;
            // arg1 carries the load mode (0 reload, 1 after, 2 before) and obj the comment id that
            // was requested. onReplyListLoaded scrolls to that id after a reload.
            case LOAD_FINISHED:
                refreshLayout.setRefreshing(false);
                onReplyListLoaded(msg.arg1, msg.obj);
                break;
            // An empty text leaves the box open with a toast. Otherwise the request is started and
            // the box is reset without the keyboard, which also sets the hint again.
            case SEND_REPLY:// 发送回复
                String reply = (String) msg.obj;
                if (reply == null || TextUtils.isEmpty(reply)) {
                    ReaderToast.makeText(ParaCommentReplyActivity.this, "回复内容不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    sendReply(reply);
                    showReplyBox(false);
                }
                break;
            case SEND_REPLY_ERROR:
                ReaderToast.makeText(ParaCommentReplyActivity.this, "出错啦，请稍后重试", Toast.LENGTH_SHORT).show();
                break;
            case SEND_REPLY_ERROR_NETWORK:
                ReaderToast.makeText(ParaCommentReplyActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                break;
            // Runs after a successful reply. resultBundle holds the top note id, the running net
            // replyCount and the new item, and the result is set at once. onBackPressed attaches
            // the same bundle again if the user leaves through back.
            case REPLY_CALLBACK:
                CommentDetail.ReplyItem replyResult = (CommentDetail.ReplyItem) msg.obj;
                resultBundle = new Bundle();
                resultBundle.putString("operation_top_note_id", topNoteId);
                resultBundle.putInt("operation_comment_reply_count", replyCount);
                resultBundle.putSerializable("operation_comment_reply_item", replyResult);

                Intent intent = new Intent();
                intent.putExtra("operation_comment_action", "operation_comment_action_edit_reply");
                intent.putExtras(resultBundle);
                setResult(RESULT_OK, intent);
                ReaderToast.makeText(ParaCommentReplyActivity.this, "回复成功", Toast.LENGTH_SHORT).show();
                if (null != replyResult) {
                    // 把新回复添加到列表中
                    addReplyItem(replyResult);
                    updateReplyHint();
                }
                break;

            // Sent after the whole comment was deleted. It goes through the overridden finish, so
            // the keyboard is hidden first when something has focus.
            case FINISH_PAGE:
                finish();
                break;

            // obj comes from findReplyItem and is null when the deleted id is no longer in
            // replyList. In that case the list and the counter are left as they are.
            case REMOVE_REPLY:
                CommentDetail.ReplyItem deleteItem = (CommentDetail.ReplyItem) msg.obj;
                if (deleteItem != null) {
                    removeReplyItem(deleteItem);
                }
                break;

            // isEdited makes onBackPressed return the "operation_comment_action_edit" result. The
            // header is redrawn from commentDetail, whose note text onSuccess has already updated.
            case EDIT_SUCCESS:
                isEdited = true;
                ReaderToast.makeText(ParaCommentReplyActivity.this, "编辑成功", Toast.LENGTH_SHORT).show();
                refreshHeaderAndList();
                break;

            case SHOW_TOAST:
                ReaderToast.makeText(ParaCommentReplyActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
                break;
            // 点赞想法：先更新本页，再告诉服务器；已赞过的不再发送
            case AGREE_CLICK:
                // The like is counted and drawn locally before the request is sent. praiseComment
                // ignores the response body, and a connection error only shows the network toast.
                if (commentDetail != null && !commentDetail.isNoteAgreed()) {
                    commentDetail.setAgreed(1);
                    commentDetail.addAgreeCount();
                    bindHeaderView();
                    agreeIcon.startAnimation(AnimationUtils.loadAnimation(this, R.anim.agreescale_out));
                    praiseComment(commentDetail.getNoteId());
                }
                break;
            default:
                break;
        }
        return super.handleMessageImp(msg);
    }

    /**
     * Adapter over a private copy of the reply rows. Rows with status 1 or 2 are tap targets for
     * loading earlier or in-between replies, and status 0 rows are real replies drawn according to
     * their noteLevel.
     */
    public class ReplyAdapter extends BaseAdapter {

        public List<CommentDetail.ReplyItem> items = new ArrayList<>();

        /**
         * Copies the rows instead of keeping the caller's list. replyList may be replaced by a new
         * list object during parsing, and the adapter sees changes only when refreshReplyList
         * calls this again.
         */
        public void replaceItems(List<CommentDetail.ReplyItem> newItems) {
            this.items.clear();
            this.items.addAll(newItems);
        }

        /**
         * Caches the child view lookups of one row layout. getView stores it as the view tag so a
         * recycled row skips findViewById.
         */
        public class ReplyViewHolder {
            public UserCircleImageView avatarView;
            public ImageView avatarMaskView;
            public TextView usernameView;
            public TextView contentView;
            public CollapseExpandTextView replyContentView;
            public TextView timeView;
            public LinearLayout commentLayout;
            public LinearLayout agreeLayout;
            public ImageView agreeIconView;
            public TextView agreeCountView;
            public LinearLayout medalContainer;
            // 回复内容的整体布局
            public LinearLayout replyLayout;
            // 查看更早/中间的回复布局
            public RelativeLayout checkEarlyLayout;
            public TextView checkEarlyText;
            public ReplyViewHolder(View view) {
                avatarView = (UserCircleImageView) view.findViewById(R.id.avatar_img);
                avatarMaskView = (ImageView) view.findViewById(R.id.avatar_img_mask);
                usernameView = (TextView) view.findViewById(R.id.reply_comment_username);
                contentView = (TextView) view.findViewById(R.id.tv_reply_content);
                replyContentView = (CollapseExpandTextView) view.findViewById(R.id.tv_reply_reply_content);
                timeView = (TextView) view.findViewById(R.id.tv_reply_index_and_time);
                commentLayout = (LinearLayout) view.findViewById(R.id.ll_comment_layout);
                ImageView commentIconView = (ImageView) view.findViewById(R.id.iv_comment);
                agreeLayout = (LinearLayout) view.findViewById(R.id.ll_agree_layout);
                agreeIconView = (ImageView) view.findViewById(R.id.iv_agree);
                agreeCountView = (TextView) view.findViewById(R.id.tv_agree_count);
                medalContainer = (LinearLayout) view.findViewById(R.id.reply_comment_usermedal_container);
                replyLayout = (LinearLayout) view.findViewById(R.id.ll_para_comment_reply);
                checkEarlyLayout = (RelativeLayout) view.findViewById(R.id.rl_check_early_reply);
                checkEarlyText = (TextView) view.findViewById(R.id.tv_check_early_reply);
            }

            public ImageView getAvatarMask() {
                return avatarMaskView;
            }

            public LinearLayout getMedalContainer() {
                return medalContainer;
            }

            public UserCircleImageView getAvatar() {
                return avatarView;
            }

            public TextView getUsername() {
                return usernameView;
            }

            public TextView getTime() {
                return timeView;
            }

            public ImageView getAgreeIcon() {
                return agreeIconView;
            }

            public TextView getAgreeCount() {
                return agreeCountView;
            }

            public LinearLayout getAgreeLayout() {
                return agreeLayout;
            }

            public LinearLayout getCommentLayout() {
                return commentLayout;
            }

            public TextView getContent() {
                return contentView;
            }

            public CollapseExpandTextView getReplyContent() {
                return replyContentView;
            }

            public RelativeLayout getCheckEarlyLayout() {
                return checkEarlyLayout;
            }

            public LinearLayout getReplyLayout() {
                return replyLayout;
            }

            public TextView getCheckEarlyText() { return checkEarlyText; }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            final ReplyViewHolder viewHolder;
            if (convertView == null) {
                view = LayoutInflater.from(ParaCommentReplyActivity.this).inflate(R.layout.para_comment_reply_item_layout, parent, false);
                viewHolder = new ReplyViewHolder(view);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (ReplyViewHolder) convertView.getTag();
            }

            // Out-of-range or null rows return the bare view as it was last bound instead of
            // throwing.
            if (position >= items.size() || items.get(position) == null) {
                Logger.e(ParaCommentReplyActivity.class.getSimpleName(), "getView: position >= replyDetailList.size() || replyDetailList.get(position) == null");
                return view;
            }
            final CommentDetail.ReplyItem item = items.get(position);
            // Status 0 marks replies parsed from the server or returned by sendReply. Status 1 and
            // 2 mark the placeholders inserted by parseCommentDetail and addReplyItem.
            final int status = item.getStatus();

            // status 1、2 是“查看更早/中间的回复”占位项
            if (status == 1 || status == 2) {
                viewHolder.getCheckEarlyLayout().setVisibility(View.VISIBLE);
                viewHolder.getReplyLayout().setVisibility(View.GONE);
            } else {
                viewHolder.getCheckEarlyLayout().setVisibility(View.GONE);
                viewHolder.getReplyLayout().setVisibility(View.VISIBLE);

                // Three users can be involved: the reply's writer, the writer of the reply being
                // answered, and, for level 3, the user that reply was itself answering.
                final CommentDetail.User originUser = item.getOriginalUser();// 回复的发布者
                CommentDetail.User replyOriginalUser = item.getReplyOriginalUser();
                CommentDetail.User replyRepliedOriginalUser = item.getReplyRepliedOriginalUser();
                // 回复的等级
                int replyLevel = item.getNoteLevel();
                // 头像上的遮罩，点击跳转到发布者的个人中心
                viewHolder.getAvatarMask().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (originUser != null && item.isVisitor()) {
                            if (originUser.getIsauthor() == 1) {
                                userClickListener.onLinkClick(originUser.getCenterAuthorId() + "", true);
                            } else {
                                userClickListener.onLinkClick(originUser.getUid() + "", false);
                            }
                        }
                    }
                });

                // Draws the author tag or the admin, activity and fans marks for the reply's
                // writer inside the row's medal container.
                bindUserMarks(viewHolder.getMedalContainer(), originUser);
                loadAvatar(viewHolder.getAvatar(), originUser.getIcon(), null);
                viewHolder.getUsername().setText(originUser.getNickname());
                // Here any positive isauthor counts as an author, while the avatar mask and the
                // quote parts test isauthor == 1.
                if (originUser.getIsauthor() > 0) {
                    viewHolder.getUsername().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            userClickListener.onLinkClick(originUser.getCenterAuthorId() + "", true);
                        }
                    });
                } else {
                    viewHolder.getUsername().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            userClickListener.onLinkClick(originUser.getUid() + "", false);
                        }
                    });
                }
                // 回复的时间
                viewHolder.getTime().setText(TimeFormatter.format(item.getCreateTime()));
                // 点赞的icon
                viewHolder.getAgreeIcon().setImageResource(item.isAgreed() ? R.drawable.bookclub_agree_press : R.drawable.icon_new_agree_normal);
                // 点赞数 小于等于0时显示为空
                viewHolder.getAgreeCount().setText(item.getAgreeCount() <= 0L ? "" : NumberFormatter.format(item.getAgreeCount()));
                // 回复这条回复
                viewHolder.getCommentLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (item != null) {
                            replyToParaCmtId = item.getParaCmtId();
                            if (item.isOriginalUserAuthor()) {
                                replyToNickname = item.getOriginalUserNickname();
                                replyToUserId = String.valueOf(item.getOriginalUserAuthorId());
                                replyToAuthor = true;
                            } else {
                                replyToNickname = item.getOriginalUserNickname();
                                replyToUserId = String.valueOf(item.getOriginalUserUid());
                                replyToAuthor = false;
                            }
                            isReplyTarget = true;
                            showReplyBox(true);
                        }
                    }
                });

                // The text views get the span-aware touch listener so the linked user names built
                // by ReplySpanUtil respond to taps.
                viewHolder.getContent().setOnTouchListener(ReplySpanUtil.createTextClickListener());
                viewHolder.getReplyContent().setOnTouchListener(ReplySpanUtil.createTextClickListener());
                // Level 1 is a direct reply to the comment: plain formatted text and no quote box.
                if (replyLevel == 1) {// 想法的回复
                    viewHolder.getContent().setText(TextFormatter.format(ReaderApplication.getApp(), item.getOriginalContent(),
                            viewHolder.getContent().getTextSize()));
                    viewHolder.getReplyContent().setVisibility(View.GONE);
                } else if (replyLevel == 2) {// 对回复内容进行的回复
                    ReplySpanUtil.ReplyPart replyToUser = new ReplySpanUtil.ReplyPart();
                    replyToUser.text = replyOriginalUser.getNickname();
                    replyToUser.showNote = replyOriginalUser.getIsauthor() == 1;
                    if (replyToUser.showNote) {
                        replyToUser.url = replyOriginalUser.getCenterAuthorId();
                    } else {
                        replyToUser.url = replyOriginalUser.getUid() + "";
                    }
                    viewHolder.getContent().setText(ReplySpanUtil.buildReplyFollowup(ParaCommentReplyActivity.this, false, item.getOriginalContent(), replyToUser, viewHolder.getContent().getTextSize()));

                    viewHolder.getReplyContent().setVisibility(View.VISIBLE);
                    // 被回复的内容
                    viewHolder.getReplyContent().setContentText(ReplySpanUtil.buildQuoteText(ParaCommentReplyActivity.this, item.getReplyOriginalContent(), replyToUser, null, viewHolder.getContent().getTextSize()));
                } else if (replyLevel == 3) {// 对回复的回复进行的回复
                    ReplySpanUtil.ReplyPart replyToUser = new ReplySpanUtil.ReplyPart();
                    replyToUser.text = replyOriginalUser.getNickname();
                    replyToUser.showNote = replyOriginalUser.getIsauthor() == 1;
                    if (replyToUser.showNote) {
                        replyToUser.url = replyOriginalUser.getCenterAuthorId();
                    } else {
                        replyToUser.url = replyOriginalUser.getUid() + "";
                    }
                    viewHolder.getContent().setText(ReplySpanUtil.buildReplyFollowup(ParaCommentReplyActivity.this, false, item.getOriginalContent(), replyToUser, viewHolder.getContent().getTextSize()));

                    viewHolder.getReplyContent().setVisibility(View.VISIBLE);
                    // 被回复内容所回复的人
                    ReplySpanUtil.ReplyPart replyToReplyUser = new ReplySpanUtil.ReplyPart();

                    replyToReplyUser.text = replyRepliedOriginalUser.getNickname();
                    replyToReplyUser.showNote = replyRepliedOriginalUser.getIsauthor() == 1;
                    if (replyToReplyUser.showNote) {
                        replyToReplyUser.url = replyRepliedOriginalUser.getCenterAuthorId();
                    } else {
                        replyToReplyUser.url = replyRepliedOriginalUser.getUid() + "";
                    }
                    viewHolder.getReplyContent().setContentText(ReplySpanUtil.buildQuoteText(ParaCommentReplyActivity.this, item.getReplyOriginalContent(), replyToUser, replyToReplyUser, viewHolder.getContent().getTextSize()));
                } else if (replyLevel == 4) {
                    viewHolder.getContent().setText(TextFormatter.format(ReaderApplication.getApp(), item.getOriginalContent(),
                            viewHolder.getContent().getTextSize()));
                    viewHolder.getReplyContent().setVisibility(View.VISIBLE);
                    viewHolder.getReplyContent().setContentText("很抱歉，内容不存在或已删除");
                }
            }
            // Placeholder captions. Status 1 sits at the top of the list and status 2 sits before
            // a reply added on this page.
            if (status == 1) {// 查看更早的回复
                viewHolder.getCheckEarlyText().setText("查看更早的回复");
            } else if (status == 2) {
                viewHolder.getCheckEarlyText().setText("查看中间的回复");
            }
            return view;
        }

        @Override
        public int getCount() {
            // Counts the adapter's copy, not replyList, so the count changes only after
            // refreshReplyList.
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null for an empty list. Any other position indexes the copy directly.
            return (items == null || items.size() == 0) ? null : items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    /**
     * Shows the loading page first, then records the "event_Z49" stat with the source. With no
     * "paraCmtId" extra it goes straight to the failed page without a request.
     */
    public final void loadData() {
        // 这里首先显示正在加载
        getHandler().sendEmptyMessage(ERROR_METHOD_SHOW_LOADING);
        // 传入统计
        HashMap<String, String> params = new HashMap<>();
        params.put("origin", "" + fromSource);
        RDM.stat("event_Z49", params, ReaderApplication.getApp());

        if (TextUtils.isEmpty(originalParaCmtId)) {
            Logger.e(ParaCommentReplyActivity.class.getSimpleName(), "fillData: commentId is null or empty");
            getHandler().sendEmptyMessage(ERROR_METHOD_SHOW_FAILED);
            return;
        }
        loadFirstPage();
    }

    /**
     * Stores the mode before the id check, so later code such as refreshReplyList sees the mode of
     * the latest request. status is the status of the row the request came from: 0 from load-more
     * or a reload, 1 from the earlier-replies row, 2 from the in-between row.
     */
    public final void loadList(String commentId, int loadOffset, int status) {
        this.loadOffset = loadOffset;
        if (TextUtils.isEmpty(originalParaCmtId)) {
            return;
        }
        GetParaCommentDetailTask detailTask = new GetParaCommentDetailTask(commentId, topNoteId,
                fromSource == 3 || fromSource == 4 || fromSource == FROM_MESSAGE_CENTER, loadOffset, new ProtocolTaskListener() {
            @Override
            public void onConnectionError(ReaderProtocolTask readerProtocolTask, Exception e) {
                getHandler().sendEmptyMessage(ERROR_METHOD_SHOW_FAILED);
            }

            @Override
            public void onConnectionRecieveData(ReaderProtocolTask readerProtocolTask, String mData, long l) {
                // A missing "code" is read as 1, so a body without a code shows the failed page.
                try {
                    JSONObject jsonObject = new JSONObject(mData);
                    int code = jsonObject.optInt("code", 1);
                    if (code == 0) {
                        // 清除回复目标
                        isReplyTarget = false;
                        parseCommentDetail(jsonObject, loadOffset, status);
                        if (commentDetail != null) {
                            replyToParaCmtId = commentDetail.getNoteId();
                            replyToNickname = commentDetail.getUserNickname();
                            replyToAuthor = commentDetail.isUserAuthor();
                            replyToUserId = replyToAuthor ? commentDetail.getUserAuthorId() + "" : commentDetail.getUserUid() + "";
                        }
                        getHandler().sendEmptyMessage(ERROR_METHOD_SHOW_CONTENT);

                        // Sent after ERROR_METHOD_SHOW_CONTENT. The content is visible before
                        // onReplyListLoaded binds it and scrolls.
                        Message msg = getHandler().obtainMessage(LOAD_FINISHED);
                        msg.obj = commentId;
                        msg.arg1 = loadOffset;
                        msg.sendToTarget();

                    } else if (code == -1) {// 想法被删除
                        getHandler().sendEmptyMessage(ERROR_METHOD_SERVER_DELETED);
                    } else {
                        getHandler().sendEmptyMessage(ERROR_METHOD_SHOW_FAILED);
                    }
                } catch (JSONException e) {
                    // 解析出现错误 展示一个错误页面
                    getHandler().sendEmptyMessage(ERROR_METHOD_SHOW_FAILED);
                    e.printStackTrace();
                }
            }
        });
        ReaderTaskExecutor.getInstance().execute(detailTask);
    }

    /**
     * Opens the book at the note's offsets. Book type 2 forces the chapter flag to 0, and other
     * types use the server's isShowChapter. Nothing happens before a detail has loaded.
     */
    public final void openNoteInBook() {
        if (commentDetail != null) {
            int isShowchapter = commentDetail.getNoteBookType() == 2 ? 0 : commentDetail.getIsShowChapter();
            RDM.stat("event_Z658", null, ReaderApplication.getContext());
            ReaderNavigator.openBookAtNote(this, isShowchapter, commentDetail.getNoteBookName(),
                    commentDetail.getNoteChapterName(), commentDetail.getNoteBid(), commentDetail.getNoteCid(),
                    commentDetail.getNoteStartOffSet(), commentDetail.getNoteEndOffset(), null);
        }
    }

    /**
     * 读取跳转到本页面携带的参数
     */
    public final void readIntentExtras() {
        originalParaCmtId = getIntent().getStringExtra("paraCmtId");
        if (!TextUtils.isEmpty(originalParaCmtId)) {
            loadParaCmtId = originalParaCmtId;
        }

        topNoteId = getIntent().getStringExtra("topNoteId");

        // 只是作为 delete 返回的时候的 标记用的
        noteId = getIntent().getLongExtra("noteId", -1L);
        noteUuid = getIntent().getStringExtra("note_uuid");
        fromSource = getIntent().getIntExtra("is_from", FROM_MESSAGE_CENTER);

        fromReadPage = fromSource == FROM_READ_PAGE;
    }

    /**
     * 隐藏回复输入框
     */
    public final void hideReplyView() {
        if (replyView != null) {
            if (replyView.getVisibility() == View.VISIBLE) {
                replyView.hideInputPanel();
                replyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 加载动画
     */
    public final void loadAnimations() {
        AnimationUtils.loadAnimation(ReaderApplication.getApp(), R.anim.agreescale_out);
        AnimationUtils.loadAnimation(ReaderApplication.getApp(), R.anim.hasagree_shake);
    }

    /**
     * The header is inflated against the list for its layout params but not attached, then added
     * as the list's header view. Its views are kept in fields for bindHeaderView to fill after
     * each load.
     */
    public final void addListHeader() {
        headerLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.header_para_comment, replyListView, false);
        // 想法发布者
        authorAvatar = (UserCircleImageView) headerLayout.findViewById(R.id.iv_para_comment_author_avatar);
        authorName = (TextView) headerLayout.findViewById(R.id.tv_para_comment_author_name);
        // 荣誉勋章和等级
        LinearLayout whiteMarkContainer = (LinearLayout) headerLayout.findViewById(R.id.ll_user_mark);
        authorMark = (ImageView) whiteMarkContainer.findViewById(R.id.iv_author_mark);
        activeLevelMark = (ImageView) whiteMarkContainer.findViewById(R.id.iv_act_level_mark);
        fansLevelMark = (ImageView) whiteMarkContainer.findViewById(R.id.iv_fans_level_mark);
        adminMark = (ImageView) whiteMarkContainer.findViewById(R.id.iv_admin_mark);
        // 私密的布局
        privateLayout = (LinearLayout) headerLayout.findViewById(R.id.ll_private);
        // 点赞布局
        agreeLayout = (LinearLayout) headerLayout.findViewById(R.id.ll_agree);
        agreeCountView = (TextView) headerLayout.findViewById(R.id.tv_agree_count);
        agreeIcon = (ImageView) headerLayout.findViewById(R.id.iv_agree_icon);
        createTimeText = (TextView) headerLayout.findViewById(R.id.tv_para_comment_create_time);
        // 正文内容
        contentText = (TextView) headerLayout.findViewById(R.id.tv_para_comment_content);
        // 出处
        originalContentText = (TextView) headerLayout.findViewById(R.id.tv_para_comment_original_content);
        bookIcon = (QRImageView) headerLayout.findViewById(R.id.iv_para_comment_book_icon);
        bookNameText = (TextView) headerLayout.findViewById(R.id.tv_para_comment_book_name);
        chapterNameText = (TextView) headerLayout.findViewById(R.id.tv_para_comment_chapter_name);
        // 全部回复
        replyTitle = (UnifyCardTitle) headerLayout.findViewById(R.id.tv_para_comment_all_reply);
        // 出处文本布局
        originalContentLayout = (LinearLayout) headerLayout.findViewById(R.id.ll_para_comment_original_content);
        // 添加headers
        replyListView.addHeaderView(headerLayout, null, true);
        // 隐藏全部回复标题右侧部分
        replyTitle.setRightPartVisibility(View.GONE);
    }

    /**
     * First page, or a reload from pull-to-refresh. It uses the passed comment id, mode 0 and
     * status 0, so the list is rebuilt and the view scrolls back to that reply.
     */
    public final void loadFirstPage() {
        loadList(loadParaCmtId, 0, 0);
    }

    /**
     * Builds a new commentDetail for every successful response, including page appends, and merges
     * the page's replies into replyList according to the mode. Fields are read with opt*, so
     * missing keys become 0, false or "" instead of failing.
     */
    public final void parseCommentDetail(JSONObject jo, int loadOffset, int status) {
        if (jo == null)
            return;

        commentDetail = new CommentDetail();
        // 自己是否是负责人 1-是
        int cmr = jo.optInt("cmr");
        commentDetail.setIsManager(cmr == 1);

        // 用户的权限
        commentDetail.setAuthority(jo.optLong("permissions"));
        int isNoVipShow = jo.optInt("isShowChapter");
        commentDetail.setIsShowChapter(isNoVipShow);
        // The page flags are kept both on the activity and on commentDetail. addReplyItem reads
        // hasNextPage, while the merge and refreshReplyList read the commentDetail copies.
        hasNextPage = jo.optInt("isHaveNext");
        hasPrePage = jo.optInt("isHavePre");
        commentDetail.setIsHaveNext(hasNextPage);
        commentDetail.setIsHavePre(hasPrePage);

        int totalReply = jo.optInt("totalReply");
        commentDetail.setTotalReply(totalReply);

        // The comment itself and its writer come from "noteInfo". Without it, the new
        // commentDetail has no note or user.
        JSONObject noteInfoJo = jo.optJSONObject("noteInfo");
        if (noteInfoJo != null) {
            CommentDetail.NoteInfo noteInfo = new CommentDetail.NoteInfo();
            JSONObject tempJo = noteInfoJo.optJSONObject("note");
            CommentDetail.ParagraphNote note = parseNote(tempJo);
            if (note != null)
                noteInfo.setNote(note);

            // 拉取bookAuthor
            if (note != null)
                loadBookAuthor(String.valueOf(note.getBid()));
            tempJo = noteInfoJo.optJSONObject("user");
            CommentDetail.User user = parseUser(tempJo);
            if (user != null)
                noteInfo.setUser(user);
            commentDetail.setNoteInfo(noteInfo);
        }


        // Each server reply becomes a status 0 row. The three user objects are set only when
        // present, so getView's level branches rely on the server sending the users that match
        // noteLevel.
        JSONArray commentJa = jo.optJSONArray("replyList");
        if (commentJa != null && commentJa.length() > 0) {
            ArrayList<CommentDetail.ReplyItem> commentList = new ArrayList<>();
            for (int i = 0; i < commentJa.length(); i++) {
                JSONObject tempJo = commentJa.optJSONObject(i);
                CommentDetail.ReplyItem item = new CommentDetail.ReplyItem();
                item.setParaCmtId(tempJo.optString("paraCmtId"));
                item.setIsVisitor(tempJo.optInt("isVisitor") == 1);
                item.setAgreeCount(tempJo.optInt("agree"));
                item.setAgreeStr(tempJo.optString("agreeStr"));
                item.setCreateTime(tempJo.optLong("createTime"));
                item.setCreateTimeStr(tempJo.optString("createTimeStr"));
                item.setIsAgree(tempJo.optInt("isAgree"));
                item.setNoteLevel(tempJo.optInt("noteLevel"));
                item.setOriginalContent(tempJo.optString("originalContent"));
                item.setStatus(0);

                JSONObject itemJo = tempJo.optJSONObject("originalUser");
                CommentDetail.User user = parseUser(itemJo);
                if (user != null)
                    item.setOriginalUser(user);

                item.setReplyCount(tempJo.optInt("replyCount"));
                item.setReplyCountStr(tempJo.optString("replyCountStr"));
                item.setReplyOriginalContent(tempJo.optString("replyOriginalContent"));

                itemJo = tempJo.optJSONObject("replyOriginalUser");
                CommentDetail.User replyUser = parseUser(itemJo);
                if (replyUser != null)
                    item.setReplyOriginalUser(replyUser);

                itemJo = tempJo.optJSONObject("replyRepliedOriginalUser");
                CommentDetail.User replyRepliedOriginalUser = parseUser(itemJo);
                if (replyRepliedOriginalUser != null)
                    item.setReplyRepliedOriginalUser(replyRepliedOriginalUser);
                commentList.add(item);
            } // for loop end

            if (commentList.size() > 0) {
                // Reload: the page replaces the list. When earlier replies exist, a status 1
                // placeholder goes first. Example: the page holds r5..r9 and isHavePre is 1, so
                // the list becomes [P1, r5, r6, r7, r8, r9].
                if (loadOffset == 0) {// reload
                    replyList.clear();
                    // 前面是否还有回复
                    if (commentDetail.getIsHavePre()) {
                        CommentDetail.ReplyItem item = new CommentDetail.ReplyItem();
                        item.setStatus(1);
                        commentList.add(0, item);
                    }
                    replyList = Collections.synchronizedList(commentList);
                } else if (loadOffset == 1) {// append on bottom
                    if (status == 0) {
                        replyList.addAll(commentList);
                    }else if (status == 2) {
                        int index = 0;
                        for (int i = 0; i < replyList.size(); i++) {
                            if (replyList.get(i).getStatus() == 2) {
                                index = i;
                                break;
                            }
                        }
                        String targetParaCmtId = replyList.get(index + 1).getParaCmtId();
                        boolean hasTargetInNewList = false;
                        for (int i = 0; i < commentList.size(); i++) {
                            if (targetParaCmtId.equals(commentList.get(i).getParaCmtId())) {
                                hasTargetInNewList = true;
                                break;
                            }
                        }
                        if (hasTargetInNewList) {
                            List<CommentDetail.ReplyItem> newReplyDetailList = new ArrayList<>();
                            for (int i = 0; i < index; i++) {
                                newReplyDetailList.add(replyList.get(i));
                            }
                            newReplyDetailList.addAll(commentList);
                            replyList = Collections.synchronizedList(newReplyDetailList);
                        } else {
                            replyList.addAll(index, commentList);
                        }
                    }
                } else if (loadOffset == 2) {// add on top
                    replyList.remove(0);
                    replyList.addAll(0, commentList);
                    // 前面是否还有回复
                    if (commentDetail.getIsHavePre()) {
                        CommentDetail.ReplyItem item = new CommentDetail.ReplyItem();
                        item.setStatus(1);
                        replyList.add(0, item);
                    }
                }
            }
            // Runs only when the page had replies. For an empty page replyList keeps its rows and
            // the new commentDetail gets no list.
            commentDetail.setReplyDetailList(replyList);
        }
    }

    /**
     * Maps one "note" object to ParagraphNote and returns null when the object is absent. "pub" is
     * stored as the visibility that isNotePrivate works from, and "uuidName" as the chapter name.
     */
    public final CommentDetail.ParagraphNote parseNote(JSONObject noteItem) {
        if (noteItem == null)
            return null;
        CommentDetail.ParagraphNote item = new CommentDetail.ParagraphNote();
        item.setAgreeCount2(noteItem.optInt("agree"));
        item.setAgreeStr2(noteItem.optString("agreeStr"));
        item.setNoteBid(noteItem.optLong("bid"));
        item.setNoteBookName(noteItem.optString("bookName"));
        item.setNoteBookType(noteItem.optInt("bookType"));
        item.setNoteCid(noteItem.optLong("cid"));
        item.setNoteCreateTime(noteItem.optLong("createTime"));
        item.setNoteCreateTimeStr(noteItem.optString("createTimeStr"));
        item.setNoteEndOffset(noteItem.optInt("endOffset"));
        item.setNoteId(noteItem.optString("id"));
        item.setAgreeStatus(noteItem.optInt("isAgree"));
        item.setNoteLineContent(noteItem.optString("lineContent"));
        item.setNoteLineId(noteItem.optString("lineId"));
        item.setNoteCommentContent(noteItem.optString("noteContent"));
        item.setNoteParagraphOffset(noteItem.optInt("paragraphOffset"));
        // 想法的可见属性
        item.setVisibility(noteItem.optInt("pub"));
        item.setNoteReplyCount(noteItem.optInt("replyCount"));
        item.setNoteReplyCountStr(noteItem.optString("replyCountStr"));
        item.setNoteStartOffset(noteItem.optInt("startOffset"));
        item.setNoteStartUuid(noteItem.optInt("startUuid"));
        item.setNoteUid(noteItem.optLong("uid"));
        item.setNoteUuid(noteItem.optLong("uuid"));
        // 对应的章节名字
        item.setNoteChapterName(noteItem.optString("uuidName"));
        item.setNoteIsVisitor(noteItem.optInt("isVisitor") == 1);
        return item;
    }

    /**
     * Returns null for a missing object so callers skip the setter. Missing keys inside a present
     * object become 0 or "".
     */
    public final CommentDetail.User parseUser(JSONObject userItem) {
        if (userItem == null)
            return null;
        CommentDetail.User user = new CommentDetail.User();
        user.setActivelevel(userItem.optInt("activelevel"));
        user.setActivename(userItem.optString("activename"));
        user.setAdmin(userItem.optInt("admin"));
        user.setCenterAuthorId(userItem.optString("centerAuthorId"));
        user.setFanslevel(userItem.optInt("fanslevel"));
        user.setFansname(userItem.optString("fansname"));
        user.setIcon(userItem.optString("icon"));
        user.setIsauthor(userItem.optInt("isauthor"));
        user.setNickname(userItem.optString("nickname"));
        user.setUid(userItem.optLong("uid"));
        user.setIsBanned(userItem.optInt("isBanned"));
        return user;
    }

    /**
     * Fills the header from commentDetail and does nothing before the first load. Authors get only
     * the author tag with a 6dp left margin. Other users get up to three marks in the order admin,
     * activity, fans: the first visible one gets 6dp and later ones 4dp. Example: no admin,
     * activity level 3, fans level 0 shows activity at 6dp and fans at 4dp, because fans counts
     * from level 0.
     */
    public final void bindHeaderView() {

        if (commentDetail == null) {
            return;
        }

        final boolean isAdmin = commentDetail.isUserAdmin();
        final boolean isAuthor = commentDetail.isUserAuthor();
        boolean isActiveLevel = commentDetail.getUserActivelevel() > 0;
        boolean isFansLevel = commentDetail.getUserFanslevel() >= 0;
        // 需要展示的荣誉勋章
        final boolean[] needMarkShow = new boolean[] { isAdmin, isActiveLevel, isFansLevel };
        final View[] views = new View[] { adminMark, activeLevelMark, fansLevelMark };


        // 想法发布者的头像
        loadAvatar(authorAvatar, commentDetail.getUserIcon(), userClickListener);
        // 想法发布者的名字
        authorName.setText(commentDetail.getUserNickname());

        // 点击跳到用户的个人中心
        authorName.setOnClickListener(new View.OnClickListener() {
            // Reads commentDetail at click time, so after a reload the click follows the newest
            // detail.
            @Override
            public void onClick(View v) {
                if (commentDetail.isUserAuthor()) {
                    userClickListener.onLinkClick(commentDetail.getUserAuthorId() + "", true);
                } else {
                    userClickListener.onLinkClick(commentDetail.getUserUid() + "", false);
                }
            }
        });

        // 作者不显示管理员和荣誉勋章和等级勋章
        if (isAuthor) {
            authorMark.setVisibility(View.VISIBLE);
            authorMark.setImageResource(R.drawable.bookclub_comment_user_tag_author);
            for (int i = 0; i < 3; i++) {
                views[i].setVisibility(View.GONE);
            }
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) authorMark.getLayoutParams();
            params.setMargins(Utility.dip2px(6.0F), params.topMargin, params.rightMargin, params.bottomMargin);
            authorMark.setLayoutParams(params);
        } else {
            int markCount = 0;
            for (int i = 0; i < 3 && i < 3; i++) {
                if (needMarkShow[i] && markCount < 4) {
                    views[i].setVisibility(View.VISIBLE);
                    // 进行等级的展示
                    if (views[i] == activeLevelMark) {
                        activeLevelMark.setImageResource(BaseCard.getActivityLevelIconId(commentDetail.getUserActivelevel()));
                    } else if (views[i] == fansLevelMark) {
                        fansLevelMark.setImageResource(BaseCard.getFanLevelIconId(commentDetail.getUserFanslevel()));
                    }
                    if (markCount == 0) {
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) views[i].getLayoutParams();
                        params.setMargins(Utility.dip2px(6.0F), params.topMargin, params.rightMargin, params.bottomMargin);
                        views[i].setLayoutParams(params);
                    } else {
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) views[i].getLayoutParams();
                        params.setMargins(Utility.dip2px(4.0F), params.topMargin, params.rightMargin, params.bottomMargin);
                        views[i].setLayoutParams(params);
                    }
                    ++markCount;
                } else {
                    views[i].setVisibility(View.GONE);
                }
            }
            authorMark.setVisibility(View.GONE);
        }

        // Private comments swap the like controls for the private badge. Public ones show the
        // count, left empty at 0, and the pressed icon when already liked.
        if (commentDetail.isNotePrivate()) {
            privateLayout.setVisibility(View.VISIBLE);
            agreeLayout.setVisibility(View.GONE);
        } else {
            privateLayout.setVisibility(View.GONE);
            agreeLayout.setVisibility(View.VISIBLE);
            // 0赞的时候 不显示赞数
            agreeCountView.setText(commentDetail.getNoteAgreeCount() > 0 ? NumberFormatter.format(commentDetail.getNoteAgreeCount()) : "");
            // 用户赞同的样式
            agreeIcon.setImageResource(commentDetail.isNoteAgreed() ? R.drawable.bookclub_agree_press : R.drawable.icon_new_agree_normal);
        }

        //想法创建的时间
        createTimeText.setText(TimeFormatter.format(commentDetail.getNoteCreateTime()));

        contentText.setOnTouchListener(ReplySpanUtil.createTextClickListener());
        // 想法的内容
        if (TextUtils.isEmpty(commentDetail.getNoteCommentContent())) {
            contentText.setVisibility(View.GONE);
        } else {
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(TextFormatter.format(ReaderApplication.getApp(), commentDetail.getNoteCommentContent(), contentText.getTextSize()));
        }

        // 出处内容
        originalContentText.setOnTouchListener(ReplySpanUtil.createTextClickListener());
        originalContentText.setText(commentDetail.getNoteLineContent());
        // 书籍名字
        bookNameText.setText(commentDetail.getNoteBookName());
        // 章节名字
        chapterNameText.setText(commentDetail.getNoteChapterName());
        // 封面图片
        ImageLoader3.with(ReaderApplication.getContext()).loadImage(Utility.getCoverUrl(commentDetail.getNoteBid()), bookIcon, ImageOptions.getInstance().getCoverOptions(), null);

        // 如果是私密，隐藏“全部回复”
        replyTitle.setVisibility(commentDetail.isNotePrivate() ? View.GONE : View.VISIBLE);
        replyTitle.setRightPartVisibility(View.GONE);
        if (commentDetail.getTotalReply() > 0) {
            replyTitle.setTitle("全部回复");
            replyTitle.setSubTitle("(" + commentDetail.getTotalReply() + ")");
            totalReplyCount = commentDetail.getTotalReply();
        } else {
            replyTitle.setTitle("全部回复");
            totalReplyCount = 0;
        }

        // Like taps go through AGREE_CLICK, which ignores comments that are already liked.
        agreeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getHandler().sendEmptyMessage(AGREE_CLICK);
            }
        });

        originalContentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opened from the reading page, closing this page returns to the book. From
                // elsewhere the book is opened at the note.
                if (fromReadPage) {
                    finish();
                } else {
                    openNoteInBook();
                }
            }
        });
    }

    /**
     * Copies replyList into the adapter and sets the footer. Private shows the private state, an
     * empty list the empty state, and no next page the no-more state. When more exist, the
     * load-more state is set only for append or prepend modes, so a reload leaves the footer as it
     * was.
     */
    public final void refreshReplyList() {
        if (replyList != null) {
            replyAdapter.replaceItems(replyList);
            replyAdapter.notifyDataSetChanged();
            if (commentDetail.isNotePrivate()) {
                replyListView.showPrivateState();
            } else {
                if (replyList.size() == 0) {
                    replyListView.showEmptyState();
                } else if (!commentDetail.getIsHaveNext()) {// 后面已经没有数据了
                    replyListView.showNoMoreState();
                } else {
                    if (loadOffset != 0) {
                        replyListView.showLoadMoreState();
                    }
                }
            }
        }
    }

    /**
     * Redraws both header and list, and only once a detail exists.
     */
    public final void refreshHeaderAndList() {
        if (commentDetail != null) {
            bindHeaderView();
            refreshReplyList();
        }

    }

    /**
     * 更新回复输入框的提示文字
     */
    public final void updateReplyHint() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            replyView.setParentLayout(rootLayout);
        }
        if (replyToNickname != null) {
            replyView.setText("");
            replyView.setHint("回复" + replyToNickname + "：");
        }
    }

    /**
     * After each load it wires both title buttons, redraws, and shows or hides the reply bar by
     * privacy. On a reload it scrolls to the requested reply. The loop keeps the last match. The
     * header count is added to turn the index into a list position, and the 100 ms delay lets the
     * list lay out first. Example: match at index 3 with one header scrolls to position 4, 100 px
     * from the top.
     */
    public final void onReplyListLoaded(int loadOffset, Object obj) {
        bindShareButton();
        bindMoreButton();
        refreshHeaderAndList();
        if (commentDetail != null && commentDetail.isNotePrivate()) {
            // 私密，隐藏编辑布局
            hideReplyView();
        } else {
            // 公开，显示编辑布局
            showReplyBox(false);
        }

        // 滑动到指定的回复
        if (loadOffset == 0 && (obj instanceof String)) {
            int position = -1;
            if (replyList != null && replyList.size() > 0) {
                int replyCount = replyList.size();
                for (int i = 0; i < replyCount; i++) {
                    if (((String) obj).equals(replyList.get(i).getParaCmtId())) {
                        position = i;
                    }
                }
            }
            if (position >= 0 && position < replyListView.getAdapter().getCount()) {
                final int p = position + replyListView.getHeaderViewsCount();
                replyListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        replyListView.setSelectionFromTop(p, 100);
                    }
                }, 100L);
            }
        }
    }

    /**
     * Offers the three report reasons for the given id and sends the chosen menu id as the reason
     * code. Returning false leaves dismissal to the dialog's own handling.
     */
    public final void showReplyOptions(final String paraCommentId) {
        ActionMenuDialog dialog = new ActionMenuDialog(this);
        dialog.addMenuItem(MenuAction.MENU_ID_REPORT_GARBAGE, "广告及垃圾信息", null);
        dialog.addMenuItem(MenuAction.MENU_ID_REPORT_PRESSBACK, "灌水", null);
        dialog.addMenuItem(MenuAction.MENU_ID_REPORT_RESPONSE, "反动", null);
        dialog.setMenuListener(new BaseActionMenu.ActionMenuListener() {
            @Override
            public boolean onMenuItemClick(int menuId, Bundle data) {
                switch (menuId) {
                    case MenuAction.MENU_ID_REPORT_GARBAGE:
                        // 举报 广告和垃圾信息
                        reportComment(paraCommentId, MenuAction.MENU_ID_REPORT_GARBAGE);
                        break;
                    case MenuAction.MENU_ID_REPORT_PRESSBACK:
                        // 举报 灌水
                        reportComment(paraCommentId, MenuAction.MENU_ID_REPORT_PRESSBACK);
                        break;
                    case MenuAction.MENU_ID_REPORT_RESPONSE:
                        // 举报 反动信息
                        reportComment(paraCommentId, MenuAction.MENU_ID_REPORT_RESPONSE);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        dialog.show();
    }

    /**
     * Only the share card uses bookAuthor. Errors and bad JSON leave it as it was.
     */
    public final void loadBookAuthor(String bookId) {
        QueryBookIntroTask queryBookIntroTask = new QueryBookIntroTask(new ProtocolTaskListener() {
            @Override
            public void onConnectionError(ReaderProtocolTask readerProtocolTask, Exception e) {
            }

            @Override
            public void onConnectionRecieveData(ReaderProtocolTask readerProtocolTask, String mData, long l) {
                try {
                    JSONObject jo = new JSONObject(mData);
                    bookAuthor = jo.optString("author");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, bookId);
        ReaderTaskExecutor.getInstance().execute(queryBookIntroTask);
    }

    /**
     * 回复想法
     *
     * @param replyToContent 回复内容
     */
    public final void sendReply(String replyToContent) {
        // Sends to replyToParaCmtId, the target set by the last load, menu choice or comment-icon
        // tap. A successful answer with "noteReply" becomes a status 0 row and raises replyCount,
        // and REPLY_CALLBACK adds it to the list. A non-zero code shows the server's "msg" text.
        synchronized (sendLock) {
            Logger.i(ParaCommentReplyActivity.class.getSimpleName(), "sendReplyOnMainThread: replyTo: id = "
                    + replyToParaCmtId + ", name = " + replyToNickname + ", content = " + replyToContent);
            mIsSended = true;

            ParaCommentSecondPageReplyTask task = new ParaCommentSecondPageReplyTask(replyToParaCmtId, replyToContent, new ProtocolTaskListener() {
                @Override
                public void onConnectionError(ReaderProtocolTask readerProtocolTask, Exception e) {
                    mIsSended = false;
                    getHandler().sendEmptyMessage(SEND_REPLY_ERROR_NETWORK);
                    e.printStackTrace();
                }

                @Override
                public void onConnectionRecieveData(ReaderProtocolTask readerProtocolTask, String mData, long l) {
                    mIsSended = false;
                    try {
                        JSONObject jsonObject = new JSONObject(mData);
                        int code = jsonObject.optInt("code");
                        String msg = jsonObject.optString("msg");
                        if (code == 0) {
                            // isEdited is set even when "noteReply" is missing, so onBackPressed
                            // still reports an edit in that case.
                            isEdited = true;
                            JSONObject replyObject = jsonObject.optJSONObject("noteReply");
                            if (null != replyObject) {
                                CommentDetail.ReplyItem item = new CommentDetail.ReplyItem();

                                item.setParaCmtId(replyObject.optString("paraCmtId"));
                                item.setAgreeCount(replyObject.optInt("agree"));
                                item.setIsVisitor(replyObject.optInt("isVisiter") == 1);
                                item.setAgreeStr(replyObject.optString("agreeStr"));
                                item.setCreateTime(replyObject.optLong("createTime"));
                                item.setCreateTimeStr(replyObject.optString("createTimeStr"));
                                item.setIsAgree(replyObject.optInt("isAgree"));
                                item.setNoteLevel(replyObject.optInt("noteLevel"));
                                item.setOriginalContent(replyObject.optString("originalContent"));
                                item.setStatus(0);

                                JSONObject tempJo = replyObject.optJSONObject("originalUser");
                                CommentDetail.User originalUser = parseUser(tempJo);
                                if (originalUser != null)
                                    item.setOriginalUser(originalUser);


                                item.setReplyCount(replyObject.optInt("replyCount"));
                                item.setReplyCountStr(replyObject.optString("replyCountStr"));
                                item.setReplyOriginalContent(replyObject.optString("replyOriginalContent"));

                                tempJo = replyObject.optJSONObject("replyOriginalUser");
                                CommentDetail.User replyOriginalUser = parseUser(tempJo);
                                if (replyOriginalUser != null)
                                    item.setReplyOriginalUser(replyOriginalUser);


                                tempJo = replyObject.optJSONObject("replyRepliedOriginalUser");
                                CommentDetail.User replyRepliedOriginalUser = parseUser(tempJo);
                                if (replyRepliedOriginalUser != null)
                                    item.setReplyRepliedOriginalUser(replyRepliedOriginalUser);

                                replyCount++;
                                Message msg1 = getHandler().obtainMessage();
                                msg1.what = REPLY_CALLBACK;
                                msg1.obj = item;
                                getHandler().sendMessage(msg1);
                            }
                        } else {
                            Message m = getHandler().obtainMessage();
                            m.what = SHOW_TOAST;
                            m.obj = msg;
                            getHandler().sendMessage(m);
                        }
                    } catch (JSONException e) {
                        getHandler().sendEmptyMessage(SEND_REPLY_ERROR);
                        e.printStackTrace();
                    }
                }
            });
            ReaderTaskExecutor.getInstance().execute(task);
        }
    }

    /**
     * Loads the image with author-icon options. A click listener is attached only when one is
     * passed, which only bindHeaderView does. Taps then follow commentDetail's writer, not the
     * URL, and do nothing unless the note's isVisitor flag is set.
     */
    public final void loadAvatar(ImageView imageView, String url, final ReplySpanUtil.LinkClickListener click) {

        ImageLoader3.with(this).loadImage(url, imageView, ImageOptions.getInstance().getAuthorIconOptions(), null);
        if (click != null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (commentDetail == null || !commentDetail.getNoteIsVisitor()) {
                        return;
                    }
                    if (commentDetail.isUserAuthor()) {
                        click.onLinkClick((commentDetail.getUserAuthorId() + ""), true);
                    } else {
                        click.onLinkClick((commentDetail.getUserUid() + ""), false);
                    }
                }
            });
        }
    }

    /**
     * 更多菜单
     *
     * @param position 回复在列表中的位置，-1 代表想法本身
     */
    public final void showActionMenu(final int position) {
        if (baseActionMenu == null) {
            baseActionMenu = new ActionMenuDialog(this);
        }
        baseActionMenu.clearMenuItems();

        if (commentDetail == null) {
            return;
        }

        Config.UserConfig.init(this);

        long authority = commentDetail.getAuthority();
        if (commentDetail.isNotePrivate()) {
            baseActionMenu.addMenuItem(MenuAction.MENU_ID_EDIT, MenuItemFactory.items.get(MenuAction.MENU_ID_EDIT).titles[0], null);
            baseActionMenu.addMenuItem(MenuAction.MENU_ID_DEL, MenuItemFactory.items.get(MenuAction.MENU_ID_DEL).titles[0], null);
        } else {
            boolean isReviewer = commentDetail.isManager();
            // For replies this reads the row at the tapped index. That index was checked against
            // replyList.size() by onItemClick.
            boolean isAuthor = position == -1 ? commentDetail.isNoteVisitor() : replyList.get(position).isVisitor();
            if (isReviewer) {
                if (isAuthor) {
                    baseActionMenu.addMenuItem(MenuAction.MENU_ID_REPLY, MenuItemFactory.items.get(MenuAction.MENU_ID_REPLY).titles[0], null);
                    if (CommentPermissions.hasPermission(authority, 5)) {
                        baseActionMenu.addMenuItem(MenuAction.MENU_ID_DEL, MenuItemFactory.items.get(MenuAction.MENU_ID_DEL).titles[0], null);
                    }

                    // The current banned state of the row's writer decides whether addBanMenuItems
                    // offers ban or unban.
                    int isBanned = 0;
                    if (position == -1) {
                        isBanned = commentDetail.isUserBanned() ? 1 : 0;
                    } else {
                        CommentDetail.ReplyItem item = replyList.get(position);
                        if (item != null) {
                            isBanned = item.isOriginalUserBanned() ? 1 : 0;
                        }
                    }
                    // 按权限添加禁言/解禁菜单
                    CommentPermissions.addBanMenuItems(baseActionMenu,
                            authority, isBanned, new Bundle());
                } else {
                    baseActionMenu.addMenuItem(MenuAction.MENU_ID_REPLY, MenuItemFactory.items.get(MenuAction.MENU_ID_REPLY).titles[0], null);
                    baseActionMenu.addMenuItem(MenuAction.MENU_ID_DEL, MenuItemFactory.items.get(MenuAction.MENU_ID_DEL).titles[0], null);
                }
            } else {
                if (isAuthor) {
                    baseActionMenu.addMenuItem(MenuAction.MENU_ID_REPORT, MenuItemFactory.items.get(MenuAction.MENU_ID_REPORT).titles[0],  null);
                    baseActionMenu.addMenuItem(MenuAction.MENU_ID_REPLY, MenuItemFactory.items.get(MenuAction.MENU_ID_REPLY).titles[0], null);
                } else {
                    baseActionMenu.addMenuItem(MenuAction.MENU_ID_REPLY, MenuItemFactory.items.get(MenuAction.MENU_ID_REPLY).titles[0], null);
                    baseActionMenu.addMenuItem(MenuAction.MENU_ID_DEL, MenuItemFactory.items.get(MenuAction.MENU_ID_DEL).titles[0], null);
                }
            }
        }

        baseActionMenu.setMenuListener(new BaseActionMenu.ActionMenuListener() {
            @Override
            public boolean onMenuItemClick(int i, Bundle bundle) {
                switch (i) {

                    case MenuAction.MENU_ID_DEL:// 删除
                        // Deleting the comment itself (-1) uses its note id, and deleting a reply
                        // uses the reply's id. deleteComment asks for confirmation before sending.
                        if (position == -1) {
                            deleteComment(commentDetail.getNoteId(), position);
                        } else {// 删除回复
                            deleteComment(replyList.get(position).getParaCmtId(), position);
                        }
                        break;
                    case MenuAction.MENU_ID_REPLY:// 回复
                        // Replying to the comment clears isReplyTarget and aims at its writer.
                        // Replying to a row aims at that reply's writer. Authors are addressed by
                        // author id, others by uid.
                        if (position == -1) {
                            replyToParaCmtId = commentDetail.getNoteId();
                            replyToNickname = commentDetail.getUserNickname();
                            replyToAuthor = commentDetail.isUserAuthor();
                            replyToUserId = replyToAuthor ? commentDetail.getUserAuthorId() + "" : commentDetail.getUserUid() + "";
                            isReplyTarget = false;
                        } else {
                            CommentDetail.ReplyItem item = replyList.get(position);
                            if (item != null) {
                                replyToParaCmtId = item.getParaCmtId();
                                // 回复人是书籍作者
                                if (item.isOriginalUserAuthor()) {
                                    replyToNickname = item.getOriginalUserNickname();
                                    replyToUserId = String.valueOf(item.getOriginalUserAuthorId());
                                    replyToAuthor = true;
                                } else {
                                    replyToNickname = item.getOriginalUserNickname();
                                    replyToUserId = String.valueOf(item.getOriginalUserUid());
                                    replyToAuthor = false;
                                }
                                isReplyTarget = true;
                            }
                        }
                        showReplyBox(true);
                        break;

                    case MenuAction.MENU_ID_EDIT:// 编辑
                        // A negative paragraph offset makes the note uneditable here, and a dialog
                        // sends the user to the reading page instead. Otherwise the note dialog
                        // opens only for the comment itself.
                        if (commentDetail.getNoteParagraphOffset() < 0) {
                            AlertDialog.Builder dialog = new AlertDialog.Builder(ParaCommentReplyActivity.this);
                            dialog.setIcon(R.drawable.alert_dialog_icon);
                            dialog.setTitle("请在阅读页重新编辑");
                            dialog.setMessage("因功能升级，旧版本中创建的笔记、高亮内容暂不支持在当前页面编辑");
                            dialog.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            });
                            dialog.create().show();
                        } else {
                            if (position == -1) {
                                showNoteDialog();
                            }
                        }
                        break;
                    case MenuAction.MENU_ID_REPORT:// 举报
                        if (position == -1) {
                            showReplyOptions(commentDetail.getNoteId());
                        } else {
                            showReplyOptions(replyList.get(position).getParaCmtId());
                        }
                        break;
                    // 禁言和解禁
                    case MenuAction.MENU_ID_FORBID:
                        // Bans or unbans the writer of the comment or of the reply. The new state
                        // is the opposite of the banned flag the menu bundle carries.
                        long uid = position == -1 ? commentDetail.getUserUid() : replyList.get(position).getOriginalUserUid();
                        setBanComment(!CommentPermissions.isUserBanned(bundle), uid, position);
                        break;
                    default:
                        return false;
                }
                return true;
            }
        });

        baseActionMenu.show();
    }

    public final void showContent() {
        emptyView.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the note editor prefilled with the quoted line and current text, marked private. The
     * third constructor argument is true when the note has no book id. On success the text is
     * stored in commentDetail and EDIT_SUCCESS redraws. On failure the server message, or the
     * generic -1 text, is shown.
     */
    public final void showNoteDialog() {
        if (commentDetail == null || isFinishing()) {
            return;
        }

        boolean isBook = commentDetail.getNoteBid() > 0;
        NoteDialog dialog = new NoteDialog(this, true, !isBook);
        dialog.setCallback(new NoteDialog.NoteCallback() {
            @Override
            public void onSubmit(final String lineContent, boolean isPrivate) {
                // The note's new words go to the server as its update, with the note's row on
                // this phone when it was made here; on success the header shows them.
                ParagraphComment comment = new ParagraphComment();
                comment.bid = commentDetail.getNoteId();
                comment.replyContent = lineContent;
                List<ChapterRange> local = NoteDatabase.getDatabase().query(Long.parseLong(comment.bid),
                        String.valueOf(commentDetail.getNoteBid()));
                NoteManager.getInstance().updateNote(comment, local.isEmpty() ? null : local.get(0), null,
                        new NoteManager.NoteCallback() {
                            @Override
                            public void onSuccess() {
                                commentDetail.getNote().setNoteCommentContent(lineContent);
                                getHandler().sendEmptyMessage(EDIT_SUCCESS);
                            }

                            @Override
                            public void onFailed(int code, String msg) {
                                getHandler().sendMessage(getHandler().obtainMessage(SHOW_TOAST,
                                        msg != null ? msg : errorMessages.get(-1)));
                            }
                        });
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.setLineText(commentDetail.getNoteLineContent());
        dialog.setInputText(commentDetail.getNoteCommentContent());
        dialog.setPrivate(true);
        dialog.show();
    }

    public void showLoadFailed() {
        contentLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike the failed page, the deleted page removes the retry click and shows its own text and
     * icon, since reloading a deleted comment would not help.
     */
    public final void showDeletedError() {
        contentLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setType(0);
        emptyView.setOnClickListener(null);
        emptyView.setContentText("想法被删除或不存在");
        emptyView.setIconResource(R.drawable.empty04);
    }

    /**
     * Removes the row by identity, then lowers the header count. Example: 3 replies shows "(2)"
     * after one delete. Once the count reaches 0 only the title is set again.
     */
    public final void removeReplyItem(CommentDetail.ReplyItem item) {
        replyList.remove(item);
        refreshReplyList();
        // 更新头部小标题回复的数量
        totalReplyCount = (--totalReplyCount);
        if (totalReplyCount > 0) {
            replyTitle.setTitle("全部回复");
            replyTitle.setSubTitle("(" + totalReplyCount + ")");
        } else {
            replyTitle.setTitle("全部回复");
        }

    }

    /**
     * Shows the bar every time and resets the hint. With bShowInput the field gets focus, the
     * keyboard is requested 300 ms later, and 500 ms later the list scrolls by targetScrollOffset
     * minus the bar's window y. Example: target 800 and bar at y 1200 give smoothScrollBy(-400,
     * 300).
     */
    public final void showReplyBox(boolean bShowInput) {
        if (replyView != null) {
            replyView.setVisibility(View.VISIBLE);
            replyView.showInputPanel();
            updateReplyHint();

            if (bShowInput) {
                replyView.getInputFocus();
                // 这里自动弹出键盘
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(getCurrentFocus(), 0);
                    }
                }, 300L);

                // 键盘弹出后按输入框的位置滚动列表
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int[] location = new int[2];
                        replyView.getLocationInWindow(location);
                        int currentY = location[1];
                        int offset = targetScrollOffset - currentY;
                        replyListView.smoothScrollBy(offset, 300);
                    }
                }, 500L);
            }
        }
    }

    /**
     * A new reply is appended at the end. When later pages were not loaded, a status 2 placeholder
     * goes between them and the new reply. Example: [r1, r2] with hasNextPage 1 becomes [r1, r2,
     * P2, new], and tapping P2 loads after r2. The title count rises by one.
     */
    public final void addReplyItem(CommentDetail.ReplyItem item) {
        List<CommentDetail.ReplyItem> addedReplyDetailList = new ArrayList<>();
        if (hasNextPage == 1) {
            // 后面还有更多，插入“查看中间的回复”占位项
            CommentDetail.ReplyItem desItem = new CommentDetail.ReplyItem();
            desItem.setStatus(2);
            addedReplyDetailList.add(desItem);
        }
        addedReplyDetailList.add(item);
        replyList.addAll(addedReplyDetailList);
        refreshReplyList();
        // 手动更新标题中的回复数
        totalReplyCount = (++totalReplyCount);
        replyTitle.setTitle("全部回复");
        replyTitle.setSubTitle("(" + totalReplyCount + ")");
    }

    /**
     * 标题栏的更多按钮
     */
    public final void bindMoreButton() {
        moreButton = (ImageView) findViewById(R.id.profile_header_right_image);
        moreButton.setVisibility(View.VISIBLE);
        moreButton.setImageResource(R.drawable.titlebar_icon_more_selector);
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RDM.stat("event_Z47", null, ReaderApplication.getApp());
                ParaCommentReplyActivity.this.showActionMenu(-1);
            }
        });
    }

    /**
     * 绑定分享按钮
     */
    public final void bindShareButton() {
        if (commentDetail != null) {
            shareButton.setVisibility(View.VISIBLE);
            shareButton.setImageResource(R.drawable.titlebar_icon_share);
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RDM.stat("event_Z46", null, ReaderApplication.getApp());
                    ChapterRange range = new ChapterRange(-1L, -1L,
                            commentDetail.getNoteBookName(),
                            null,
                            null,
                            commentDetail.getNoteLineContent(),
                            commentDetail.getNoteCommentContent(),
                            commentDetail.getNoteCreateTime(),
                            -1,
                            -1L,
                            -1,
                            -1L,
                            commentDetail.getNoteBid(),
                            0);
                    range.setAuthor(bookAuthor);
                    // 想法发布者昵称
                    range.setUserName(commentDetail.getUserNickname());
                    // 想法发布者头像
                    range.setUserIconUrl(commentDetail.getUserIcon());
                    // 章节名字
                    range.setChapterTitle(commentDetail.getNoteChapterName());
                    int shareId = (range.getCommentContent().length() > 0) ? 2 : 1;
                    new ShareDialogController(ParaCommentReplyActivity.this, range, shareId).show();
                }
            });
        }
    }


    /**
     * Sends the like for the given note id. Only a connection error is reported to the user.
     */
    public final void praiseComment(String paraCommentId) {
        ParaCommentPraiseTask praiseTask = new ParaCommentPraiseTask(paraCommentId, new ProtocolTaskListener() {
            @Override
            public void onConnectionError(ReaderProtocolTask readerProtocolTask, Exception e) {
                getHandler().sendEmptyMessage(SEND_REPLY_ERROR_NETWORK);
            }

            @Override
            public void onConnectionRecieveData(ReaderProtocolTask readerProtocolTask, String mData, long l) {
            }
        });
        ReaderTaskExecutor.getInstance().execute(praiseTask);
    }

    /**
     * A missing "code" counts as -1. Non-zero codes show the matching errorMessages text, so -1
     * shows the generic retry text.
     */
    public final void reportComment(String paraCommentId, int reason) {
        ParaCommentReportTask reportTask = new ParaCommentReportTask(paraCommentId, reason, new ProtocolTaskListener() {
            @Override
            public void onConnectionError(ReaderProtocolTask readerProtocolTask, Exception e) {
                getHandler().sendEmptyMessage(SEND_REPLY_ERROR_NETWORK);
                e.printStackTrace();
            }

            @Override
            public void onConnectionRecieveData(ReaderProtocolTask readerProtocolTask, String mData, long l) {
                try {
                    JSONObject jsonObject = new JSONObject(mData);
                    int code = jsonObject.optInt("code", -1);
                    if (code == 0) {
                        Message msg = getHandler().obtainMessage();
                        msg.what = SHOW_TOAST;
                        msg.obj = "已举报，我们将尽快处理";
                        getHandler().sendMessage(msg);
                    } else {
                        Message m = getHandler().obtainMessage();
                        m.what = SHOW_TOAST;
                        m.obj = errorMessages.get(code);
                        getHandler().sendMessage(m);
                    }
                } catch (JSONException e) {
                    getHandler().sendEmptyMessage(SEND_REPLY_ERROR);
                    e.printStackTrace();
                }
            }
        });
        ReaderTaskExecutor.getInstance().execute(reportTask);
    }

    /**
     * With focus, the keyboard is hidden first and the close is delayed 200 ms through
     * DELAYED_FINISH. Without focus or an input manager, it closes at once.
     */
    @Override
    public void finish() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null && getCurrentFocus() != null){
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // 先收起键盘，稍后再关闭界面
            getHandler().sendEmptyMessageDelayed(DELAYED_FINISH, 200L);
        } else {
            super.finish();
        }

    }

    /**
     * Wires the whole page once from onCreate. The header is added before setAdapter, which older
     * ListView versions require, and the adapter is set before the first load answers.
     */
    @SuppressLint("WrongViewCast")
    public final void initView() {
        TextView titleText = (TextView) rootLayout.findViewById(R.id.profile_header_title);
        titleText.setText("想法");
        contentLayout = (RelativeLayout) findViewById(R.id.ll_content);
        loadingLayout = findViewById(R.id.loading_layout);
        emptyView = (EmptyView) findViewById(R.id.loading_failed_layout);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ParaCommentReplyActivity.this.loadData();
            }
        });
        shareButton = (ImageView) findViewById(R.id.profile_header_right_collect);
        moreButton = (ImageView) findViewById(R.id.profile_header_right_image);
        replyListView = (SwipeMenuListView) findViewById(R.id.lv_para_comment_and_reply);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.rl_para_comment_and_reply);

        // 编辑布局
        maskLayout = (LinearLayout) findViewById(R.id.ll_mask);
        maskLayout.setVisibility(View.INVISIBLE);
        replyView = (ReplyView) findViewById(R.id.rv_reply);
        replyView.setParentLayout(rootLayout);
        replyView.setMask(maskLayout);
        replyView.setOnEditTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 底部回复输入框
                RDM.stat("event_Z45", null, ReaderApplication.getApp());
            }
        });
        replyView.setReplyActionListener(new ReplyView.ReplyActionListener() {
            @Override
            public void onOpen() {
            }

            @Override
            public void onTextChanged(CharSequence content) {
            }

            @Override
            public void onSend(CharSequence content) {
                // Ignores sends while a reply request is in flight. Accepted text goes through
                // SEND_REPLY, where empty text is rejected.
                if (mIsSended) {
                    return;
                }
                String reply = content.toString();
                Message send = getHandler().obtainMessage();
                send.what = SEND_REPLY;
                send.obj = reply;
                getHandler().sendMessage(send);
            }

            // Each activity check reopens the bar without the keyboard and reports inactive.
            @Override
            public boolean isActive() {
                showReplyBox(false);
                return false;
            }
        });

        ImageView backImageView = (ImageView) findViewById(R.id.profile_header_left_back);
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // 添加头部
        addListHeader();
        listFooter = new ParaCommentFooter(this);
        replyListView.setXListFooter(listFooter);
        replyListView.setPullLoadEnable(true);
        replyListView.setPullRefreshEnable(true);
        replyListView.showLoadMoreState();
        replyListView.setXListViewListener(new XListView.XListViewListener() {
            @Override
            public void onLoadMore() {// 继续向下加载
                if (replyList.size() > 0) {
                    int size = replyList.size();
                    CommentDetail.ReplyItem item = replyList.get(size - 1);
                    if (item != null) {
                        String commentId = item.getParaCmtId();
                        loadList(commentId, 1, item.getStatus());
                    }
                }
            }
        });

        replyAdapter = new ReplyAdapter();
        replyListView.setAdapter(replyAdapter);
        // A reply's row opens its menu (showActionMenu(index)); a "查看更早的回复" row loads the page
        // before the reply under it (op 2), a "查看中间的回复" row the page after the reply above it.
        replyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions include the header. Example: one header, tapping position 3 gives
                // index 2. Taps on the header or footer fall outside the range and are ignored.
                int index = position - replyListView.getHeaderViewsCount();
                if (index < 0 || index >= replyList.size()) {
                    return;
                }
                int status = replyList.get(index).getStatus();
                if (status == 1 && index + 1 < replyList.size()) {
                    loadList(replyList.get(index + 1).getParaCmtId(), 2, status);
                } else if (status == 2 && index > 0) {
                    loadList(replyList.get(index - 1).getParaCmtId(), 1, status);
                } else if (status == 0) {
                    showActionMenu(index);
                }
            }
        });
        // 下拉刷新
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFirstPage();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {

        // A result is set only if a reply or edit succeeded. The last reply's bundle is attached
        // when present, otherwise only the edit action and the original comment id.
        if (isEdited) {
            Intent intent = new Intent();
            intent.putExtra("operation_comment_action", "operation_comment_action_edit");
            intent.putExtra("operation_comment_id", getIntent().getStringExtra("paraCmtId"));
            if (resultBundle != null) {
                intent.putExtras(resultBundle);
            }
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    /**
     * Order matters: error texts first so callbacks can read them, extras before initView and
     * loadData because loadData checks originalParaCmtId, and views before loadData because the
     * load switches between the loading, content and failed layouts.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        errorMessages.clear();
        errorMessages.put(-111, "未登录");
        errorMessages.put(-1, "出错啦，请稍后重试");
        errorMessages.put(-20, "每天最多发表500条想法");
        errorMessages.put(-21, "单书每天最多发表50条想法");
        errorMessages.put(-22, "单章每天最多发表5条想法");
        errorMessages.put(-23, "每天最多在20本书发表想法");
        errorMessages.put(-24, "书籍不允许发布公开段评");
        errorMessages.put(-25, "LV2及以上可发表公开想法");
        errorMessages.put(-106, "参数错误");
        rootLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.activity_para_comment_reply, null);
        setContentView(rootLayout);
        readIntentExtras();
        initView();
        loadAnimations();
        loadData();
    }

    @Override
    public void onDestroy() {
        // Lets the reply view free what it holds once the activity is gone.
        super.onDestroy();
        if (replyView != null) {
            replyView.release();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through onBackPressed so the result is set before closing. Other keys go to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Hides the content and failure views and shows only the spinner. loadData posts this before
     * each first load.
     */
    public void showLoadingPage() {
        emptyView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 禁言或解禁
     *
     * @param ban true 禁言，false 解禁
     */
    public final void setBanComment(final boolean ban, long uid, final int position) {
        CommentDetailSetBanCommentTask banTask = new CommentDetailSetBanCommentTask(new ProtocolTaskListener() {
            @Override
            public void onConnectionError(ReaderProtocolTask readerProtocolTask, Exception e) {
                getHandler().sendEmptyMessage(SEND_REPLY_ERROR_NETWORK);
                e.printStackTrace();
            }

            @Override
            public void onConnectionRecieveData(ReaderProtocolTask readerProtocolTask, String mData, long l) {
                try {
                    if (new JSONObject(mData).optInt("code") == 0) {
                        if (ban) {
                            Message msg = getHandler().obtainMessage();
                            msg.what = SHOW_TOAST;
                            msg.obj = "已禁言";
                            getHandler().sendMessage(msg);
                            Message shieldMsg = Message.obtain();
                            shieldMsg.what = SHIELD_MESSAGE;
                            shieldMsg.arg1 = position;
                            getHandler().sendMessage(shieldMsg);
                        } else {
                            Message msg = getHandler().obtainMessage();
                            msg.what = SHOW_TOAST;
                            msg.obj = "已解禁";
                            getHandler().sendMessage(msg);
                            Message unshieldMsg = Message.obtain();
                            unshieldMsg.what = UNSHIELD_MESSAGE;
                            unshieldMsg.arg1 = position;
                            getHandler().sendMessage(unshieldMsg);
                        }
                    } else {
                        getHandler().sendEmptyMessage(SEND_REPLY_ERROR);
                    }
                } catch (Exception e) {
                    getHandler().sendEmptyMessage(SEND_REPLY_ERROR);
                    e.printStackTrace();
                }
            }
        }, String.valueOf(uid), commentDetail.getNoteBid(), ban);
        ReaderTaskExecutor.getInstance().execute(banTask);
    }

    /**
     * 在回复条目中展示用户的作者标识、管理员和等级勋章
     */
    public final void bindUserMarks(LinearLayout container, CommentDetail.User user) {
        if (container.getChildCount() == 0) {
            LayoutInflater.from(container.getContext()).inflate(R.layout.layout_common_reply_card_user_mark, container, true);
        }
        boolean isActiveLevel = user.getActivelevel() > 0;
        boolean isFansLevel = user.getFanslevel() >= 0;
        boolean isAdmin = user.getAdmin() > 0;
        boolean isAuthor = user.getIsauthor() != 0;
        boolean[] needMarkShow = new boolean[] { isAdmin, isActiveLevel, isFansLevel };
        ImageView authorMarkView = (ImageView) ViewFinder.find(container, R.id.iv_author_mark);
        ImageView adminMarkView = (ImageView) ViewFinder.find(container, R.id.iv_admin_mark);
        ImageView activeMarkView = (ImageView) ViewFinder.find(container, R.id.iv_act_level_mark);
        ImageView fansMarkView = (ImageView) ViewFinder.find(container, R.id.iv_fans_level_mark);
        View[] views = new View[] { adminMarkView, activeMarkView, fansMarkView };
        // 左边距只加在按此顺序找到的第一个可见勋章上
        View[] marginOrder = new View[] { activeMarkView, fansMarkView, adminMarkView };
        if (isAuthor) {
            authorMarkView.setVisibility(View.VISIBLE);
            authorMarkView.setImageResource(R.drawable.bookclub_comment_user_tag_author);
            for (int i = 0; i < 3; i++) {
                views[i].setVisibility(View.GONE);
            }
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) authorMarkView.getLayoutParams();
            params.setMargins(Utility.dip2px(6.0F), params.topMargin, params.rightMargin, params.bottomMargin);
            authorMarkView.setLayoutParams(params);
        } else {
            int markCount = 0;
            for (int i = 0; i < 3 && i < 3; i++) {
                if (needMarkShow[i] && markCount < 4) {
                    views[i].setVisibility(View.VISIBLE);
                    if (views[i] == activeMarkView) {
                        activeMarkView.setImageResource(BaseCard.getActivityLevelIconId(user.getActivelevel()));
                    } else if (views[i] == fansMarkView) {
                        fansMarkView.setImageResource(BaseCard.getFanLevelIconId(user.getFanslevel()));
                    }
                    markCount++;
                } else {
                    views[i].setVisibility(View.GONE);
                }
            }
            if (markCount > 0) {
                for (int i = 0; i < 3; i++) {
                    View markView = marginOrder[i];
                    if (markView.getVisibility() == View.VISIBLE) {
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) markView.getLayoutParams();
                        params.setMargins(Utility.dip2px(6.0F), params.topMargin, params.rightMargin, params.bottomMargin);
                        markView.setLayoutParams(params);
                        break;
                    }
                }
            }
            authorMarkView.setVisibility(View.GONE);
        }
    }

    /**
     * Reads replyList once into a local so that a list swapped during parsing does not change
     * which list is searched. The loop holds that list's lock, as iterating a synchronized list
     * requires. It returns the first row with the id, or null.
     */
    private CommentDetail.ReplyItem findReplyItem(String paraCmtId) {
        List<CommentDetail.ReplyItem> list = replyList;
        synchronized (list) {
            for (CommentDetail.ReplyItem item : list) {
                if (item != null && paraCmtId.equals(item.getParaCmtId())) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * The request is built now but sent only when the user confirms. Deleting the comment (-1)
     * returns the comment id, noteId and noteUuid, then closes the page. Deleting a reply lowers
     * replyCount, returns the new count with the top note id, and removes the row on the handler.
     */
    public final void deleteComment(final String commentId, final int position) {
        final NoteDeleteTask deleteTask = new NoteDeleteTask(commentId, new ProtocolTaskListener() {
            @Override
            public void onConnectionError(ReaderProtocolTask readerProtocolTask, Exception e) {
                getHandler().sendEmptyMessage(SEND_REPLY_ERROR_NETWORK);
            }

            @Override
            public void onConnectionRecieveData(ReaderProtocolTask readerProtocolTask, String mData, long l) {
                try {
                    JSONObject jsonObject = new JSONObject(mData);
                    int code = jsonObject.optInt("code", -1);
                    if (code == 0) {
                        if (position == -1) {
                            Intent intent = new Intent();
                            intent.putExtra("operation_comment_action", "operation_comment_action_del");
                            intent.putExtra("operation_comment_id", commentId);
                            // 删除想法时，需要把noteId带回
                            intent.putExtra("noteId", noteId);
                            intent.putExtra("note_uuid", noteUuid);
                            setResult(RESULT_OK, intent);
                            getHandler().sendEmptyMessage(FINISH_PAGE);
                        } else {
                            replyCount--;
                            Intent intent = new Intent();
                            intent.putExtra("operation_comment_action", "operation_comment_action_del_reply");
                            intent.putExtra("operation_comment_id", commentId);
                            intent.putExtra("operation_top_note_id", topNoteId);
                            intent.putExtra("operation_comment_reply_count", replyCount);
                            setResult(RESULT_OK, intent);
                            Message msg = getHandler().obtainMessage();
                            msg.what = REMOVE_REPLY;
                            msg.obj = findReplyItem(commentId);
                            getHandler().sendMessage(msg);
                        }
                    } else {
                        Message msg = getHandler().obtainMessage();
                        msg.what = SHOW_TOAST;
                        msg.obj = errorMessages.get(code);
                        getHandler().sendMessage(msg);
                    }
                } catch (JSONException e) {
                    getHandler().sendEmptyMessage(SEND_REPLY_ERROR);
                    e.printStackTrace();
                }
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.alert_dialog_icon);
        builder.setTitle(R.string.bookstand_menu_del);
        builder.setMessage("删除本想法吗？");
        builder.setPositiveButton(R.string.bookclub_reply_delete,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ReaderTaskExecutor.getInstance().execute(deleteTask);
                    }
                });
        builder.setNegativeButton(R.string.alert_dialog_cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        builder.create().show();
    }

    /**
     * Menu ids for the action menu and the report dialog. The report ids are also sent as reason
     * codes. MENU_ID_DEL and MENU_ID_REPORT_PRESSBACK are both 5 but are used in separate dialogs,
     * so they do not collide.
     */
    private static final class MenuAction {
        // 禁言/解禁
        public static final int MENU_ID_FORBID = 4;

        // 删除
        public static final int MENU_ID_DEL = 5;

        // 举报
        public static final int MENU_ID_REPORT = 60;

        // 编辑
        public static final int MENU_ID_EDIT = 61;

        // 回复
        public static final int MENU_ID_REPLY = 62;

        // 举报原因：广告及垃圾信息
        private static final int MENU_ID_REPORT_GARBAGE = 2;
        // 举报原因：反动信息
        private static final int MENU_ID_REPORT_RESPONSE = 3;
        // 举报原因：灌水
        private static final int MENU_ID_REPORT_PRESSBACK = 5;
    }
}
