/*
 * Turns each JSON section of a comment detail response into cards on the page, choosing the card
 * kind by the section's "type": the comment itself, link cards, a score card, the paged reply list
 * or the hot reply list. The comment section also fills page fields such as book id, book name,
 * reply count and the comment ids in commentInfo. The link card section copies these fields, so it
 * gets real values only when the comment section was parsed first. buildRequestUrl builds the
 * request and records the fund id that the comment card later reads. copyFrom carries the page
 * state into another instance.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.qq.reader.R;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.card.impl.BookClubTitleCard;
import com.qq.reader.module.bookstore.qnative.card.impl.BookClubWorldNewsCommentDetailCard;
import com.qq.reader.module.bookstore.qnative.card.impl.BookScoreCard;
import com.qq.reader.module.bookstore.qnative.card.impl.CommentLinkCard;
import com.qq.reader.module.bookstore.qnative.card.impl.CommentSpecLinkCard;
import com.qq.reader.module.bookstore.qnative.card.impl.MyFavorEmptyCard;
import com.qq.reader.module.bookstore.qnative.fragment.NativePageFragmentOfWorldNewsComment;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.sns.reply.card.CommonReplyCard;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentDetailPage
  extends BaseCommentPage
{
  public String pageTitle;
  /**
   * Set from the "world_news_fid" bundle extra in buildRequestUrl, empty when absent; a non-empty
   * value switches the comment card to the fund style.
   */
  public String worldNewsFid;
  public boolean hasMore;

  public CommentDetailPage(Bundle bundle)
  {
    super(bundle);
  }

  public void setHasMore(boolean hasMore)
  {
    this.hasMore = hasMore;
  }

  public void setPageTitle(String pageTitle)
  {
    this.pageTitle = pageTitle;
  }

  @Override
  public void parseCardData(JSONObject pageJson, JSONObject dataJson)
  {
    // A code of -1 means the content is gone: an empty-state card replaces all parsing, and it is
    // added only while the page has no cards yet, so repeated sections give one empty card.
    if (dataJson.optInt("code") == -1)
    {
      MyFavorEmptyCard emptyCard = new MyFavorEmptyCard(this, "MyFavourEmpty");
      emptyCard.setText("内容不存在或已删除");
      emptyCard.setImage(R.drawable.empty04);
      if (this.cards.size() == 0) {
        this.cards.add(emptyCard);
      }
      return;
    }
    String type;
    try
    {
      this.commentMode = dataJson.optInt("cmr");
      this.permissions = dataJson.optLong("permissions");
      this.topLimit = dataJson.optInt("toplimit");
      this.commentUid = dataJson.optString("commentuid");
      // getString throws JSONException when "type" is missing, and the catch below turns that into
      // a silent return with no card added; the getInt reads of "replycount" fail the same way.
      type = pageJson.getString("type");
      // Matching runs on the lower-cased type, so "score" and "replylist" match in any case, while
      // the section's own data is still read under the type as sent.
      String lowerType = type.toLowerCase();
      dataJson.optJSONObject("activity");
      if ("comment".equalsIgnoreCase(lowerType))
      {
        BookClubWorldNewsCommentDetailCard detailCard = new BookClubWorldNewsCommentDetailCard(this, "BookClubTopicCard", this.arguments);
        detailCard.setIsFundStyle(!TextUtils.isEmpty(this.worldNewsFid));
        detailCard.setUILevel(BaseCommentPage.UI_LEVEL_COMMENT);
        detailCard.fillData(dataJson.optJSONObject(type));
        detailCard.setEventListener(getListener());
        this.bookId = detailCard.mBookid;
        this.bookName = detailCard.mBookName;
        this.contentText = TextFormatter.format(ReaderApplication.getApp(), detailCard.mContent, 0);
        this.subtype = detailCard.subtype;
        this.commentInfo.setCommentId(detailCard.getCommentId());
        this.commentInfo.setCommentUid(detailCard.getCommentUid());
        JSONObject comment = dataJson.optJSONObject("comment");
        if (comment != null)
        {
          // Unlike the opt reads, getInt throws when the comment lacks "agreestatus" or "agree",
          // which ends the section before the card is added.
          this.agreeStatus = comment.getInt("agreestatus");
          this.agreeCount = comment.getInt("agree");
        }
        this.replyCount = dataJson.getInt("replycount");
        this.cards.add(detailCard);
        this.cardMap.put(detailCard.getCardId(), detailCard);
        return;
      }
      if ("gotodetail".equalsIgnoreCase(lowerType))
      {
        CommentLinkCard linkCard = new CommentLinkCard(this, "CommentLinkCard", this.arguments);
        linkCard.fillData(dataJson.optJSONObject(type));
        linkCard.setUILevel(BaseCommentPage.UI_LEVEL_LINK);
        linkCard.setEventListener(getListener());
        this.cards.add(linkCard);
        this.cardMap.put(linkCard.getCardId(), linkCard);
        // Ids and book data come from page fields filled by an earlier "comment" section; without
        // it they keep whatever values the page already held.
        linkCard.mCommentid = this.commentInfo.getCommentId();
        linkCard.uid = this.commentInfo.getCommentUid();
        linkCard.bid = this.bookId;
        linkCard.bookname = this.bookName;
        return;
      }
      if ("gotodetailSpec".equalsIgnoreCase(lowerType))
      {
        BaseCard specLinkCard = new CommentSpecLinkCard(this, "CommentLinkCard", this.arguments);
        specLinkCard.fillData(dataJson.optJSONObject(type));
        specLinkCard.setUILevel(BaseCommentPage.UI_LEVEL_LINK);
        specLinkCard.setEventListener(getListener());
        this.cards.add(specLinkCard);
        this.cardMap.put(specLinkCard.getCardId(), specLinkCard);
        RDM.stat("event_C254", null, ReaderApplication.getApp());
        return;
      }
      if ("score".equals(lowerType))
      {
        BaseCard scoreCard = new BookScoreCard(this, "BookScoreCard", getCommentType());
        scoreCard.setUILevel(BaseCommentPage.UI_LEVEL_SCORE);
        scoreCard.fillData(dataJson);
        scoreCard.setEventListener(getListener());
        this.cards.add(scoreCard);
        return;
      }
      if ("replylist".equals(lowerType))
      {
        JSONObject comment = dataJson.optJSONObject("comment");
        String commentAuthorUid;
        if (comment != null)
        {
          JSONObject user = comment.optJSONObject("user");
          // The comment author's uid goes to every reply card below; it stays null when the
          // comment or its user is absent.
          commentAuthorUid = user != null ? user.optString("uid") : null;
          if (user != null)
          {
            this.userId = user.optString("uid");
            this.blackFlag = user.optInt("black");
          }
          this.topFlag = comment.optInt("top");
          this.betterFlag = comment.optInt("better");
          this.status = comment.optInt("status");
          this.hotTop = comment.optInt("hottop");
          this.hotReduce = comment.optInt("hotreduce");
        }
        else
        {
          commentAuthorUid = null;
        }
        this.replyCount = dataJson.getInt("replycount");
        JSONArray replyArray = dataJson.optJSONArray(type);
        String signal = dataJson.optString("signal");
        // the title card is only added for the first page of replies
        if ((pageJson.optString("title", null) != null) && (!signal.equals("nextpage")))
        {
          BookClubTitleCard titleCard = new BookClubTitleCard(this, "BookClubTitleCard", this.arguments);
          titleCard.setPageType(getPageType());
          titleCard.setUILevel(BaseCommentPage.UI_LEVEL_REPLY_TITLE);
          titleCard.fillData(pageJson);
          titleCard.setEventListener(getListener());
          this.cards.add(titleCard);
          this.cardMap.put(titleCard.getCardId(), titleCard);
          // An empty reply array, but not a missing one, turns on the title card's tip.
          if ((replyArray != null) && (replyArray.length() == 0)) {
            titleCard.setTipVisible(true);
          }
        }
        if (replyArray != null)
        {
          List<BaseCard> replyCards = new ArrayList<>();
          for (int i = 0; i < replyArray.length(); i++)
          {
            CommonReplyCard replyCard = createReplyCard();
            replyCard.fillData(replyArray.getJSONObject(i));
            replyCard.setEventListener(getListener());
            replyCards.add(replyCard);
            this.cardMap.put(replyCard.getCardId(), replyCard);
            replyCard.mCommentUid = commentAuthorUid;
          }
          // replyListSize is the raw count of this batch, taken before handleReplyCards gets the
          // list.
          this.replyListSize = replyArray.length();
          handleReplyCards(replyCards);
          this.cards.addAll(replyCards);
        }
        return;
      }
      // Only the hot reply list goes past this point, and only when hot replies are not hidden;
      // any other type adds nothing.
      if ((isHotReplyHidden()) || (!"hotreplylist".equals(lowerType))) {
        return;
      }
      // The hot title card needs a non-empty title, while the reply title above only needs the key
      // to be present; the hot replies are added either way.
      if (!TextUtils.isEmpty(pageJson.optString("title", null)))
      {
        BaseCard titleCard = new BookClubTitleCard(this, "BookClubTitleCard", this.arguments);
        titleCard.setUILevel(BaseCommentPage.UI_LEVEL_HOT_TITLE);
        titleCard.fillData(pageJson);
        titleCard.setEventListener(getListener());
        this.cards.add(titleCard);
        this.cardMap.put(titleCard.getCardId(), titleCard);
      }
    }
    catch (JSONException e)
    {
      e.printStackTrace();
      return;
    }
    String hotCommentUid = null;
    try
    {
      // A missing comment or user makes optJSONObject return null, and the next call then throws
      // NullPointerException; the catch leaves the uid null for all hot replies.
      hotCommentUid = dataJson.optJSONObject("comment").optJSONObject("user").optString("uid");
    }
    catch (Exception e)
    {
      // the comment or its author may be missing
    }
    JSONArray hotArray = dataJson.optJSONArray(type);
    if (hotArray != null)
    {
      int length = hotArray.length();
      for (int i = 0; i < length; i++)
      {
        JSONObject item = hotArray.optJSONObject(i);
        CommonReplyCard replyCard = createReplyCard();
        replyCard.setInHotList(true);
        // Items that fillData rejects are skipped but still use up their index i, so later levels
        // keep the gap and only the item at index 0 can become the top reply.
        if (replyCard.fillData(item))
        {
          replyCard.setEventListener(getListener());
          replyCard.mCommentUid = hotCommentUid;
          replyCard.setTopReply(replyCard.isBestReply() && i == 0);
          // Adds a fraction below 1 so hot replies keep their order above the base level: with 4
          // items, i = 0 gives +0.025, i = 1 gives +0.275 and i = 3 gives +0.775.
          replyCard.setUILevel(BaseCommentPage.UI_LEVEL_HOT_REPLY + (i + 0.1F) / length);
          this.cards.add(replyCard);
          this.cardMap.put(replyCard.getCardId(), replyCard);
        }
      }
    }
  }

  /**
   * Without extras this gives "nativepage/comment/replistByIndex?ctype=0&bid=0&index=2&next=20&from=0".
   * ctype and from are always 0; the comment id is appended when there is one.
   */
  @Override
  public String buildRequestUrl(Bundle bundle)
  {
    long bid = bundle.getLong("URL_BUILD_PERE_BOOK_ID");
    String commentId = bundle.getString("COMMENT_ID");
    UrlBuilder urlBuilder = new UrlBuilder(bundle);
    int floorIndex = bundle.getInt("floor_index", 2);
    int floorNext = bundle.getInt("floor_next", 20);
    urlBuilder.getBundle().getInt("CTYPE", 0);
    bundle.getInt("from_message", 0);
    String gid = bundle.getString("world_news_gid");
    // Stored on the page as a side effect, so this has to run before parseCardData for the fund
    // style to apply; the empty default leaves the fid out of both the URL and the check.
    this.worldNewsFid = bundle.getString("world_news_fid", "");
    // Optional parts are added only when non-empty: with bid 5, comment id "7" and gid "g", the
    // path reads
    // "nativepage/comment/replistByIndex?ctype=0&bid=5&commentid=7&index=2&next=20&from=0&gid=g".
    String path = "nativepage/comment/replistByIndex?ctype=0&bid=" + bid + (TextUtils.isEmpty(commentId) ? "" : "&commentid=" + commentId) + "&index=" + floorIndex + "&next=" + floorNext + "&from=" + 0 + (TextUtils.isEmpty(gid) ? "" : "&gid=" + gid) + (!TextUtils.isEmpty(this.worldNewsFid) ? "&fid=" + this.worldNewsFid : "");
    return urlBuilder.build(UrlConfig.BASE_URL, path);
  }

  @Override
  public void copyFrom(NativeBasePage basePage)
  {
    // A page of another type is ignored entirely, and not even the base class copy runs.
    if (!(basePage instanceof CommentDetailPage)) {
      return;
    }
    super.copyFrom(basePage);
    CommentDetailPage page = (CommentDetailPage)basePage;
    this.replyStart = page.replyStart;
    this.replyEnd = page.replyEnd;
    this.replyListSize = page.replyListSize;
    this.authorLevel = page.authorLevel;
    this.authorVipLevel = page.authorVipLevel;
    this.authorFansLevel = page.authorFansLevel;
    this.commentMode = page.commentMode;
    this.topLimit = page.topLimit;
    this.betterFlag = page.betterFlag;
    this.topFlag = page.topFlag;
    this.status = page.status;
    this.blackFlag = page.blackFlag;
    this.hotTop = page.hotTop;
    this.hotReduce = page.hotReduce;
    this.lockStatus = page.lockStatus;
    this.rewardStatus = page.rewardStatus;
    this.shareCount = page.shareCount;
    this.rewardCount = page.rewardCount;
    this.giftCount = page.giftCount;
    this.fundStatus = page.fundStatus;
    this.subtype = page.subtype;
    this.pageTitle = page.pageTitle;
    this.hasMore = page.hasMore;
  }

  @Override
  public Class getFragmentClass()
  {
    return NativePageFragmentOfWorldNewsComment.class;
  }

  public String getPageTitle()
  {
    return this.pageTitle;
  }

  public boolean getHasMore()
  {
    return this.hasMore;
  }

  /**
   * Reaches the comment card only when it is the first card, which holds when the comment section
   * was the first one parsed into an empty page.
   */
  public void notifyReplySuccess(JSONObject replyJson)
  {
    List<BaseCard> cardList = getCards();
    if ((cardList != null) && (cardList.size() > 0))
    {
      BaseCard firstCard = cardList.get(0);
      if ((firstCard instanceof BookClubWorldNewsCommentDetailCard)) {
        ((BookClubWorldNewsCommentDetailCard)firstCard).onReplySuccess(replyJson);
      }
    }
  }
}
