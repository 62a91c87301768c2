// Stand-in for the bundled reader's own server (not served): each path the reader's tasks request,
// with what it reads and the answer its caller parses. Paths are UrlConfig's, relative to the host.
//
//   book/chapter?bid&cid             OnlineChapterDownloadTask: {code 0, chapterCount, chapterName, content};
//                                    a paid-only chapter the user may not read: code -3 (VIP chapter) or -6
//                                    (to be bought) with ReadOnline's pay fields (price, balance, priceText,
//                                    chapterNeedBuy, bookNeedBuy, chargePrice, discount…, resultInfo, and the user's
//                                    vouchers: voucherInfo{totalCount, usedCount, comment, otherAvailableCount,
//                                    billList[{value, billtypestr, billidstr (its limit)}] of those left}); past the last chapter
//                                    of a book still being written: -11; no such book/chapter: -2
//   book/intro?bid&cid&start&end     QueryBookIntroTask (BookInfo3's answer; "author" on top as well)
//   search?key&pageNo&nextstart&type  the store's search: SearchRoutes
//   book/needPay?bid                 BookNeedPayTask: code 0 all readable (download), 1 + paid (chapters paid)
//   book/userPaid?bid                CheckUserPaidTask: {code 0, paid}
//   book/rentBook?bid                RentBookTask: takes rentPrice from the balance, rents for rentDays: code 0;
//                                    not rentable / balance too low: code -1 / -2 with msg
//   user/balance?bid&type            QueryUserBalanceTask: {code 0, bookCoin, yuan, ticket, gift}
//   book/endPage/index?bid           VoteTypeQueryTask: {code 0, results:{TMR:{first,second,third}}}; closed: 8000
//   readover?bid&bookType            EndPageNetTask: {code 0, userinfo{nick,icon,uin}, readtime, bubble,
//                                    rank[{uid,nick,icon}] (readers who reached the end; this one joins),
//                                    mostlike{sname,bid,title,author,intro,discount} (another book, the one most
//                                    finished by readers)}
//   book/score?bid&score             UploadBookUserScoreTask: the user's rating (1-5 stars) of the book: code 0;
//                                    no such book or a score out of range: -1
//   book/chapter/clockIn?bid&uuid    ChapterClockInTask: {code 0, total, currentClockIn{bid,uuid,uid,index,
//                                    content,createTime,user{}}, medalInfo[2]}; once per user and chapter
//   [book/]chapter/clockInList?bid&uuid&cursor   the chapter's clock-ins: list answer (below) + "list" of records
//   book/chapter/clockInAgree?bid&uuid&clockInUid   ParaCommentClockInAgreeTask: code 0, 1 already agreed, -1 none
//   paraComment/createNote  POST {Cbid,Ccid,ChapterIndex,ChapterTitle,ParagraphOffset,CommentContent,
//                           SelectedContent}  NoteCreateTask: {"Response":{"Data":"<BizId>"}} (or Error)
//   paraComment/updateNote  POST {BizId,CommentContent}  NoteUpdateTask: same envelope
//   paraComment/updateOldNote?paraCmtId&startUuid&endUuid&startOffset&endOffset&paragraphOffset  {code}
//   paraComment/deleteNote  POST {BizId} (a note or a reply)  NoteDeleteTask: {code, Response{Data|Error}}
//   paraComment/fetchNotes?&bid&cursor&timeVersion  NotesFetchTask: the user's notes of the book changed after
//                           timeVersion (s): {"Response":{"Data":{List,Total,PageSize,PageNumber,Cursor,TimeVersion}}}
//   paraComment/noteInfo    POST {Cbid,ChapterIndex}  ParagraphNoteInfoTask: Data [{ParagraphOffset,Count}]
//   paraComment/noteContent?bid&cid&uuid&paragraphOffset   ParagraphNoteContentTask (its URL is NoteCache's):
//                           {code 0, data:[{cid,uuid,parapraph:{"<paragraphOffset>": list answer}}]}
//   paraComment/list  (query or JSON body: bid|Cbid, cid|ChapterIndex, uuid|note_uuid, paragraphOffset|
//                     ParagraphOffset|end_offset, cursor)  ParagraphCommentPage: {cursor, hasNext, cmr,
//                     permissions, "Response":{"Data":{List:[note records],PageSize,PageNumber,Total}}}
//   paraComment/detail?paraCmtId&topNoteId&op  GetParaCommentDetailTask: {code 0|-1 deleted, totalReply,
//                     isHaveNext, isHavePre, isShowChapter, cmr, permissions, noteInfo{note,user}, replyList};
//                     op 0 first page, 1 the page after reply paraCmtId, 2 the page before it
//   paraComment/praise?paraCmtId   ParaCommentPraiseTask: code 0 liked, 1 already liked, -1 no such comment
//   paraComment/reply, paraComment/secondPageReply  POST {repedId,repContent}: {code, msg, noteReply{…}}
//   paraComment/report?paraCmtId&reportType   ParaCommentReportTask: code 0, -1 no such comment
//   comment/actRank?prefer2&type    BookCommentActRankPage: the books of rank tab prefer2 (Book.favor) by their
//                                    activity, most first: the comments (public notes) on them and the replies to
//                                    those, made in the last week (type week), month (month) or ever (total):
//                                    {code 0, cid (the rank's id), activitylist[{bid,title,author,rank (the
//                                    activity),ctype}]} of those with any activity, at most RANK_SIZE
//   nativepage/comment/replistByIndex?gid|bid&commentid&index&next   CommentDetailPage: the comment world-news
//                                    message gid tells of (addWorldNews), else comment commentid of book bid:
//                                    {code 0, cmr, commentuid, replycount, cardlist[{type comment|gotodetail|replylist,
//                                    title}], comment{commentid,content,bid,btitle,agree,agreestatus,user},
//                                    gotodetail{title} (a message's page only: the link to the comment's own page),
//                                    replylist[{replyid,content,index (its floor),agree,user}]}; a user is the
//                                    book's author (authortype 1, centerAuthorId) when named as its author; a
//                                    user's KOL marks are "kols" [{id}]
//   comment/addReply?bid&replytype&commentid&replyid&signal&ctype  POST {content}  AddReplyTask: the user's reply
//                                    to the comment (replytype 1: to its reply replyid): {code 0, signal,
//                                    reply{as in replistByIndex's replylist}}; code -1 no such comment
//   worldNews/list?timestamp       GetWorldNewsTask: the world-news messages after timestamp (ms), a reward each
//                                    (addWorldNews): {code 0, messages[{billno, gid, mid, bid, bname, cid (the
//                                    comment it tells of), nick (who gave), num (coins), ctime, fid, count, icons}]}
//   stat/commit  POST one statistics record as JSON (StatisticsManager.commit; e.g. event_type 120, the read
//                time: readTime, bid, chapterReadTimeInfo): code 0, -1 not a JSON object; kept in requests()
// Lists of notes are newest first, replies oldest first; times are ms (CreateTime as "yyyy-MM-dd HH:mm:ss").
package standin.readerserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import standin.readerserver.ReaderServer.Request;

