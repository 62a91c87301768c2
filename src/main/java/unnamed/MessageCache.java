/*
 * Holds messages in a list sorted newest first. The list is filled either from items read off disk
 * or, while it is still empty, by parsing a JSON reply. Both loaders append, then sort with the
 * shared comparator and log each message. Parsing also stores the message type in config.
 */
package unnamed;

import com.qq.reader.appconfig.Config;
import com.qq.reader.component.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageCache {

    public List<MessageItem> messages;

    public long earliestTime;

    public long latestTime;

    /**
     * Compares the second item's time with the first, so later times sort earlier: times 100 and
     * 200 give 1, putting 200 first. A null on either side counts as equal.
     */
    public static final Comparator<MessageItem> mComparator = new Comparator<MessageItem>() {
        @Override
        public int compare(MessageItem messageItem1, MessageItem messageItem2) {
            if (messageItem1 == null || messageItem2 == null) {
                return 0;
            }

            long time1 = messageItem2.getTime();
            long time2 = messageItem1.getTime();
            if (time1 == time2) {
                return 0;
            } else if (time1 > time2) {
                return 1;
            } else
                return -1;

        }
    };

    public MessageCache() {
        messages = new ArrayList<>();
        earliestTime = 0;
        latestTime = 0;
    }

    public List<MessageItem> getMessages() {
        // Recreates the list if it was set to null, so callers never get null.
        if ( messages == null) {
            messages = new ArrayList<>() ;
        }
        return messages;
    }

    public long getLatestTime() {
        return latestTime;
    }

    public long getEarliestTime() {
        return earliestTime;
    }

    public void loadFromDisk (List<MessageItem> messageItems) {
        if (messageItems == null ) {
            return ;
        }
        try {
            // Appends to what is already cached, so calling twice with the same items duplicates
            // them.
            messages.addAll(messageItems);
            Collections.sort(messages, mComparator);
            Logger.i("MessagePage", "disk message size is " + messages.size());
            for (MessageItem msg : messages) {
                Logger.i("MessagePage Disk", "mid=" + msg.getMid() + "&subtype=" + msg.getSubtype() + "&time=" + msg.getTime() + "&titleName=" + msg.getTitleName() + "\n");
            }
        } catch (Exception e) {
            Logger.w("MessagePage", e.getMessage());
        }
    }

    public  void parseMessages(int type, String json) {
        if ( json == null) {
            return ;
        }

        // Parsing happens only while the cache is empty; otherwise the JSON is ignored, but the
        // type is still saved below.
        if ( messages == null || messages.size() == 0) {
            if (json != null && json.length() > 0) {
                try {
                    JSONObject dataObj = new JSONObject(json);
                    StringBuilder sb = new StringBuilder();
                    // A missing messages key throws, which the outer catch logs, leaving nothing
                    // added.
                    JSONArray messagesData = dataObj.getJSONArray("messages");
                    if (messagesData != null) {

                        // Walks the array from its last entry to its first; the sort afterwards
                        // sets the final order anyway.
                        for (int i = messagesData.length() - 1; i >= 0; i--) {

                            try {
                                // A non-object entry gives null here and the next call throws,
                                // which the inner catch turns into skipping just that entry.
                                JSONObject msg = messagesData.optJSONObject(i);
                                long mid = msg.optLong("mid");
                                long time = msg.optLong("ctime");
                                int subtype = msg.optInt("subtype");
                                long sumtype = msg.optLong("sumtype");
                                // A null result from the builder is dropped without logging.
                                MessageItem message = MessageCardBuilder.build(mid, time, 0, type, subtype, sumtype, msg);
                                if (message != null) {
                                    message.setCached(true);
                                    messages.add(message);
                                    sb.append("mid=").append(mid).append("&subtype=").append(subtype).append("&time=").append(time).append("&titleName=").append(message.getTitleName()).append("\n");

                                }
                            } catch (Exception e) {
                                Logger.w("MessagePage", e.getMessage());
                            }
                        }
                    }

                    Logger.i("MessagePage", sb.toString(), true);
                    Collections.sort(messages, mComparator);
                } catch (Exception e) {
                    Logger.w("MessagePage", e.getMessage());
                }
            }
        }
        // Saved whenever json is non-null, even if nothing was parsed.
        Config.MessageConfig.saveMessageType(ReaderApplication.getApp(), type);
        if (messages.size() > 0) {
            long timeBegin = messages.get(0).getTime();
            long index = messages.size();
            long timeEnd = messages.get((int) (index) - 1).getTime();
            int order = timeBegin < timeEnd ? -1 : (timeBegin == timeEnd ? 0 : 1);
        }
    }
}
