/*
 * Sorts a TagPayload's add and remove entries by prefix into four lists. Tag changes and alias
 * changes are then handled separately: each stores its added values in ErrorReporter2, records the
 * request ID, and posts an update task to the main thread through PushClient. Both branches can
 * run for one message, each posting its own task with the same sequence number and request ID.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class AliasTagHandler extends BaseTask {
    public AliasTagHandler(BaseMessage3 request) {
        super(request);
    }

    @Override
    public final void dispatchTagsAndAliases(BaseMessage3 message) {
        // The cast assumes every message given to this handler is a TagPayload; any other
        // BaseMessage3 throws ClassCastException.
        TagPayload message2 = (TagPayload) message;
        List<String> tagsInput = message2.getAddList();
        List<String> removeAliases = message2.getRemoveList();
        List<String> nextTags = new ArrayList();
        List<String> addAliases = new ArrayList();
        List<String> removeTags = new ArrayList();
        List<String> nextAliases = new ArrayList();
        int sequenceNo = message2.getSequenceNo();
        String requestId = message2.getRequestId();
        if (tagsInput != null) {
            for (String tag : tagsInput) {
                if (tag.startsWith("ali/")) {
                    // Entries with neither prefix are dropped; replace removes the prefix text, so
                    // "ali/home" becomes "home".
                    addAliases.add(tag.replace("ali/", ""));
                } else if (tag.startsWith("tag/")) {
                    nextTags.add(tag.replace("tag/", ""));
                }
            }
        }

        if (removeAliases != null) {
            for (String removeTag : removeAliases) {
                if (removeTag.startsWith("ali/")) {
                    nextAliases.add(removeTag.replace("ali/", ""));
                } else if (removeTag.startsWith("tag/")) {
                    removeTags.add(removeTag.replace("tag/", ""));
                }
            }
        }


        if (nextTags.size() > 0 || removeTags.size() > 0) {
            if (nextTags.size() > 0) {
                ErrorReporter2.getInstance().saveTags(nextTags);
            }
            ErrorReporter2.getInstance().recordRequest(message2.getRequestId(),
                    removeTags.size() > 0 ? 10000 : sequenceNo);
            PushClient.postToMain(new TagUpdateTask(this,
                    sequenceNo, nextTags, removeTags,requestId));
        }
        if (addAliases.size() > 0 || nextAliases.size() > 0) {
            if (addAliases.size() > 0) {
                // Only the first added alias is saved locally, though the task still receives the
                // whole list.
                ErrorReporter2.getInstance().saveAlias((String) addAliases.get(0));
            }
            ErrorReporter2.getInstance().recordRequest(message2.getRequestId(), sequenceNo);
            PushClient.postToMain(new AliasUpdateTask(this, sequenceNo, addAliases, nextAliases,requestId));

        }
    }
}