final class Routes {

    interface Handler {
        JsonObject handle(Request r);
    }

    /** Comments a list page holds, replies a detail page holds, notes a sync page holds. */
    static final int LIST_PAGE = 20;
    static final int REPLY_PAGE = 10;
    static final int SYNC_PAGE = 50;
    /** Books an activity rank lists. */
    static final int RANK_SIZE = 30;
    /** Clock-ins a user needs in a book for each of the two medals. */
    static final int[] MEDAL_AT = {1, 10};
    static final String[] MEDAL_NAMES = {"初次打卡", "打卡达人"};

    private final ReaderServer server;
    private final Map<String, Handler> handlers = new HashMap<>();

    Routes(ReaderServer server) {
        this.server = server;
        handlers.put("book/chapter", this::chapter);
        handlers.put("book/intro", this::intro);
        handlers.put("search", new SearchRoutes(server)::search);
        handlers.put("book/needPay", this::needPay);
        handlers.put("book/userPaid", this::userPaid);
        handlers.put("book/rentBook", this::rent);
        handlers.put("user/balance", this::balance);
        handlers.put("book/endPage/index", this::votes);
        handlers.put("readover", this::endPage);
        handlers.put("book/score", this::score);
        handlers.put("book/chapter/clockIn", this::clockIn);
        handlers.put("book/chapter/clockInList", this::clockInList);
        handlers.put("chapter/clockInList", this::clockInList);
        handlers.put("book/chapter/clockInAgree", this::clockInAgree);
        handlers.put("paraComment/createNote", this::createNote);
        handlers.put("paraComment/updateNote", this::updateNote);
        handlers.put("paraComment/updateOldNote", this::updateOldNote);
        handlers.put("paraComment/deleteNote", this::deleteNote);
        handlers.put("paraComment/fetchNotes", this::fetchNotes);
        handlers.put("paraComment/noteInfo", this::noteInfo);
        handlers.put("paraComment/noteContent", this::noteContent);
        handlers.put("paraComment/list", this::list);
        handlers.put("paraComment/detail", this::detail);
        handlers.put("paraComment/praise", this::praise);
        handlers.put("paraComment/reply", this::reply);
        handlers.put("paraComment/secondPageReply", this::reply);
        handlers.put("paraComment/report", this::report);
        handlers.put("comment/actRank", this::actRank);
        handlers.put("nativepage/comment/replistByIndex", this::worldNewsComment);
        handlers.put("comment/addReply", this::addReply);
        handlers.put("worldNews/list", this::worldNewsList);
        handlers.put("stat/commit", r -> r.json() != null ? code(0, "msg", "") : code(-1, "msg", "not a record"));
    }

    Handler find(String path) {
        return handlers.get(path);
    }

    // ---- reading and paying

    private JsonObject chapter(Request r) {
        Book book = server.book(r.longParam(-1, "bid"));
        int cid = (int) r.longParam(-1, "cid");
        if (book == null || cid < 1) {
            return code(-2, "message", "章节不存在");
        }
        Book.Chapter chapter = book.chapter(cid);
        if (chapter == null) {
            JsonObject o = book.finished ? code(-2, "message", "章节不存在") : code(-11, "message", "作者正在努力更新中");
            o.addProperty("chapterCount", book.chapters.size());
            return o;
        }
        User user = server.user();
        JsonObject o;
        if (user.mayRead(book, chapter)) {
            o = code(0, "message", "");
            o.addProperty("content", chapter.content);
        } else {
            boolean vipChapter = chapter.vip && !user.vip;
            o = code(vipChapter ? -3 : -6, "message", vipChapter ? "本章为VIP章节" : "本章需购买后阅读");
            int discounted = chapter.price * book.discount / 100;
            o.addProperty("chapterCode", String.valueOf(chapter.uuid));
            o.addProperty("chapterNeedBuy", true);
            o.addProperty("bookNeedBuy", !user.paidBooks.contains(book.id) && unpaid(book, user) > 1);
            o.addProperty("price", chapter.price);
            o.addProperty("originalPrice", chapter.price);
            o.addProperty("discountRate", book.discount);
            o.addProperty("discountPrice", book.discount < 100 ? discounted : 0);
            o.addProperty("balance", user.balance);
            o.addProperty("chargePrice", Math.max(0, discounted - user.balance));
            o.addProperty("priceText", discounted + "书币");
            o.addProperty("payInfoText", "本章" + discounted + "书币，余额" + user.balance + "书币");
            o.addProperty("voucherUsable", false);
            o.addProperty("freeRead", false);
            // the pay page's result info: no promotion events, no voucher, no ad unlock; the main button's pay event
            JsonObject resultInfo = new JsonObject();
            resultInfo.add("events", new JsonArray());
            resultInfo.add("payEvent", new JsonObject());
            o.add("resultInfo", resultInfo);
            if (!user.vouchers.isEmpty()) {
                o.add("voucherInfo", vouchers(user));
            }
        }
        o.addProperty("chapterCount", book.chapters.size());
        o.addProperty("chapterName", chapter.name);
        return o;
    }

