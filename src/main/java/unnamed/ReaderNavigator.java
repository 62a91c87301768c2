package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qq.reader.common.qurl.JumpActivityParameter;
import com.qq.reader.common.qurl.URLCenter;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.message.BeginReadBean;
import com.tencent.zx.api.util.JsonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Opens the reader (ReaderPageActivity) on a book of the academy, and records the reading with
 * the server: BeginRead when a book is opened gives the id (readId) that FinishRead reports when
 * the reader closes.
 */
public class ReaderNavigator {

    public static final String READER_PAGE = "com.qq.reader.activity.ReaderPageActivity";

    /** The id the server gave the current reading, null until BeginRead answered. */
    public static String readId;

    /**
     * Leaves activity; with backToMain the main screen ("/main/Main") is opened first (with
     * parameter's intent flags), so the way back ends there.
     */
    public static void goBack(Activity activity, JumpActivityParameter parameter, boolean backToMain) {
        if (backToMain) {
            ARouter.getInstance().build("/main/Main")
                    .withFlags(parameter != null ? parameter.flag : 0).navigation(activity);
        }
        activity.finish();
    }

    /**
     * Opens the online (chapter by chapter) book bookId at chapter chapterIndex, paragraph
     * paraOffset. Its reading record (OnlineTag) is the one the caller saved for bookId.
     */
    public static void openOnlineBook(Activity activity, String bookId, int chapterIndex, long paraOffset,
                                      Bundle extras) {
        Intent intent = new Intent();
        intent.setClassName(activity, READER_PAGE);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra("com.qq.reader.fromonline", true);
        intent.putExtra("filepath", bookId);
        intent.putExtra("book_id", bookId);
        intent.putExtra("book_chapter_index", chapterIndex);
        intent.putExtra("book_para_offset", paraOffset);
        beginRead(bookId);
        activity.startActivity(intent);
    }

    /**
     * Opens the downloaded EPUB at path, the book bookId, at chapter chapterIndex, paragraph
     * paraOffset and line lineOffset.
     */
    public static void openEpubBook(Activity activity, String bookId, String path, String title, String author,
                                    int chapterIndex, long paraOffset, long lineOffset) {
        Intent intent = new Intent();
        intent.setClassName(activity, READER_PAGE);
        intent.putExtra("filepath", path);
        intent.putExtra("filename", title);
        intent.putExtra("fileauthor", author);
        intent.putExtra("fileid", bookId);
        intent.putExtra("book_id", bookId);
        intent.putExtra("book_chapter_index", chapterIndex);
        intent.putExtra("book_para_offset", paraOffset);
        intent.putExtra("book_line_offset", lineOffset);
        beginRead(bookId);
        activity.startActivity(intent);
    }

    /**
     * Opens the reader on bid at position, with parameter's intent flags: readType 0 is a local file
     * (bid its path), any other an online book read by chapter (as openOnlineBook).
     */
    public static void openReader(Activity activity, String bid, ReadPosition position, int readType,
                                  JumpActivityParameter parameter) {
        Intent intent = new Intent();
        intent.setClassName(activity, READER_PAGE);
        intent.setFlags(parameter.flag);
        intent.putExtra("filepath", bid);
        if (readType != 0) {
            intent.putExtra("com.qq.reader.fromonline", true);
            intent.putExtra("book_id", bid);
            intent.putExtra("book_chapter_index", position.getChapterIndex());
            intent.putExtra("book_para_offset", position.getChapterOffset());
            beginRead(bid);
        }
        activity.startActivity(intent);
    }

    /**
     * A reply message's title or icon tapped: a user's item (free) opens that user's page (tag the
     * user's id, icon and name as shown), a book's opens its page (label the book's id, else tag).
     */
    public static void openBookDetail(Activity activity, boolean user, String tag, String label, String icon, String name) {
        if (user) {
            openUserCenter(activity, tag, name, icon, null);
        } else {
            openBookDetail(activity, android.text.TextUtils.isEmpty(label) || "0".equals(label) ? tag : label);
        }
    }

    /** Opens the academy's page of the book bookId. */
    public static void openBookDetail(Activity activity, String bookId) {
        ARouter.getInstance().build("/academy/BookDetailsActivity").withString("bizId", bookId).navigation(activity);
    }

