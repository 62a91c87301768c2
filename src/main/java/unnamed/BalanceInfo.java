/*
 * Card item holding an account balance, a price, a count and usage tips, all filled from one JSON
 * object by parseData.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 账户余额信息
 */
public class BalanceInfo extends CardItem3 {
    //账户余额
    public int balance;
    //价格
    public int price;
    public long num;
    //使用提示
    public String tips;

    public int getBalance() {
        return balance;
    }

    public long getNum() {
        return num;
    }

    public int getPrice() {
        return price;
    }

    public String getTips() {
        return tips;
    }

    @Override
    public void parseData(JSONObject jsonObject) {
        // The opt getters return 0 or "" for absent keys instead of throwing, so a partial object
        // still parses.
        balance = jsonObject.optInt("balance");
        num = jsonObject.optLong("num");
        price = jsonObject.optInt("price");
        tips = jsonObject.optString("tips");
    }

}