    private static JsonObject vouchers(User user) {
        JsonObject info = new JsonObject();
        JsonArray bills = new JsonArray();
        int used = 0;
        synchronized (user) {
            for (Object[] v : user.vouchers) {
                if ((Boolean) v[3]) {
                    used++;
                    continue;
                }
                JsonObject bill = new JsonObject();
                bill.addProperty("value", (Integer) v[0]);
                bill.addProperty("billtypestr", (String) v[1]);
                bill.addProperty("billidstr", (String) v[2]);
                bills.add(bill);
            }
            info.addProperty("totalCount", user.vouchers.size());
        }
        info.addProperty("usedCount", used);
        info.addProperty("comment", "抵扣券可抵扣付费章节的书币");
        info.addProperty("otherAvailableCount", 0);
        info.add("billList", bills);
        return info;
    }

    /** Paid-only chapters of the book the user may not read. */
    private static int unpaid(Book book, User user) {
        int n = 0;
        for (Book.Chapter c : book.chapters) {
            if (!user.mayRead(book, c)) {
                n++;
            }
        }
        return n;
    }

    /** Paid-only chapters of the book the user has paid for (bought, the book bought, or rented). */
    private static int paid(Book book, User user) {
        int n = 0;
        for (Book.Chapter c : book.chapters) {
            if (c.isPaid() && user.mayRead(book, c)) {
                n++;
            }
        }
        return n;
    }

    private JsonObject intro(Request r) {
        Book book = server.book(r.longParam(-1, "bid"));
        if (book == null) {
            return code(-1, "msg", "书籍不存在");
        }
        User user = server.user();
        JsonObject o = code(0, "msg", "");
        o.addProperty("author", book.author);
        JsonObject b = new JsonObject();
        b.addProperty("id", book.id);
        b.addProperty("title", book.title);
        b.addProperty("author", book.author);
        b.addProperty("maxChapter", book.chapters.size());
        boolean vipBook = false;
        boolean free = true;
        JsonObject prices = new JsonObject();
        JsonArray chapters = new JsonArray();
        for (Book.Chapter c : book.chapters) {
            free &= !c.isPaid();
            vipBook |= c.vip;
            if (c.price > 0) {
                prices.addProperty(String.valueOf(c.cid), c.price);
            }
            JsonObject cj = new JsonObject();
            cj.addProperty("cid", c.cid);
            cj.addProperty("uuid", c.uuid);
            cj.addProperty("name", c.name);
            chapters.add(cj);
        }
        b.addProperty("free", free);
        b.addProperty("discount", book.discount);
        o.add("book", b);
        o.addProperty("payBook", !free);
        o.addProperty("bookStatus", book.finished ? 1 : 0);
        o.addProperty("monthlyPaid", user.vip);
        o.addProperty("endTime", user.rentEnd(book.id));
        JsonObject detail = new JsonObject();
        detail.addProperty("vipBook", vipBook);
        o.add("detail", detail);
        o.addProperty("status", free ? 0 : unpaid(book, user) == 0 ? 1 : 2);
        o.add("prices", prices);
        o.add("chapters", chapters);
        return o;
    }

    private JsonObject needPay(Request r) {
        Book book = server.book(r.longParam(-1, "bid"));
        if (book == null) {
            return code(-1, "msg", "书籍不存在");
        }
        User user = server.user();
        JsonObject o = code(unpaid(book, user) == 0 ? 0 : 1, "msg", "");
        o.addProperty("paid", paid(book, user));
        return o;
    }

    private JsonObject userPaid(Request r) {
        Book book = server.book(r.longParam(-1, "bid"));
        if (book == null) {
            return code(-1, "msg", "书籍不存在");
        }
        JsonObject o = code(0, "msg", "");
        o.addProperty("paid", paid(book, server.user()));
        return o;
    }

    private JsonObject rent(Request r) {
        Book book = server.book(r.longParam(-1, "bid"));
        User user = server.user();
        if (book == null || book.rentPrice <= 0) {
            return code(-1, "msg", "本书不支持租阅");
        }
        if (!user.hasRented(book.id)) {
            if (user.balance < book.rentPrice) {
                return code(-2, "msg", "余额不足，请充值");
            }
            user.balance -= book.rentPrice;
            user.rentEnd.put(book.id, System.currentTimeMillis() + book.rentDays * 86_400_000L);
        }
        JsonObject o = code(0, "msg", "租书成功");
        o.addProperty("endTime", user.rentEnd(book.id));
        return o;
    }

    private JsonObject balance(Request r) {
        JsonObject o = code(0, "msg", "");
        o.addProperty("bookCoin", server.user().balance);
        o.addProperty("yuan", 0);
        o.addProperty("ticket", 0);
        o.addProperty("gift", 0);
        return o;
    }

    // ---- end page and votes

    private JsonObject votes(Request r) {
        Book book = server.book(r.longParam(-1, "bid"));
        if (book == null) {
            return code(-1, "msg", "书籍不存在");
        }
        if (book.voteClosed) {
            return code(8000, "msg", "投票已结束");
        }
        JsonObject tmr = new JsonObject();
        tmr.addProperty("first", book.votes[0]);
        tmr.addProperty("second", book.votes[1]);
        tmr.addProperty("third", book.votes[2]);
        JsonObject results = new JsonObject();
        results.add("TMR", tmr);
        JsonObject o = code(0, "msg", "");
        o.add("results", results);
        return o;
    }

