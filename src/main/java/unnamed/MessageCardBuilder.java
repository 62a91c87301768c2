/*
 * Turns one message's JSON payload into a typed card object, or into null. The card layout is
 * chosen from the payload's own uitype, falling back to the type argument. Each of the six
 * branches reads its fields from the nested data and sender objects into a freshly created card.
 * Any exception inside a branch is logged and leaves the result null, so a failing branch does not
 * throw out of build. A card that is built then gets the shared metadata from the arguments and
 * the raw JSON text.
 */
package unnamed;

import com.qq.reader.component.logger.Logger;
import com.qq.reader.module.worldnews.model.WorldNewsModel;

import org.json.JSONObject;

public class MessageCardBuilder {

    /**
     * json must not be null, because it is read outside any try block; msgId, createTime, uiType
     * and orderId are only copied onto the result.
     */
    public static BaseItem build(long msgId, long createTime, int direction, int type, int uiType, long orderId, JSONObject json) {
        BaseItem messageData = null;
        // 消息自带的 uitype 优先，为 0 时按 type 构建
        int jsonUiType = json.optInt("uitype");
        // A non-zero uitype wins, so uitype 3 builds an audio card even when type is 1; an absent
        // or zero uitype with type 2 builds a reply card. Values outside 1 to 6 match no case, and
        // the result is null. The stored type and uiType come from the arguments, not from this
        // choice.
        switch (jsonUiType == 0 ? type : jsonUiType) {
            case 1: {
                try {
                    // Forward card: parse(json) runs first, then the setters below overwrite
                    // fields from data and data.sender. optJSONObject returns null for a missing
                    // key, so a payload without data or sender throws, is caught and yields null.
                    messageData = new ForwardMessageCard();
                    ((ForwardMessageCard) messageData).parse(json);
                    // This branch reads the text from "content"; every other branch uses
                    // "context".
                    String text = json.optJSONObject("data").optString("content");
                    String reply = json.optJSONObject("data").optJSONObject("sender").optString("title");
                    String user = json.optJSONObject("data").optJSONObject("sender").optString("nickname");
                    String avatarUrl = json.optJSONObject("data").optJSONObject("sender").optString("icon");
                    String coverUrl = json.optJSONObject("data").optString("img");
                    // isManito is compared with 1, so any other value, or a missing key, gives
                    // false.
                    boolean friendsForwardStatus = json.optJSONObject("data").optJSONObject("sender").optInt("isManito", 0) == 1;
                    String manitoAuthorId = json.optJSONObject("data").optJSONObject("sender").optString("authorid");
                    String selfAuthorId = json.optJSONObject("data").optJSONObject("sender").optString("userid");

                    // optString falls back to an empty default for a missing target rather than
                    // null, so the trim() call cannot hit null.
                    String webUrl = json.optString("target");
                    webUrl = webUrl.trim();

                    // The sender name is the nickname, the same value that setNickname receives.
                    messageData.setSenderName(user);

                    ((ForwardMessageCard) messageData).setContent(text);
                    ((ForwardMessageCard) messageData).setTitle(reply);
                    ((ForwardMessageCard) messageData).setNickname(user);
                    ((ForwardMessageCard) messageData).setAvatarUrl(avatarUrl);
                    ((ForwardMessageCard) messageData).setCoverUrl(coverUrl);
                    ((ForwardMessageCard) messageData).setManito(friendsForwardStatus);
                    ((ForwardMessageCard) messageData).setAuthorId(manitoAuthorId);
                    ((ForwardMessageCard) messageData).setUserId(selfAuthorId);
                    messageData.setTargetUrl(webUrl);
                } catch (Exception e) {
                    Logger.w("MessageCardBuilder", e.getMessage());
                    messageData = null;
                }
            }
            break;

            case 2:
                try {
                    messageData = new ReplyMessageCard();
                    // Reply card: data and data.sender are both required; if either is missing,
                    // the branch throws and the catch returns null. vipStatus falls back to 0 when
                    // absent.
                    JSONObject data = json.optJSONObject("data");
                    String text = data.optString("context");
                    String bookName = data.optString("bname");
                    String reply = data.optString("reply");
                    // optInt gives 0 when chapter is missing or not numeric.
                    int pageId = data.optInt("chapter");
                    String bookType = data.optJSONObject("sender").optString("title");
                    String user = data.optJSONObject("sender").optString("nickname");
                    String avatarUrl = data.optJSONObject("sender").optString("icon");
                    int vip = data.optJSONObject("sender").optInt("vipStatus", 0);
                    boolean friendsForwardStatus = data.optJSONObject("sender").optInt("isManito", 0) == 1;
                    String manitoAuthorId = data.optJSONObject("sender").optString("authorid");
                    String selfAuthorId = data.optJSONObject("sender").optString("userid");

                    String webUrl = json.optString("target");
                    webUrl = webUrl.trim();

                    messageData.setSenderName(user);

                    ((ReplyMessageCard) messageData).setText(text);
                    ((ReplyMessageCard) messageData).setBookName(bookName);
                    ((ReplyMessageCard) messageData).setReply(reply);
                    ((ReplyMessageCard) messageData).setChapter(pageId);
                    ((ReplyMessageCard) messageData).setTitle(bookType);
                    ((ReplyMessageCard) messageData).setNickname(user);
                    ((ReplyMessageCard) messageData).setAvatarUrl(avatarUrl);
                    ((ReplyMessageCard) messageData).setManito(friendsForwardStatus);
                    ((ReplyMessageCard) messageData).setAuthorId(manitoAuthorId);
                    ((ReplyMessageCard) messageData).setUserId(selfAuthorId);
                    ((ReplyMessageCard) messageData).setVipStatus(vip);
                    messageData.setTargetUrl(webUrl);
                } catch (Exception e) {
                    Logger.w("MessageCardBuilder", e.getMessage());
                    messageData = null;
                }
                break;
            case 3:
                try {
                    messageData = new AudioMessageCard();
                    JSONObject data = json.optJSONObject("data");
                    String text = data.optString("context");
                    String bookName = data.optString("bname");
                    String reply = data.optString("reply");
                    String bookType = data.optJSONObject("sender").optString("title");
                    String user = data.optJSONObject("sender").optString("nickname");
                    String avatarUrl = data.optJSONObject("sender").optString("icon");
                    boolean friendsForwardStatus = data.optJSONObject("sender").optInt("isManito", 0) == 1;
                    String manitoAuthorId = data.optJSONObject("sender").optString("authorid");
                    String selfAuthorId = data.optJSONObject("sender").optString("userid");
                    JSONObject extJson = data.optJSONObject("ext");
                    // The duration stays -1 unless data.ext exists and carries audioDuration; for
                    // example, ext {"audioDuration": 42} gives 42.
                    int audioDuration = -1;
                    if (extJson != null) {
                        audioDuration = extJson.optInt("audioDuration", audioDuration);
                    }

                    String webUrl = json.optString("target");
                    webUrl = webUrl.trim();

                    messageData.setSenderName(user);

                    ((AudioMessageCard) messageData).setText(text);
                    ((AudioMessageCard) messageData).setBookName(bookName);
                    ((AudioMessageCard) messageData).setReply(reply);
                    ((AudioMessageCard) messageData).setTitle(bookType);
                    ((AudioMessageCard) messageData).setNickname(user);
                    ((AudioMessageCard) messageData).setAvatarUrl(avatarUrl);
                    ((AudioMessageCard) messageData).setManito(friendsForwardStatus);
                    ((AudioMessageCard) messageData).setAuthorId(manitoAuthorId);
                    ((AudioMessageCard) messageData).setUserId(selfAuthorId);
                    ((AudioMessageCard) messageData).setAudioDuration(audioDuration);
                    messageData.setTargetUrl(webUrl);
                } catch (Exception e) {
                    Logger.w("MessageCardBuilder", e.getMessage());
                    messageData = null;
                }
                break;
            case 4:
                try {
                    messageData = new BookCommentCard();
                    JSONObject data = json.optJSONObject("data");


                    String bookName = data.optString("bname");
                    String text = data.optString("context");
                    String coverUrl = data.optString("img");
                    int imgCn = data.optInt("imgCnt");
                    String reply = data.optString("reply");
                    String replyExt = data.optString("replyExt");
                    // uin feeds setTopicId and isAuthor feeds setTopicType; both default to 0 when
                    // absent.
                    long topicId = data.optLong("uin");
                    int topicType = data.optInt("isAuthor");


                    // Unlike branches 2, 3 and 6, the sender is optional here. Without it, the
                    // sender fields stay null or 0 and the card still builds, with a null sender
                    // name; data itself is still required.
                    JSONObject sender = data.optJSONObject("sender");
                    String bookType = null;
                    String avatarUrl = null;
                    int manitoStatus = 0;
                    String manitoAuthorId = null;
                    String selfAuthorId = null;
                    int vipStatus = 0;
                    String user = null;
                    if (sender != null) {
                        manitoAuthorId = sender.optString("authorid");
                        selfAuthorId = sender.optString("userid");
                        avatarUrl = sender.optString("icon");
                        manitoStatus = sender.optInt("isManito");
                        user = sender.optString("nickname");
                        bookType = sender.optString("title");
                        vipStatus = sender.optInt("vipStatus");
                    }
                    String webUrl = json.optString("target");
                    webUrl = webUrl.trim();

                    messageData.setSenderName(user);

                    ((BookCommentCard) messageData).setText(text);
                    ((BookCommentCard) messageData).setBookName(bookName);

                    ((BookCommentCard) messageData).setReply(reply);
                    ((BookCommentCard) messageData).setTitle(bookType);
                    ((BookCommentCard) messageData).setNickname(user);
                    ((BookCommentCard) messageData).setAvatarUrl(avatarUrl);
                    ((BookCommentCard) messageData).setCoverUrl(coverUrl);
                    ((BookCommentCard) messageData).setImageCount(imgCn);
                    ((BookCommentCard) messageData).setAuthorId(manitoAuthorId);
                    ((BookCommentCard) messageData).setUserId(selfAuthorId);

                    ((BookCommentCard) messageData).setReplyExt(replyExt);
                    ((BookCommentCard) messageData).setTopicId(topicId);
                    ((BookCommentCard) messageData).setTopicType(topicType);
                    ((BookCommentCard) messageData).setManitoStatus(manitoStatus);
                    ((BookCommentCard) messageData).setVipStatus(vipStatus);

                    messageData.setTargetUrl(webUrl);
                } catch (Exception e) {
                    Logger.w("MessageCardBuilder", e.getMessage());
                    messageData = null;
                }
                break;

            case 5:
                try {
                    // World-news card: the message ID and creation time come from the top-level
                    // mid and ctime, not from the arguments, and data, data.ext and data.sender
                    // are all optional.
                    messageData = new WorldMessageData();
                    WorldNewsModel data = new WorldNewsModel();
                    data.setMessageId(json.optLong("mid"));
                    data.setCreateTime(json.optLong("ctime"));
                    JSONObject dataJson = json.optJSONObject("data");
                    // msgTitle stays null when data is missing, and is read with an empty default
                    // when data lacks context.
                    String msgTitle = null;
                    if (dataJson != null) {
                        msgTitle = dataJson.optString("context", "");
                        JSONObject extJson = dataJson.optJSONObject("ext");
                        if (extJson != null) {
                            data.setBookName(extJson.optString("btitle"));
                            data.setBookId(extJson.optLong("bid"));
                            data.setChapterId(extJson.optString("cid"));
                            data.setBillno(extJson.optString("billno"));
                            data.setNumber(extJson.optLong("num"));
                            data.setNickName(extJson.optString("nick"));
                            data.setGroupId(extJson.optString("gid"));
                            data.setFolderId(extJson.optString("fid"));
                            data.setCount(extJson.optLong("count"));
                        }
                        JSONObject senderJson = dataJson.optJSONObject("sender");
                        if (senderJson != null) {
                            ((WorldMessageData) messageData).setAvatarUrl(senderJson.optString("icon"));
                            ((WorldMessageData) messageData).setNickname(senderJson.optString("nickname"));
                        }
                    }


                    // The sender name comes from ext's nick through the model, not from
                    // sender.nickname. This branch sets no target URL and resets the status to 0.
                    messageData.setSenderName(data.getNickName());
                    ((WorldMessageData) messageData).setTitle(msgTitle);
                    ((WorldMessageData) messageData).setWorldNews(data);
                    ((WorldMessageData) messageData).setStatus(0);

                } catch (Exception e) {
                    Logger.w("MessageCardBuilder", e.getMessage());
                    messageData = null;
                }
                break;
            case 6:
                try {
                    // Book-info card: data and data.sender are required, and ext is optional.
                    messageData = new BookInfo();
                    JSONObject data = json.optJSONObject("data");


                    String text = data.optString("context");
                    String bookName = data.optString("bname");
                    String reply = data.optString("reply");
                    int pageIndex = data.optInt("chapter");

                    String bookType = data.optJSONObject("sender").optString("title");
                    String user = data.optJSONObject("sender").optString("nickname");
                    String avatarUrl = data.optJSONObject("sender").optString("icon");
                    int vipStatus = data.optJSONObject("sender").optInt("vipStatus", 0);
                    boolean friendsForwardStatus = data.optJSONObject("sender").optInt("isManito", 0) == 1;

                    String manitoAuthorId = data.optJSONObject("sender").optString("authorid");
                    String selfAuthorId = data.optJSONObject("sender").optString("userid");

                    String webUrl = json.optString("target");
                    webUrl = webUrl.trim();

                    String bookId = null;
                    String bookSource = null;
                    boolean isBookLike = false;
                    JSONObject extJson = data.optJSONObject("ext");
                    if (extJson != null) {
                        // agreeDomain and agreeUrl feed setSourceId and setSourceName; both stay
                        // null without ext.
                        bookId = extJson.optString("agreeDomain");
                        bookSource = extJson.optString("agreeUrl");
                    }

                    // liked is read from data, not ext, and optBoolean gives false when it is
                    // missing.
                    isBookLike = data.optBoolean("liked");

                    // Values reach the BookInfo setters through the locals above, for example
                    // setCoverUrl receives context, setCategory bname, setTitle the sender icon,
                    // setFree isManito and setOffline liked; follow the locals when changing a
                    // key.
                    messageData.setSenderName(user);

                    ((BookInfo) messageData).setCoverUrl(text);
                    ((BookInfo) messageData).setCategory(bookName);
                    ((BookInfo) messageData).setSummary(reply);
                    ((BookInfo) messageData).setPageCount(pageIndex);

                    ((BookInfo) messageData).setAuthor(bookType);
                    ((BookInfo) messageData).setUserName(user);
                    ((BookInfo) messageData).setTitle(avatarUrl);
                    ((BookInfo) messageData).setFree(friendsForwardStatus);

                    ((BookInfo) messageData).setLabel(manitoAuthorId);
                    ((BookInfo) messageData).setTag(selfAuthorId);
                    ((BookInfo) messageData).setReserved(vipStatus);
                    messageData.setTargetUrl(webUrl);
                    ((BookInfo) messageData).setSourceId(bookId);
                    ((BookInfo) messageData).setSourceName(bookSource);
                    ((BookInfo) messageData).setOffline(isBookLike);
                } catch (Exception e) {
                    Logger.w("MessageCardBuilder", e.getMessage());
                    messageData = null;
                }
                break;
        }

        // Metadata is applied only to a built card; direction 1 maps to true and every other value
        // to false, and the raw JSON is stored as its toString() text.
        if (messageData != null) {
            messageData.setMsgId(msgId);
            messageData.setCreateTime(createTime);
            messageData.setDirection(direction == 1);
            messageData.setType(type);
            messageData.setUiType(uiType);
            messageData.setOrderId(orderId);
            messageData.setRawJson(json.toString());
        }

        return messageData;
    }
}