    /**
     * Opens the readers' comments on the book bid (the academy's reflections of that book, its
     * "Cbid"); type and index (the tab) are the caller's, the academy's page has one list.
     */
    public static void openCommentPage(Activity activity, String type, long bid, int index,
                                       JumpActivityParameter parameter) {
        ARouter.getInstance().build("/academy/ReflectionListActivity").withString("Cbid", String.valueOf(bid))
                .navigation(activity);
    }

    /**
     * The intent of openCommentPage for book bid, for a notification to open (the comments of a
     * book that were being sent); only bid is read, the page has one list.
     */
    public static Intent buildCommentIntent(Context context, long bid, String bookName, String title, int index,
                                            int count, boolean toReplies, int from) {
        return new Intent(context, com.tencent.zx.academy.ui.activity.ReflectionListActivity.class)
                .putExtra("Cbid", String.valueOf(bid));
    }

    /** The book club's rewards of book bid: the store page "bookclubreward" (as the fans club's reward card opens it). */
    public static void goBookClubReward(Activity activity, long bid, int ctype, JumpActivityParameter parameter) {
        Bundle extras = new Bundle();
        extras.putLong("URL_BUILD_PERE_BOOK_ID", bid);
        extras.putString("KEY_JUMP_PAGENAME", "bookclubreward");
        extras.putInt("CTYPE", ctype);
        openPage(activity, extras, parameter);
    }

    /** The page of book bid from the store (name, author, tab and kind are the caller's): the academy's page of the book. */
    public static void goBookDetail(Activity activity, Long bid, String name, String author, int tab, int ctype,
                                    boolean fromReader, int from, JumpActivityParameter parameter) {
        openBookDetail(activity, String.valueOf(bid));
    }

    /** A book tapped in a list (its title, kind and where it was tapped are the caller's): the academy's page of the book. */
    public static void openBook(Activity activity, long bid, String title, int ctype, boolean fromReader, int from,
                                JumpActivityParameter parameter) {
        openBookDetail(activity, String.valueOf(bid));
    }

    /** A gift (gid) given to book bid, or the gifts of the book. This app has no gift page, so these only log. */
    public static void goGiftDetail(Activity activity, String bid, String gid, String name, int ctype,
                                    JumpActivityParameter parameter) {
        Log.i("ReaderNavigator", "no gift page for " + gid);
    }

    public static void goGiftList(Activity activity, String bid, int ctype, JumpActivityParameter parameter) {
        Log.i("ReaderNavigator", "no gift list for book " + bid);
    }

    /** The fans' records of book bid (tag: which). This app has no such page, so this only logs. */
    public static void goFansRecord(Activity activity, long bid, String tag, JumpActivityParameter parameter) {
        Log.i("ReaderNavigator", "no fans record page for book " + bid);
    }

    /** Charges amount book coins to the user's reading account (JSPay, the payment service). */
    public static void goRecharge(Activity activity, int amount, int source) {
        new com.qq.reader.common.web.js.JSPay(activity).startChargeDirectly(activity, amount, source);
    }

    /** The store's search for key (from: where it was asked): its results, or its empty field when there is no key. */
    public static void openWithKey(Activity activity, String key, int from, JumpActivityParameter parameter) {
        Intent intent = new Intent(activity, com.qq.reader.activity.NativeBookStoreSearchActivity.class);
        intent.putExtra("searchkey", key);
        activity.startActivity(intent);
    }

    /** The reader's search for key, asked from the page numbered from ("3": the store's stack); as openWithKey. */
    public static void jump(Activity activity, String key, String from) {
        openWithKey(activity, key, Integer.parseInt(from), null);
    }

    /** A feed label tapped: the page of the label labelId named title. This app has no label page, so this only logs. */
    public static void jump(Activity activity, String labelId, String title, JumpActivityParameter parameter) {
        Log.i("ReaderNavigator", "no label page for " + labelId + " " + title);
    }