    private JsonObject actRank(Request r) {
        String favor = r.param("prefer2");
        String type = r.param("type");
        long days = "month".equals(type) ? 30 : "total".equals(type) ? -1 : 7;
        long since = days < 0 ? Long.MIN_VALUE : System.currentTimeMillis() - days * 86_400_000L;
        Map<Long, Integer> activity = new HashMap<>();
        for (Note note : server.notes.values()) {
            if (!note.isComment()) {
                continue;
            }
            int count = note.createTime >= since ? 1 : 0;
            for (Note.Reply reply : note.replies) {
                count += reply.createTime >= since ? 1 : 0;
            }
            activity.merge(note.bookId, count, Integer::sum);
        }
        List<Book> ranked = new ArrayList<>();
        for (Book book : server.books.values()) {
            if (String.valueOf(book.favor).equals(favor == null ? "1" : favor) && activity.getOrDefault(book.id, 0) > 0) {
                ranked.add(book);
            }
        }
        ranked.sort(Comparator.comparing((Book b) -> -activity.get(b.id)).thenComparing(b -> b.id));
        JsonArray list = new JsonArray();
        for (Book book : ranked.subList(0, Math.min(RANK_SIZE, ranked.size()))) {
            JsonObject e = new JsonObject();
            e.addProperty("bid", book.id);
            e.addProperty("title", book.title);
            e.addProperty("author", book.author);
            e.addProperty("rank", activity.get(book.id));
            e.addProperty("ctype", 0);
            list.add(e);
        }
        JsonObject o = code(0, "msg", "");
        o.addProperty("cid", "actrank_" + favor + "_" + (type == null ? "week" : type));
        o.add("activitylist", list);
        return o;
    }

    /**
     * The comment a world-news message (gid) tells of, with its replies from floor index (the comment
     * is floor 1, its first reply floor 2), at most next of them; code -1 for a message of no comment.
     */
    private JsonObject worldNewsComment(Request r) {
        ReaderServer.WorldNews news = server.worldNews.get(r.param("gid"));
        String noteId = r.param("gid") != null ? (news == null ? null : news.noteId) : r.param("commentid");
        Note note = noteId == null ? null : server.note(noteId);
        if (note == null || (news == null && note.bookId != r.longParam(0, "bid"))) {
            return code(-1, "msg", "no such comment");
        }
        Book book = server.book(note.bookId);
        JsonObject comment = new JsonObject();
        comment.addProperty("commentid", note.id);
        comment.addProperty("content", note.content);
        comment.addProperty("bid", note.bookId);
        comment.addProperty("btitle", book == null ? "" : book.title);
        comment.addProperty("createtime", note.createTime);
        comment.addProperty("agree", note.likes.size());
        comment.addProperty("agreestatus", note.likes.contains(server.currentUser) ? 0 : -1);
        comment.add("user", userJson(note.userId, book));
        int index = (int) r.longParam(2, "index");
        int next = (int) r.longParam(20, "next");
        JsonArray replies = new JsonArray();
        for (int floor = index; floor - 2 < note.replies.size() && floor < index + next; floor++) {
            replies.add(floorJson(note, floor));
        }
        JsonArray cards = new JsonArray();
        for (String type : news != null ? new String[] {"comment", "gotodetail", "replylist"} : new String[] {"comment", "replylist"}) {
            JsonObject card = new JsonObject();
            card.addProperty("type", type);
            card.addProperty("title", "全部回复");
            cards.add(card);
        }
        JsonObject o = code(0, "msg", "");
        if (news != null) {
            JsonObject link = new JsonObject();
            link.addProperty("title", "查看《" + (book == null ? "" : book.title) + "》书评详情（" + note.replies.size() + "条回复）");
            o.add("gotodetail", link);
        }
        o.addProperty("commentuid", note.userId);
        o.addProperty("replycount", note.replies.size());
        o.add("cardlist", cards);
        o.add("comment", comment);
        o.add("replylist", replies);
        return o;
    }

    /** The reply at floor (the comment is floor 1, its first reply floor 2) as the comment's page lists it. */
    private JsonObject floorJson(Note note, int floor) {
        Note.Reply reply = note.replies.get(floor - 2);
        JsonObject e = new JsonObject();
        e.addProperty("replyid", reply.id);
        e.addProperty("commentid", note.id);
        e.addProperty("bid", note.bookId);
        e.addProperty("content", reply.content);
        e.addProperty("createtime", reply.createTime);
        e.addProperty("index", floor);
        e.addProperty("agree", reply.likes.size());
        e.add("user", userJson(reply.userId, server.book(note.bookId)));
        return e;
    }

    /** The user's reply to comment commentid (replytype 1: to its reply replyid), stored as the comment's last floor. */
    private JsonObject addReply(Request r) {
        Note note = server.note(text(r.param("commentid")));
        String content = text(r.param("content")).trim();
        if (note == null) {
            return code(-1, "message", "评论已删除");
        }
        if (content.isEmpty()) {
            return code(-1, "message", "回复内容不能为空");
        }
        String replied = r.longParam(0, "replytype") == 1 ? text(r.param("replyid")) : note.id;
        note.replies.add(new Note.Reply(server.newId(), replied, server.currentUser, content, System.currentTimeMillis()));
        JsonObject o = code(0, "message", "");
        o.addProperty("signal", text(r.param("signal")));
        o.add("reply", floorJson(note, note.replies.size() + 1));
        return o;
    }

    /** The world-news messages made after the timestamp, oldest first. */
    private JsonObject worldNewsList(Request r) {
        long after = r.longParam(0, "timestamp");
        JsonArray messages = new JsonArray();
        for (ReaderServer.WorldNews news : server.worldNews.values()) {
            Note note = server.note(news.noteId);
            if (news.time <= after || note == null) {
                continue;
            }
            Book book = server.book(note.bookId);
            User user = server.user(note.userId);
            JsonObject e = new JsonObject();
            e.addProperty("billno", news.gid);
            e.addProperty("gid", news.gid);
            e.addProperty("mid", news.time);
            e.addProperty("bid", note.bookId);
            e.addProperty("bname", book == null ? "" : book.title);
            e.addProperty("cid", note.id);
            e.addProperty("nick", user == null ? "" : user.nickname);
            e.addProperty("num", news.coins);
            e.addProperty("ctime", news.time);
            e.addProperty("fid", "");
            e.addProperty("count", 0);
            e.addProperty("icons", "");
            messages.add(e);
        }
        JsonObject o = code(0, "msg", "");
        o.add("messages", messages);
        return o;
    }

