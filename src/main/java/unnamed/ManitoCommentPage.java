/*
 * Builds a card page listing an author's comments, replies or ideas, chosen by the KEY_ACTIONTAG
 * argument. buildUrl picks the endpoint and records actionTag, which getFragmentClass reads later,
 * so the URL must be built before the fragment class is asked for. parseJson turns the response
 * into cards and indexes comment and idea cards by id in cardMap. onActivityResult uses that map
 * to update or drop a card after another screen reports an edit or deletion. Action tag
 * definitions are read once from a bundled asset into a static field shared by every instance.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.qq.reader.common.monitor.RDM;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.card.impl.SingleCommentCard;
import com.qq.reader.module.bookstore.qnative.card.impl.SingleNoteIdeaCard;
import com.qq.reader.module.bookstore.qnative.card.impl.SingleReplyCard;
import com.qq.reader.module.bookstore.qnative.fragment.NativePageFragmentForNoteIdeaList;
import com.qq.reader.module.bookstore.qnative.fragment.NativePageFragmentforOther;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ManitoCommentPage extends BaseCardPage
{

    /**
     * Static, so the parsed asset is reused across pages, while the selection flags on its tags
     * are rewritten for each page.
     */
    public static ActionTagList actionTagData;
    /**
     * Set by buildUrl and null until then, which makes getFragmentClass return the general
     * fragment.
     */
    public String actionTag;

    public ManitoCommentPage(Bundle bundle)
    {
        super(bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent, Handler handler)
    {
        super.onActivityResult(requestCode, resultCode, intent, handler);
        // -1 is Activity.RESULT_OK; cancelled or failed results change nothing.
        if(resultCode != -1)
            return;
        Bundle bundle = intent.getExtras();
        String action = bundle.getString("operation_comment_action");
        String commentId = bundle.getString("operation_comment_id");
        if(TextUtils.isEmpty(commentId))
            return;
        // Reply cards are never put in cardMap, so results that name them stop here.
        BaseCard basecard = cardMap.get(commentId);
        if(basecard == null)
            return;
        boolean isComment = basecard instanceof SingleCommentCard;
        if(!isComment && !(basecard instanceof SingleNoteIdeaCard))
            return;
        if(action.equalsIgnoreCase("operation_comment_action_del"))
        {
            // Both the list and the id map must drop the card, otherwise a later result for the
            // same id would find a card that is no longer shown.
            cards.remove(basecard);
            cardMap.remove(commentId);
            handler.sendMessage(handler.obtainMessage(7000002));
        } else
        if(action.equalsIgnoreCase("operation_comment_action_edit"))
        {
            if(isComment)
            {
                SingleCommentCard singlecommentcard = (SingleCommentCard)basecard;
                // Each field is applied only above its threshold, so a sender can pass -1 (or -10
                // for the agree status) to leave that value unchanged.
                int agreeCount = bundle.getInt("operation_comment_action_edit_agree");
                if(agreeCount > -1)
                    singlecommentcard.getItem().agreeCount = agreeCount;
                int agreeStatus = bundle.getInt("operation_comment_action_edit_agreestatus");
                if(agreeStatus > -10)
                    singlecommentcard.getItem().agreeStatus = agreeStatus;
                int replyCount = bundle.getInt("operation_comment_action_edit_reply");
                if(replyCount > -1)
                    singlecommentcard.getItem().replyCount = replyCount;
            } else
            {
                // Idea cards are not edited in place; the page is flagged to reload instead.
                setNeedReload(true);
            }
            handler.sendMessage(handler.obtainMessage(7000002));
        }
    }

    @Override
    public String buildUrl(Bundle bundle)
    {
        // Values come from the arguments field, not from the bundle parameter.
        UrlBuilder urlbuilder = new UrlBuilder(arguments);
        StringBuffer stringbuffer = new StringBuffer("");
        actionTag = arguments.getString("KEY_ACTIONTAG");
        String authorId = arguments.getString("AUTHORPAGE_KEY_AUTHORID");
        // For example, tag "1" with author id "42" gives "manitoReplies?authorId=42&platform=1";
        // any other tag leaves the path empty.
        if("2".equals(actionTag))
            stringbuffer.append((new StringBuilder()).append("getManitoIdea?authorId=").append(authorId).append("&platform=1").toString());
        else
        if("1".equals(actionTag))
            stringbuffer.append((new StringBuilder()).append("manitoReplies?authorId=").append(authorId).append("&platform=1").toString());
        else
        if("0".equals(actionTag))
            stringbuffer.append((new StringBuilder()).append("manitoComments?authorId=").append(authorId).append("&platform=1").toString());
        return urlbuilder.build(UrlConfig.commentUrl, stringbuffer.toString());
    }

    @Override
    public Class getFragmentClass()
    {
        // Idea lists ("2") get their own fragment; comments, replies and an unset tag share the
        // general one.
        if("2".equals(actionTag))
            return NativePageFragmentForNoteIdeaList.class;
        else
            return NativePageFragmentforOther.class;
    }

    @Override
    public boolean isAutoLoad()
    {
        return false;
    }

    public boolean isSupportLoadMore()
    {
        return true;
    }

    @Override
    public void parseJson(JSONObject json)
    {
        try
        {
            // Each response replaces all cards rather than appending to them.
            cards.clear();
            cardMap.clear();
            JSONArray replyList = json.optJSONArray("replylist");
            JSONArray commentList = json.optJSONArray("commentlist");
            JSONArray ideaList = json.optJSONArray("ideaList");
            // Cards are added in the order replies, comments, ideas, so a response carrying
            // several lists shows them in that sequence.
            if(replyList != null && replyList.length() > 0)
            {
                for(int i = 0; i < replyList.length(); i++)
                {
                    JSONObject item = replyList.optJSONObject(i);
                    SingleReplyCard singlereplycard = new SingleReplyCard(this, "replyCard");
                    singlereplycard.fillData(item);
                    singlereplycard.setEventListener(getListener());
                    cards.add(singlereplycard);
                }
            }
            if(commentList != null && commentList.length() > 0)
            {
                for(int j = 0; j < commentList.length(); j++)
                {
                    JSONObject item = commentList.optJSONObject(j);
                    SingleCommentCard singlecommentcard = new SingleCommentCard(this, "commentCard");
                    singlecommentcard.fillData(item);
                    singlecommentcard.setEventListener(getListener());
                    cardMap.put(singlecommentcard.getCardId(), singlecommentcard);
                    cards.add(singlecommentcard);
                }

            }
            if(ideaList != null && ideaList.length() > 0)
            {
                for(int k = 0; k < ideaList.length(); k++)
                {
                    JSONObject item = ideaList.optJSONObject(k);
                    SingleNoteIdeaCard singlenoteideacard = new SingleNoteIdeaCard(this, "ideaCard");
                    singlenoteideacard.setReplyAndOriginMaxLines(5, 2);
                    singlenoteideacard.fillData(item);
                    singlenoteideacard.setEventListener(getListener());
                    // Comment and idea cards are indexed by id, which is what onActivityResult looks up.
                    cardMap.put(singlenoteideacard.getCardId(), singlenoteideacard);
                    cards.add(singlenoteideacard);
                }

            }
            dataJson = json.toString();
            // optLong gives 0 when "pagestamp" is absent.
            pageIndex = json.optLong("pagestamp");
            loadActionTags();
        }
        catch(Exception exception)
        {
            // A failure partway through, including a JSONException from loadActionTags, leaves
            // whatever cards were built so far.
            exception.printStackTrace();
        }
    }

    // Reads the bundled action tag definitions; returns null if the asset cannot be read.
    public final String readActionTagsAsset()
    {
        InputStream inputstream = null;
        try
        {
            inputstream = ReaderApplication.getApp().getResources().getAssets().open("all_comment_action_tags.txt");
            // Sizes the buffer from available() and fills it with a single read call; the finally
            // block closes the stream on every path.
            byte content[] = new byte[inputstream.available()];
            inputstream.read(content);
            return new String(content, "UTF-8");
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            return null;
        }
        finally
        {
            if(inputstream != null)
                try
                {
                    inputstream.close();
                }
                catch(IOException ioexception)
                {
                    ioexception.printStackTrace();
                }
        }
    }

    public final void loadActionTags()
        throws JSONException
    {
        if(actionTagData == null)
        {
            // Parsed only on the first call; later calls reuse the cached list.
            JSONObject jsonobject = new JSONObject(readActionTagsAsset());
            actionTagData = new ActionTagList();
            actionTagData.parse(jsonobject);
        }
        if(arguments != null)
        {
            String currentTag = arguments.getString("KEY_ACTIONTAG");
            // Because the list is shared, every tag is reset first so that an earlier page's
            // selection does not remain.
            List<ActionTagList.ActionTag> list = actionTagData.getTags();
            // Mark only the tag of the current page as selected
            for(int i = 0; i < list.size(); i++)
            {
                ActionTagList.ActionTag actiontag = list.get(i);
                actiontag.selected = false;
                if(actiontag != null && actiontag.tag.equals(currentTag))
                    actiontag.selected = true;
            }

        }
        // The filter is set to the shared list even when arguments are null, and in that case the
        // selection flags stay as they were.
        filter = actionTagData;
    }

    public void reportOriginStat(int i)
    {
        // Sends the value as a string under the key "origin" with the event "event_Z79".
        HashMap hashmap = new HashMap();
        hashmap.put("origin", (new StringBuilder()).append(i).append("").toString());
        RDM.stat("event_Z79", hashmap, ReaderApplication.getApp());
    }
}
