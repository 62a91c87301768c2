/*
 * Chooses one of thirteen card classes from the integer "uistyle" field of a JSON object, lets the
 * new card parse that same object, and returns whatever parseData returns.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 根据 uistyle 创建并解析卡片
 */
public class UiStyleParser {

    public static CardBase parse(JSONObject object) {
        // optInt gives 0 when the key is missing or not numeric, so such objects reach the default
        // case and return null.
        int uistyle = object.optInt("uistyle");
        CardBase cardBase = null;
        switch (uistyle) {
            case 1:
                cardBase = new Style1Card();
                break;
            case 2:
                cardBase = new Style2Card();
                break;
            case 3:
                cardBase = new Style3Card();
                break;
            case 4:
                cardBase = new Style4Card();
                break;
            case 5:
                cardBase = new Style5Card();
                break;
            case 6:
                cardBase = new Style6Card();
                break;
            case 7:
                cardBase = new Style7Card();
                break;
            case 8:
                cardBase = new Style8Card();
                break;
            case 9:
                cardBase = new Style9Card();
                break;
            case 10:
                cardBase = new Style10Card();
                break;
            case 11:
                cardBase = new Style11Card();
                break;
            case 12:
                cardBase = new Style12Card();
                break;
            case 13:
                cardBase = new Style13Card();
                break;
            default:
                break;
        }
        // Any uistyle outside 1–13 leaves cardBase null, so no card is returned.
        if (cardBase == null) {
            return null;
        }
        return cardBase.parseData(object);
    }
}