    private JsonObject endPage(Request r) {
        Book book = server.book(r.longParam(-1, "bid"));
        if (book == null) {
            return code(-1, "msg", "书籍不存在");
        }
        User user = server.user();
        if (!book.finishedReaders.contains(user.uid)) {
            book.finishedReaders.add(user.uid);
        }
        JsonObject o = code(0, "msg", "");
        JsonObject info = new JsonObject();
        info.addProperty("nick", user.nickname);
        info.addProperty("icon", user.icon);
        info.addProperty("uin", String.valueOf(user.uid));
        o.add("userinfo", info);
        o.addProperty("readtime", book.readMinutes);
        o.addProperty("bubble", "");
        JsonArray rank = new JsonArray();
        for (long uid : book.finishedReaders) {
            User u = server.user(uid);
            JsonObject e = new JsonObject();
            e.addProperty("uid", uid);
            e.addProperty("nick", u == null ? "" : u.nickname);
            e.addProperty("icon", u == null ? "" : u.icon);
            rank.add(e);
        }
        o.add("rank", rank);
        // the book most readers of this one finished as well (another of the store's books)
        Book liked = null;
        synchronized (server) {
            for (Book other : server.books.values()) {
                if (other != book && (liked == null || other.finishedReaders.size() > liked.finishedReaders.size())) {
                    liked = other;
                }
            }
        }
        if (liked != null) {
            JsonObject mostLike = new JsonObject();
            mostLike.addProperty("sname", "读过这本书的人还喜欢");
            mostLike.addProperty("bid", liked.id);
            mostLike.addProperty("title", liked.title);
            mostLike.addProperty("author", liked.author);
            mostLike.addProperty("intro", liked.chapters.isEmpty() ? "" : liked.chapters.get(0).content);
            mostLike.addProperty("discount", liked.discount);
            o.add("mostlike", mostLike);
        }
        return o;
    }

    private JsonObject score(Request r) {
        Book book = server.book(r.longParam(-1, "bid"));
        float score;
        try {
            score = Float.parseFloat(r.param("score"));
        } catch (RuntimeException e) {
            score = 0;
        }
        if (book == null || score < 1 || score > 5) {
            return code(-1, "msg", "评分无效");
        }
        synchronized (book) {
            book.scores.put(server.user().uid, score);
        }
        return code(0, "msg", "");
    }

    // ---- chapter clock-in

    private JsonObject clockIn(Request r) {
        Book book = server.book(r.longParam(-1, "bid"));
        long uuid = r.longParam(-1, "uuid");
        Book.Chapter chapter = book == null ? null : book.chapterByUuid(uuid);
        if (chapter == null) {
            return code(-1, "msg", "章节不存在");
        }
        User user = server.user();
        List<ClockIn> chapterClockIns = server.clockIns(book.id, uuid);
        ClockIn mine = null;
        for (ClockIn c : chapterClockIns) {
            if (c.userId == user.uid) {
                mine = c;
            }
        }
        boolean created = mine == null;
        if (created) {
            mine = new ClockIn(server.newId(), book.id, uuid, user.uid, chapterClockIns.size() + 1, chapter.name,
                    System.currentTimeMillis());
            server.clockIns.add(mine);
            chapterClockIns.add(mine);
        }
        int inBook = 0;
        for (ClockIn c : server.clockIns) {
            if (c.bookId == book.id && c.userId == user.uid) {
                inBook++;
            }
        }
        JsonObject o = code(0, "msg", "");
        o.addProperty("total", chapterClockIns.size());
        o.add("currentClockIn", clockInRecord(mine));
        JsonArray medals = new JsonArray();
        for (int i = 0; i < MEDAL_AT.length; i++) {
            JsonObject m = new JsonObject();
            m.addProperty("medalId", i + 1);
            m.addProperty("name", MEDAL_NAMES[i]);
            m.addProperty("intro", "在本书打卡" + MEDAL_AT[i] + "章");
            m.addProperty("icon", "");
            m.addProperty("progress", Math.min(inBook, MEDAL_AT[i]) + "/" + MEDAL_AT[i]);
            m.addProperty("isHas", inBook >= MEDAL_AT[i] ? 1 : 0);
            m.addProperty("isCurrentHas", created && inBook == MEDAL_AT[i] ? 1 : 0);
            medals.add(m);
        }
        o.add("medalInfo", medals);
        return o;
    }

    private JsonObject clockInRecord(ClockIn c) {
        JsonObject o = new JsonObject();
        o.addProperty("paraCmtId", c.id);
        o.addProperty("bid", c.bookId);
        o.addProperty("uuid", c.chapterUuid);
        o.addProperty("uid", c.userId);
        o.addProperty("index", c.index);
        o.addProperty("content", c.content);
        o.addProperty("createTime", c.createTime);
        o.addProperty("agree", c.agrees.size());
        o.addProperty("isAgree", c.agrees.contains(server.currentUser) ? 1 : 0);
        o.add("user", userJson(c.userId));
        return o;
    }

    private JsonObject clockInList(Request r) {
        long bid = r.longParam(-1, "bid");
        List<ClockIn> all = server.clockIns(bid, r.longParam(-1, "uuid"));
        int from = (int) Math.max(0, r.longParam(0, "cursor"));
        int to = Math.min(all.size(), from + LIST_PAGE);
        JsonArray records = new JsonArray();
        JsonArray rows = new JsonArray();
        for (int i = from; i < to; i++) {
            ClockIn c = all.get(i);
            records.add(clockInRecord(c));
            JsonObject row = new JsonObject();
            User u = server.user(c.userId);
            row.addProperty("BizId", c.id);
            row.addProperty("Cbid", String.valueOf(c.bookId));
            row.addProperty("UserId", String.valueOf(c.userId));
            row.addProperty("UserName", u == null ? "" : u.nickname);
            row.addProperty("HeadImg", u == null ? "" : u.icon);
            row.addProperty("ParagraphOffset", 0);
            row.addProperty("CommentContent", c.content);
            row.addProperty("CreateTime", time(c.createTime));
            rows.add(row);
        }
        JsonObject o = page(rows, from, to, all.size());
        o.addProperty("code", 0);
        o.add("list", records);
        return o;
    }

