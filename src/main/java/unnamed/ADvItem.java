package unnamed;

import com.qq.reader.module.bookstore.secondpage.card.ADvBaseCard;

import org.json.JSONObject;

/**
 * One entry of a store ad card's "list" (ADvBaseCard): its id, title, image address and jump
 * address, and the statistics origin; getItemModel gives the model the card's views bind (the
 * image address in its subtitle, as ADvCardImgView reads it).
 */
public class ADvItem extends CardItem3 {
    public long id;
    public String title;
    public String imageUrl;
    public String qurl;
    public String origin;

    @Override
    public void parseData(JSONObject json) {
        id = json.optLong("id");
        title = json.optString("title");
        imageUrl = json.optString("imageUrl");
        qurl = json.optString("qurl");
        JSONObject stat = json.optJSONObject("stat_params");
        origin = stat != null ? stat.optString("origin") : "";
    }

    public ADvBaseCard.ADvItemModel getItemModel() {
        ADvBaseCard.ADvItemModel model = new ADvBaseCard.ADvItemModel(origin, "aid");
        model.setItemId(id);
        model.setTitle(title);
        model.setSubtitle(imageUrl);
        model.setJumpUrl(qurl);
        return model;
    }
}
