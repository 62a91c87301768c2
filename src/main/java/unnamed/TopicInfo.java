/*
 * Topic record with an author, cover, title and tags, which passes its string and the key
 * "topicid" to StatisticsItem.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class TopicInfo extends StatisticsItem {
    public String author;
    public String cover;
    public String title;
    public List<String> tags = new ArrayList();

    public TopicInfo(String str) {
        super(str, "topicid");
    }

    public String getAuthor() {
        return this.author;
    }

    public List<String> getTags() {
        return this.tags;
    }

    public String getCover() {
        return this.cover;
    }

    public String getTitle() {
        return this.title;
    }

    public void setAuthor(String str) {
        this.author = str;
    }

    /**
     * Stores the given list reference itself, so later changes by the caller show in getTags; null
     * replaces the default empty list.
     */
    public void setTags(List<String> list) {
        this.tags = list;
    }

    public void setCover(String str) {
        this.cover = str;
    }

    public void setTitle(String str) {
        this.title = str;
    }
}