    private JsonObject clockInAgree(Request r) {
        long bid = r.longParam(-1, "bid");
        long uid = r.longParam(-1, "clockInUid");
        for (ClockIn c : server.clockIns(bid, r.longParam(-1, "uuid"))) {
            if (c.userId == uid) {
                return code(c.agrees.add(server.currentUser) ? 0 : 1, "msg", "");
            }
        }
        return code(-1, "msg", "打卡不存在");
    }

    // ---- notes

    private JsonObject createNote(Request r) {
        long bid = r.longParam(-1, "Cbid");
        if (bid <= 0) {
            return error("InvalidParameter", "参数错误");
        }
        Note note = new Note(server.newId(), bid, server.currentUser, System.currentTimeMillis());
        note.ccid = r.longParam(0, "Ccid");
        note.chapterIndex = (int) r.longParam(0, "ChapterIndex");
        note.chapterTitle = text(r.param("ChapterTitle"));
        note.paragraphOffset = (int) r.longParam(0, "ParagraphOffset");
        note.content = text(r.param("CommentContent"));
        note.selectedContent = text(r.param("SelectedContent"));
        server.notes.put(note.id, note);
        return envelope(new JsonPrimitive(note.id));
    }

    private JsonObject updateNote(Request r) {
        Note note = server.notes.get(text(r.param("BizId")));
        if (note == null) {
            return error("ResourceNotFound", "笔记不存在");
        }
        if (note.userId != server.currentUser) {
            return error("UnauthorizedOperation", "不能修改他人的笔记");
        }
        note.content = text(r.param("CommentContent"));
        note.updateTime = System.currentTimeMillis();
        return envelope(new JsonPrimitive(note.id));
    }

    private JsonObject updateOldNote(Request r) {
        Note note = server.notes.get(text(r.param("paraCmtId")));
        if (note == null || note.userId != server.currentUser) {
            return code(-1, "msg", "笔记不存在");
        }
        note.startUuid = r.longParam(note.startUuid, "startUuid");
        note.endUuid = r.longParam(note.endUuid, "endUuid");
        note.startOffset = r.longParam(note.startOffset, "startOffset");
        note.endOffset = r.longParam(note.endOffset, "endOffset");
        note.paragraphOffset = (int) r.longParam(note.paragraphOffset, "paragraphOffset");
        note.updateTime = System.currentTimeMillis();
        return code(0, "msg", "");
    }

    private JsonObject deleteNote(Request r) {
        String id = text(r.param("BizId"));
        Note note = server.notes.get(id);
        JsonObject o;
        if (note != null && note.userId == server.currentUser) {
            server.notes.remove(id);
            o = envelope(new JsonPrimitive(id));
        } else {
            Note.Reply reply = note == null ? findReply(id) : null;
            if (reply != null && reply.userId == server.currentUser) {
                noteOf(reply).replies.remove(reply);
                o = envelope(new JsonPrimitive(id));
            } else {
                o = error(note == null && reply == null ? "ResourceNotFound" : "UnauthorizedOperation", "删除失败");
                o.addProperty("code", -1);
                return o;
            }
        }
        o.addProperty("code", 0);
        return o;
    }

    private JsonObject fetchNotes(Request r) {
        long bid = r.longParam(-1, "bid");
        long since = r.longParam(0, "timeVersion") * 1000;
        List<Note> mine = new ArrayList<>();
        long latest = 0;
        for (Note n : server.notes.values()) {
            if (n.bookId == bid && n.userId == server.currentUser) {
                latest = Math.max(latest, n.updateTime);
                if (n.updateTime > since) {
                    mine.add(n);
                }
            }
        }
        int from = (int) Math.max(0, r.longParam(0, "cursor"));
        int to = Math.min(mine.size(), from + SYNC_PAGE);
        JsonArray rows = new JsonArray();
        for (int i = from; i < to; i++) {
            rows.add(noteRecord(mine.get(i)));
        }
        JsonObject data = new JsonObject();
        data.add("List", rows);
        data.addProperty("Total", mine.size());
        data.addProperty("PageSize", SYNC_PAGE);
        data.addProperty("PageNumber", from / SYNC_PAGE + 1);
        data.addProperty("Cursor", to < mine.size() ? String.valueOf(to) : "");
        data.addProperty("TimeVersion", latest / 1000);
        return envelope(data);
    }

    private JsonObject noteInfo(Request r) {
        long bid = r.longParam(-1, "Cbid");
        int chapterIndex = (int) r.longParam(-1, "ChapterIndex");
        TreeMap<Integer, Integer> counts = new TreeMap<>();
        for (Note n : server.notes.values()) {
            if (n.bookId == bid && n.chapterIndex == chapterIndex && n.isComment()) {
                counts.merge(n.paragraphOffset, 1, Integer::sum);
            }
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<Integer, Integer> e : counts.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("ParagraphOffset", e.getKey());
            row.addProperty("Count", e.getValue());
            data.add(row);
        }
        return envelope(data);
    }

    private JsonObject noteContent(Request r) {
        long bid = r.longParam(-1, "bid", "Cbid");
        int cid = (int) r.longParam(-1, "cid", "ChapterIndex");
        long uuid = r.longParam(-1, "uuid", "Ccid");
        int para = (int) r.longParam(-1, "paragraphOffset", "ParagraphOffset");
        List<Note> comments = comments(bid, cid, -1, para);
        JsonObject paragraphs = new JsonObject();
        paragraphs.add(String.valueOf(para), page(comments, 0));
        JsonObject entry = new JsonObject();
        entry.addProperty("cid", cid);
        entry.addProperty("uuid", uuid);
        entry.add("parapraph", paragraphs);
        JsonArray data = new JsonArray();
        data.add(entry);
        JsonObject o = code(0, "msg", "");
        o.add("data", data);
        return o;
    }

    // ---- paragraph comments

