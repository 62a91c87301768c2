package unnamed;

import com.qq.reader.module.worldnews.model.WorldNewsModel;

/**
 * One world news as a message of the world-news list: the news (a reward or a joint support of a
 * book), where the list shows it (messageType: 0 my messages, 1 the world-news page) and whether
 * it came from the server or the saved rows.
 */
public class WorldMessageData extends BaseItem {
    public WorldNewsModel worldNewsModel;
    public int messageType;
    public boolean fromServer;
    public boolean read;
    public String iconUrl;
    public String content;

    public void setWorldNewsModel(WorldNewsModel model) {
        this.worldNewsModel = model;
        this.messageId = model.getMessageId();
        this.createTime = model.getCreateTime();
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public int getFromType() {
        return messageType;
    }

    public void setFromServer(boolean fromServer) {
        this.fromServer = fromServer;
    }

    public void setRead(boolean read) {
        this.read = read;
        worldNewsModel.setRead(read);
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getContent() {
        return content;
    }

    public Detail getDetail() {
        return new Detail(worldNewsModel);
    }

    /** The news as the card tells it: who gave how many coins to which book, alone or with others. */
    public static class Detail {
        public final WorldNewsModel model;

        public Detail(WorldNewsModel model) {
            this.model = model;
        }

        public long getTime() {
            return model.getCreateTime();
        }

        public long getBookId() {
            return model.getBookId();
        }

        public String getBookName() {
            return model.getBookName();
        }

        /** The chapter the news opens (0, the first, when it names none). */
        public int getChapterId() {
            try {
                return Integer.parseInt(model.getChapterId());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        public long getOffset() {
            return 0;
        }

        /** The group of a joint support; empty for one reader's reward. */
        public String getHead() {
            return model.getGroupId();
        }

        public String getUserName() {
            return model.getNickName();
        }

        public long getUserCount() {
            return model.getCount();
        }

        public long getCoinCount() {
            return model.getNumber();
        }
    }
}