    /** The feed tabs' order screen for a channel (its tab list's location); its answer comes under the parameter's request code. */
    public static void goChannelChoose(Activity activity, String channelId, JumpActivityParameter parameter) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.qq.reader.module.feed.activity.tabfragment.FeedTabOrderModifyActivity");
        intent.putExtra("location", channelId);
        if (parameter != null && parameter.requestCode >= 0) {
            activity.startActivityForResult(intent, parameter.requestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    /** A book pack (actionId). This app has no book pack page, so this only logs. */
    public static void jumpToBookPack(Activity activity, String actionId, JumpActivityParameter parameter) {
        Log.i("ReaderNavigator", "no book pack page for " + actionId);
    }

    /**
     * The user's privileges of their level: the grow-level screen (ProfileGrowLevelActivity), whose
     * one tab is the grade page; the screen reads its title and tabs from the "info" bundle.
     */
    public static void jumpToPrivilege(Activity activity, JumpActivityParameter parameter) {
        java.util.ArrayList<com.qq.reader.module.bookstore.qweb.TabInfo> tabs = new java.util.ArrayList<>();
        tabs.add(new com.qq.reader.module.bookstore.qweb.TabInfo(
                com.qq.reader.module.usercenter.fragment.UserCenterGrowLevelFragment.class, "", "等级", new java.util.HashMap<String, Object>()));
        Bundle info = new Bundle();
        info.putString("title", "等级");
        info.putInt("select", 0);
        info.putSerializable("tablist", tabs);
        Bundle extras = new Bundle();
        extras.putBundle("info", info);
        openScreen(activity, "com.qq.reader.module.usercenter.activity.ProfileGrowLevelActivity", extras, parameter);
    }

    /** The network check a web page's failure offers: the system's network settings. */
    public static void openNetworkCheck(Activity activity, JumpActivityParameter parameter) {
        Intent intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            Log.i("ReaderNavigator", "no network settings screen");
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * Opens the person page of another user (/main/PersonalHomeActivity, pageType 3) with the name
     * and avatar the caller shows. That page reads no request code from parameter.
     */
    public static void openUserCenter(Activity activity, String userId, String userName, String userHead,
                                      JumpActivityParameter parameter) {
        ARouter.getInstance().build("/main/PersonalHomeActivity").withInt("pageType", 3).withString("userId", userId)
                .withString("userName", userName).withString("userHead", userHead).navigation(activity);
    }

    /** A message's sender tapped: an author's page (authorId) or a user's (userId), with the name and icon shown. */
    public static void openUserCenter(Activity activity, boolean author, String authorId, String userId, String icon,
                                      String name) {
        openUserCenter(activity, author && !android.text.TextUtils.isEmpty(authorId) ? authorId : userId, name, icon, null);
    }

    /** As openUserCenter, for a user known by uin (a comment's writer who is no author). */
    public static void openUserCenterByUin(Activity activity, String uin, String userName, String userHead,
                                           JumpActivityParameter parameter) {
        openUserCenter(activity, uin, userName, userHead, parameter);
    }

    /** Opens the read-aloud player (NativeTTSPlayerActivity) with the extras the speech side builds for its book. */
    public static void startTtsPlayer(Context context, Bundle extras) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.qq.reader.module.tts.view.NativeTTSPlayerActivity");
        intent.putExtras(extras);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /** Opens the listen-book screen (the academy's) with the extras the speech side builds for its book. */
    public static void openListenPage(Activity activity, Bundle extras) {
        ARouter.getInstance().build("/academy/ListenBookActivity").with(extras).navigation(activity);
    }

    /**
     * Opens the reader's contents screen (the chapters) with extras (resultBook,
     * resultOnlinetag, resultMarkP); its answer comes back to the reader as request 11000.
     */
    public static void openChapterView(Activity activity, Bundle extras) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.qq.reader.activity.NewChapterViewActivity");
        intent.putExtras(extras);
        activity.startActivityForResult(intent, 11000);
    }

    /**
     * Opens a paragraph comment's detail and replies (ParaCommentReplyActivity) on paraCmtId, the
     * reply list of the note topNoteId, for parameter's request code; from is its "is_from" (5 the
     * reader). The range of the note (startPoint, endPoint) is not read by that page.
     */
    public static void openReplyDetail(Activity activity, String paraCmtId, String topNoteId, long startPoint,
                                       long endPoint, int from, JumpActivityParameter parameter) {
        openReplyDetailSimple(activity, paraCmtId, topNoteId, from, parameter);
    }

    public static void openReplyDetailSimple(Activity activity, String paraCmtId, String topNoteId, int from,
                                             JumpActivityParameter parameter) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.qq.reader.activity.ParaCommentReplyActivity");
        intent.putExtra("paraCmtId", paraCmtId);
        intent.putExtra("topNoteId", topNoteId);
        intent.putExtra("is_from", from);
        if (parameter != null && parameter.flag != 0) {
            intent.addFlags(parameter.flag);
        }
        if (parameter != null && parameter.requestCode >= 0) {
            activity.startActivityForResult(intent, parameter.requestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * Opens the online book bid at the note: chapter cid, from the note's start offset. The other
     * values only describe the note.
     */
    public static void openBookAtNote(Activity activity, int isShowChapter, String bookName, String chapterName,
                                      long bid, long cid, int startOffset, int endOffset,
                                      JumpActivityParameter parameter) {
        openOnlineBook(activity, String.valueOf(bid), (int) cid, startOffset, null);
    }

    /**
     * Opens url in the reader's web page (URLCenter); title and from are not used by that page.
     */
    public static void openLink(Activity activity, String url, String title, String from,
                                JumpActivityParameter parameter) {
        URLCenter.excuteURL(activity, url, parameter);
    }

    /**
     * Opens the page of book bookId at url: a web address in the reader's web page, the app's own
     * book page ("uniteqqreader://nativepage/book/detail?bid=") by its handler (URLCenter).
     */
    public static void openUrlPage(Activity activity, String bookId, String url, String title,
                                   JumpActivityParameter parameter) {
        URLCenter.excuteURL(activity, url, parameter);
    }

    /** Opens url in the device's browser. */
    public static void openLinkInBrowser(Activity activity, String url, String title, String from,
                                         JumpActivityParameter parameter) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (parameter != null && parameter.flag != 0) {
            intent.addFlags(parameter.flag);
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("ReaderNavigator", "no browser for " + url);
        }
    }

    /**
     * A 《title》 clicked in a comment: the store's search for that title (a topic's page needs a
     * topic id, which the link does not carry).
     */
    public static void openTopic(Activity activity, String topic) {
        openWithKey(activity, topic, 0, null);
    }

    /** The app's privacy policy, in its web page. */
    public static void openPrivacyPolicy(Activity activity) {
        ARouter.getInstance().build("/common/WebViewActivity")
                .withString("webViewUrl", "https://app.example/h5/user-license.html")
                .withString("webViewTitle", "《隐私保护协议》")
                .navigation(activity);
    }

    /** The decoration screen (extras: "index", the tab; "RANK_DECO_JUMP_EXTRA_KEY", the tabs marked new). */
    public static void openDecoration(Activity activity, Bundle extras, JumpActivityParameter parameter) {
        openScreen(activity, "com.qq.reader.module.bookstore.qnative.activity.NativeRankDecoActivity",
                extras != null ? extras : new Bundle(), parameter);
    }

    /** A topic tapped in a list (name, id, where from): its page. */
    public static void openTopic(Activity activity, String topicName, String topicId, int from,
                                 JumpActivityParameter parameter) {
        activity.startActivity(openTopicDetail(activity, topicName, topicId, from));
    }

    /** A topic's hot comments, all of them (its id, name and comment type): TopicHotListPage in its fragment. */
    public static void openTopicById(Activity activity, long topicId, String topicName, int ctype,
                                     JumpActivityParameter parameter) {
        Intent intent = new Intent(activity, com.qq.reader.activity.NativeBookStoreFragmentActivity.class);
        intent.putExtra("KEY_JUMP_PAGENAME", "page_name_topic_hot_list");
        intent.putExtra("URL_BUILD_PERE_TOPIC_ID", topicId);
        intent.putExtra("URL_BUILD_PERE_TOPIC_NAME", topicName);
        intent.putExtra("topic_ctype", ctype);
        intent.putExtra("LOCAL_STORE_IN_TITLE", topicName);
        activity.startActivity(intent);
    }

    /** A topic's page (TopicCommentDetailPage in its fragment): its id, name and where it was opened from. */
    public static Intent openTopicDetail(Context context, String topicName, String topicId, int from) {
        Intent intent = new Intent(context, com.qq.reader.activity.NativeBookStoreFragmentActivity.class);
        intent.putExtra("KEY_JUMP_PAGENAME", "page_name_topic_comment_detail");
        intent.putExtra("topic_comment_id", topicId);
        intent.putExtra("LOCAL_STORE_IN_TITLE", topicName);
        intent.putExtra("topic_comment_origin_from", from);
        return intent;
    }

    /**
     * A chapter's hot ideas (title, book, chapter, chapter uuid, whether answers show, whether the
     * book is finished, floor index and step). This app has no page for them, so the tap only logs.
     */
    public static void goChapterHotIdeas(Activity activity, String title, String bid, String chapterId,
                                         String chapterUuid, boolean showQA, boolean finished, int floorIndex,
                                         int floorNext, JumpActivityParameter parameter) {
        Log.i("ReaderNavigator", "no hot ideas page for book " + bid + " chapter " + chapterId);
    }

    /**
     * The full guess-like list of the feed's guess-like card (its title, where from). This app has
     * no page for it, so the tap only logs.
     */
    public static void openGuessLike(Activity activity, String title, String from, JumpActivityParameter parameter) {
        Log.i("ReaderNavigator", "no guess-like page");
    }

    public static final String FANS_RANK_PAGE = "com.qq.reader.module.sns.fansclub.activity.FansRankActivity";

    /**
     * Opens the fans rank of book bid (FansRankActivity): type is its tab ("0" week, "1" month,
     * "2" total), ctype the book's kind.
     */
    public static void openFansRank(Activity activity, String type, long bid, int ctype, JumpActivityParameter parameter) {
        Bundle extras = new Bundle();
        extras.putLong("action_bid", bid);
        extras.putString("action_tag", type);
        extras.putInt("CTYPE", ctype);
        openScreen(activity, FANS_RANK_PAGE, extras, parameter);
    }

    /** The fans rank of book bid on tab type (see openFansRank). */
    public static void openPage(Activity activity, long bid, int type, JumpActivityParameter parameter) {
        openFansRank(activity, String.valueOf(type), bid, 0, parameter);
    }

    /** The fans rank of book bid on tab type (see openFansRank). */
    public static void openRankList(Activity activity, long bid, int type, JumpActivityParameter parameter) {
        openPage(activity, bid, type, parameter);
    }

    /**
     * The comment square's activity rank (CommentSquareActivityRankActivity, its page
     * bookCommentSquareActRank): index is its tab's favor (1 to 4; another value: the user's
     * preference), type its rank type (0 week, 1 month, 2 total).
     */
    public static void openDefaultPage(Activity activity, int index, int type, JumpActivityParameter parameter) {
        Bundle extras = new Bundle();
        extras.putString("KEY_JUMP_PAGENAME", "bookCommentSquareActRank");
        extras.putInt("URL_BUILD_PERE_RANK_FAVOR", index);
        extras.putInt("URL_BUILD_PERE_RANK_TYPE", type);
        openScreen(activity, "com.qq.reader.activity.CommentSquareActivityRankActivity", extras, parameter);
    }

    /** Starts the reader's screen className with extras; logs when the app has no such screen. */
    public static void openScreen(Activity activity, String className, Bundle extras, JumpActivityParameter parameter) {
        Intent intent = new Intent();
        intent.setClassName(activity, className);
        intent.putExtras(extras);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            Log.i("ReaderNavigator", "no screen " + className);
            return;
        }
        if (parameter != null && parameter.flag != 0) {
            intent.addFlags(parameter.flag);
        }
        if (parameter != null && parameter.requestCode >= 0) {
            activity.startActivityForResult(intent, parameter.requestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    /** A book comment (id commentId of book bid) tapped in a card: as openCommentDetail. */
    public static void openCommentDetail(Activity activity, long bid, String commentId, int ctype, String uid,
                                         int from, int pageSize, boolean toReplies, int floor,
                                         JumpActivityParameter parameter) {
        openCommentDetail(activity, commentId, String.valueOf(ctype), String.valueOf(bid), null, parameter);
    }

    /** A user's fans sticker tapped (book bid, sticker id and kind). This app has no sticker page, so the tap only logs. */
    public static void openStickerPage(Activity activity, String bid, String stickerId, int stickerType, int ctype,
                                       JumpActivityParameter parameter, String from) {
        Log.i("ReaderNavigator", "no sticker page for " + stickerId);
    }

    /**
     * Tells the server a reading of bookId begins; its answer is the id of the reading.
     */
    public static void beginRead(String bookId) {
        readId = null;
        RetrofitManager.getMessageService().getBeginRead(JsonUtils.json("BookId", bookId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BeginReadBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BeginReadBean bean) {
                        if (bean != null && bean.getResponse() != null) {
                            readId = bean.getResponse().getData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public static final String STORE_PAGE = "com.qq.reader.activity.NativeBookStoreFragmentActivity";

    /** Opens the store page that extras name (KEY_JUMP_PAGENAME, its arguments) on its screen. */
    public static void openPage(Activity activity, Bundle extras, JumpActivityParameter parameter) {
        openScreen(activity, STORE_PAGE, extras, parameter);
    }

    /** The page of the book bid, opened from a feed card (see openBookDetail); statParams and from are not read by it. */
    public static void goBookDetail(Activity activity, String bid, String statParams, String from,
                                    JumpActivityParameter parameter) {
        openBookDetail(activity, bid);
    }

    /** The academy's page of the book bid (see openBookDetail); statParams and origin are not read by it. */
    public static void openBookDetail(Activity activity, String statParams, String bid, int origin,
                                      JumpActivityParameter parameter) {
        openBookDetail(activity, bid);
    }

    /** The store's book rows: the academy's page of the book bid; statParams and alg are not read by it. */
    public static void openBookDetail(Activity activity, String bid, String statParams, String alg,
                                      JumpActivityParameter parameter) {
        openBookDetail(activity, bid);
    }

    /**
     * A book comment (tid, of kind ctype, on the book itemId) tapped: its page with its replies,
     * CommentDetailPage ("page_name_world_news_comment") by book and comment id.
     */
    public static void openCommentDetail(Activity activity, String tid, String ctype, String itemId, String alg,
                                         JumpActivityParameter parameter) {
        Bundle extras = new Bundle();
        extras.putString("KEY_JUMP_PAGENAME", "page_name_world_news_comment");
        extras.putLong("URL_BUILD_PERE_BOOK_ID", Long.parseLong(itemId));
        extras.putString("COMMENT_ID", tid);
        extras.putInt("CTYPE", Integer.parseInt(ctype));
        openPage(activity, extras, parameter);
    }

    /** A book comment's replies (tid, of kind ctype). This app has no such page, so this only logs. */
    public static void openCommentReplyList(Activity activity, String tid, String ctype, JumpActivityParameter parameter) {
        Log.i("ReaderNavigator", "no comment reply page for " + tid);
    }

    /**
     * A world-news pop-up tapped (book bid, the comment chapterId it tells of, its message and the
     * fund of its supporter): the comment's page, CommentDetailPage ("page_name_world_news_comment").
     */
    public static void goWorldNewsDetail(Activity activity, Long bid, String chapterId, String messageId, String supporter,
                                         JumpActivityParameter parameter) {
        Bundle extras = new Bundle();
        extras.putString("KEY_JUMP_PAGENAME", "page_name_world_news_comment");
        extras.putLong("URL_BUILD_PERE_BOOK_ID", bid);
        extras.putString("COMMENT_ID", chapterId);
        extras.putString("world_news_gid", messageId);
        extras.putString("world_news_fid", supporter);
        openPage(activity, extras, parameter);
    }

    /** An author's avatar tapped (their author-center id authorId): that person's page, as openUserCenter. */
    public static void openAuthorCenter(Activity activity, boolean author, String authorId, String icon, String name) {
        openUserCenter(activity, author, authorId, authorId, icon, name);
    }

    /**
     * A world-news treasure claimed on the book bid: the academy's page of that book. That page has
     * no place for the treasure (data), so it opens as openBookDetail.
     */
    public static void openBookDetailWithTreasure(Activity activity, String bid, String statParams,
                                                  com.qq.reader.module.worldnews.treasure.WorldNewsTreasureData data,
                                                  JumpActivityParameter parameter) {
        openBookDetail(activity, bid);
    }

    /** The help centre's answer qid: the reader's help page of that number, in its web page. */
    public static void openHelpCenterDetail(Activity activity, int qid, JumpActivityParameter parameter) {
        openLink(activity, UrlConfig.getHelperUrl(qid), null, null, parameter);
    }

    /**
     * The reader's message centre (mode 1 its interactions, 0 its notices). This app has no such
     * screen (its messages are the main screen's chat tab), so this only logs.
     */
    public static void openMessageCenter(Activity activity, int mode, JumpActivityParameter parameter) {
        Log.i("ReaderNavigator", "no message centre for mode " + mode);
    }
}