    private JsonObject list(Request r) {
        long bid = r.longParam(-1, "bid", "Cbid", "bookrealid");
        int cid = (int) r.longParam(-1, "cid", "ChapterIndex");
        long uuid = r.longParam(-1, "uuid", "note_uuid", "Ccid");
        int para = (int) r.longParam(-1, "paragraphOffset", "ParagraphOffset", "end_offset");
        return page(comments(bid, cid, uuid, para), (int) Math.max(0, r.longParam(0, "cursor")));
    }

    /** The book's comments, newest first, in a chapter (number or uuid) and paragraph unless these are -1. */
    private List<Note> comments(long bid, int cid, long uuid, int para) {
        List<Note> list = new ArrayList<>();
        for (Note n : server.notes.values()) {
            if (n.bookId == bid && n.isComment() && (cid < 0 || n.chapterIndex == cid)
                    && (uuid < 0 || n.ccid == uuid) && (para < 0 || n.paragraphOffset == para)) {
                list.add(n);
            }
        }
        list.sort(Comparator.comparingLong((Note n) -> n.createTime).thenComparing(n -> Long.parseLong(n.id))
                .reversed());
        return list;
    }

    private JsonObject page(List<Note> comments, int from) {
        int to = Math.min(comments.size(), from + LIST_PAGE);
        JsonArray rows = new JsonArray();
        for (int i = from; i < to; i++) {
            rows.add(noteRecord(comments.get(i)));
        }
        return page(rows, from, to, comments.size());
    }

    /** A list answer: cursor/hasNext on top, the rows in the RespRootDTO envelope. */
    private JsonObject page(JsonArray rows, int from, int to, int total) {
        JsonObject data = new JsonObject();
        data.add("List", rows);
        data.addProperty("PageSize", LIST_PAGE);
        data.addProperty("PageNumber", from / LIST_PAGE + 1);
        data.addProperty("Total", total);
        JsonObject o = envelope(data);
        o.addProperty("cursor", to < total ? String.valueOf(to) : "");
        o.addProperty("hasNext", to < total ? 1 : 0);
        o.addProperty("cmr", 0);
        o.addProperty("permissions", 0);
        return o;
    }

    private JsonObject noteRecord(Note n) {
        User u = server.user(n.userId);
        JsonObject o = new JsonObject();
        o.addProperty("BizId", n.id);
        o.addProperty("Cbid", String.valueOf(n.bookId));
        o.addProperty("Ccid", String.valueOf(n.ccid));
        o.addProperty("ChapterIndex", n.chapterIndex);
        o.addProperty("ChapterTitle", n.chapterTitle);
        o.addProperty("ParagraphOffset", n.paragraphOffset);
        o.addProperty("CommentContent", n.content);
        o.addProperty("SelectedContent", n.selectedContent);
        o.addProperty("StartUuid", n.startUuid);
        o.addProperty("EndUuid", n.endUuid);
        o.addProperty("StartOffset", n.startOffset);
        o.addProperty("EndOffset", n.endOffset);
        o.addProperty("UserId", String.valueOf(n.userId));
        o.addProperty("UserName", u == null ? "" : u.nickname);
        o.addProperty("HeadImg", u == null ? "" : u.icon);
        o.addProperty("CreateTime", time(n.createTime));
        o.addProperty("UpdateTime", time(n.updateTime));
        return o;
    }

    private JsonObject detail(Request r) {
        String id = text(r.param("paraCmtId"));
        Note note = server.notes.get(text(r.param("topNoteId")));
        Note.Reply cursor = findReply(id);
        if (note == null) {
            note = server.notes.get(id);
        }
        if (note == null && cursor != null) {
            note = noteOf(cursor);
        }
        if (note == null) {
            return code(-1, "msg", "想法已删除");
        }
        int op = (int) r.longParam(0, "op");
        List<Note.Reply> replies = note.replies;
        int at = cursor == null ? -1 : replies.indexOf(cursor);
        int from;
        int to;
        if (op == 1 && at >= 0) {
            from = at + 1;
            to = Math.min(replies.size(), from + REPLY_PAGE);
        } else if (op == 2 && at >= 0) {
            to = at;
            from = Math.max(0, to - REPLY_PAGE);
        } else {
            from = 0;
            to = Math.min(replies.size(), REPLY_PAGE);
        }
        JsonObject o = code(0, "msg", "");
        o.addProperty("cmr", 0);
        o.addProperty("permissions", 0);
        Book book = server.book(note.bookId);
        Book.Chapter chapter = book == null ? null : book.chapter(note.chapterIndex);
        o.addProperty("isShowChapter", chapter != null && server.user().mayRead(book, chapter) ? 1 : 0);
        o.addProperty("isHaveNext", to < replies.size() ? 1 : 0);
        o.addProperty("isHavePre", from > 0 ? 1 : 0);
        o.addProperty("totalReply", replies.size());
        JsonObject info = new JsonObject();
        info.add("note", noteJson(note, book));
        info.add("user", userJson(note.userId));
        o.add("noteInfo", info);
        JsonArray list = new JsonArray();
        for (int i = from; i < to; i++) {
            list.add(replyJson(note, replies.get(i), "isVisitor"));
        }
        o.add("replyList", list);
        return o;
    }

    private JsonObject noteJson(Note n, Book book) {
        JsonObject o = new JsonObject();
        o.addProperty("id", n.id);
        o.addProperty("bid", n.bookId);
        o.addProperty("bookName", book == null ? "" : book.title);
        o.addProperty("cid", n.chapterIndex);
        o.addProperty("uuid", n.ccid);
        o.addProperty("uuidName", n.chapterTitle);
        o.addProperty("uid", n.userId);
        o.addProperty("noteContent", n.content);
        o.addProperty("lineContent", n.selectedContent);
        o.addProperty("paragraphOffset", n.paragraphOffset);
        o.addProperty("startUuid", n.startUuid);
        o.addProperty("startOffset", n.startOffset);
        o.addProperty("endOffset", n.endOffset);
        o.addProperty("pub", n.isComment() ? 1 : 0);
        o.addProperty("agree", n.likes.size());
        o.addProperty("agreeStr", String.valueOf(n.likes.size()));
        o.addProperty("isAgree", n.likes.contains(server.currentUser) ? 1 : 0);
        o.addProperty("replyCount", n.replies.size());
        o.addProperty("replyCountStr", String.valueOf(n.replies.size()));
        o.addProperty("createTime", n.createTime);
        o.addProperty("createTimeStr", time(n.createTime));
        o.addProperty("isVisitor", n.userId == server.currentUser ? 0 : 1);
        return o;
    }

