package unnamed;

import org.json.JSONObject;

/**
 * One topic of the store's picture-topic card (TopicViewPage3DCard): its id, title, introduction,
 * picture and jump address, and the statistics kind (dtype) its clicks and exposures report.
 */
public class TopicPicItem extends CardItem3 {
    public long id;
    public String title;
    public String intro;
    public String imageUrl;
    public String qurl;
    public String dtype;

    @Override
    public void parseData(JSONObject json) {
        id = json.optLong("id");
        title = json.optString("title");
        intro = json.optString("intro");
        imageUrl = json.optString("imageUrl");
        qurl = json.optString("qurl");
        dtype = json.optString("dtype");
    }

    public StatisticsItem getStatisticsItem() {
        return new StatisticsItem(String.valueOf(id), dtype);
    }
}