    /** A reply as the detail page lists it (visitorKey "isVisitor") or a reply answer returns it ("isVisiter"). */
    private JsonObject replyJson(Note note, Note.Reply r, String visitorKey) {
        JsonObject o = new JsonObject();
        o.addProperty("paraCmtId", r.id);
        o.addProperty(visitorKey, r.userId == server.currentUser ? 0 : 1);
        o.addProperty("agree", r.likes.size());
        o.addProperty("agreeStr", String.valueOf(r.likes.size()));
        o.addProperty("isAgree", r.likes.contains(server.currentUser) ? 1 : 0);
        o.addProperty("createTime", r.createTime);
        o.addProperty("createTimeStr", time(r.createTime));
        o.addProperty("originalContent", r.content);
        o.add("originalUser", userJson(r.userId));
        int replyCount = 0;
        for (Note.Reply other : note.replies) {
            if (other.repliedId.equals(r.id)) {
                replyCount++;
            }
        }
        o.addProperty("replyCount", replyCount);
        o.addProperty("replyCountStr", String.valueOf(replyCount));
        Note.Reply replied = note.reply(r.repliedId);
        o.addProperty("noteLevel", replied == null ? 1 : 2);
        if (replied == null) {
            o.addProperty("replyOriginalContent", note.content);
            o.add("replyOriginalUser", userJson(note.userId));
        } else {
            o.addProperty("replyOriginalContent", replied.content);
            o.add("replyOriginalUser", userJson(replied.userId));
            Note.Reply above = note.reply(replied.repliedId);
            o.add("replyRepliedOriginalUser", userJson(above == null ? note.userId : above.userId));
        }
        return o;
    }

    private JsonObject praise(Request r) {
        String id = text(r.param("paraCmtId"));
        Note note = server.notes.get(id);
        Note.Reply reply = note == null ? findReply(id) : null;
        if (note == null && reply == null) {
            return code(-1, "msg", "想法已删除");
        }
        boolean added = (note != null ? note.likes : reply.likes).add(server.currentUser);
        return code(added ? 0 : 1, "msg", "");
    }

    private JsonObject reply(Request r) {
        String repliedId = text(r.param("repedId"));
        String content = text(r.param("repContent")).trim();
        Note note = server.notes.get(repliedId);
        Note.Reply replied = note == null ? findReply(repliedId) : null;
        if (replied != null) {
            note = noteOf(replied);
        }
        if (note == null) {
            return code(-1, "msg", "想法已删除");
        }
        if (content.isEmpty()) {
            return code(-106, "msg", "参数错误");
        }
        Note.Reply reply = new Note.Reply(server.newId(), repliedId, server.currentUser, content,
                System.currentTimeMillis());
        note.replies.add(reply);
        JsonObject o = code(0, "msg", "");
        o.add("noteReply", replyJson(note, reply, "isVisiter"));
        return o;
    }

    private JsonObject report(Request r) {
        String id = text(r.param("paraCmtId"));
        int type = (int) r.longParam(0, "reportType");
        Note note = server.notes.get(id);
        Note.Reply reply = note == null ? findReply(id) : null;
        if (note == null && reply == null) {
            return code(-1, "msg", "想法已删除");
        }
        (note != null ? note.reports : reply.reports).add(type);
        server.reports.add(id + ":" + type + ":" + server.currentUser);
        return code(0, "msg", "");
    }

    private Note.Reply findReply(String id) {
        for (Note n : server.notes.values()) {
            Note.Reply r = n.reply(id);
            if (r != null) {
                return r;
            }
        }
        return null;
    }

    private Note noteOf(Note.Reply reply) {
        for (Note n : server.notes.values()) {
            if (n.replies.contains(reply)) {
                return n;
            }
        }
        return null;
    }

    // ---- answers

    private JsonObject userJson(long uid) {
        User u = server.user(uid);
        JsonObject o = new JsonObject();
        o.addProperty("uid", uid);
        o.addProperty("nickname", u == null ? "" : u.nickname);
        o.addProperty("icon", u == null ? "" : u.icon);
        o.addProperty("isauthor", 0);
        o.addProperty("admin", 0);
        o.addProperty("isBanned", 0);
        if (u != null && u.kols.length > 0) {
            JsonArray kols = new JsonArray();
            for (int id : u.kols) {
                JsonObject kol = new JsonObject();
                kol.addProperty("id", id);
                kols.add(kol);
            }
            o.add("kols", kols);
        }
        return o;
    }

    /** As userJson, marked as the book's author (authortype, centerAuthorId: the uid) when the book names the user so. */
    private JsonObject userJson(long uid, Book book) {
        JsonObject o = userJson(uid);
        User u = server.user(uid);
        if (u != null && book != null && u.nickname.equals(book.author)) {
            o.addProperty("isauthor", 1);
            o.addProperty("authortype", 1);
            o.addProperty("centerAuthorId", String.valueOf(uid));
        }
        return o;
    }

    private static JsonObject code(int code, String messageKey, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty(messageKey, message);
        return o;
    }

    /** The zx envelope the note tasks' callers read: {"Response":{"Data":…,"RequestId":…}}. */
    private static JsonObject envelope(JsonElement data) {
        JsonObject response = new JsonObject();
        response.add("Data", data);
        response.addProperty("RequestId", UUID.randomUUID().toString());
        JsonObject o = new JsonObject();
        o.add("Response", response);
        return o;
    }

    private static JsonObject error(String code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("Code", code);
        error.addProperty("Message", message);
        JsonObject response = new JsonObject();
        response.add("Error", error);
        response.addProperty("RequestId", UUID.randomUUID().toString());
        JsonObject o = new JsonObject();
        o.add("Response", response);
        return o;
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    private static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }
}
