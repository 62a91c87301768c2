/*
 * Holds one bill record that Gson deserializes, with each field bound to the JSON key in its
 * @SerializedName annotation. Getters expose only the string fields, the URL and the value.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class BillInfo {
    /**
     * Gson maps by the annotated key, so renaming a Java field leaves the JSON mapping unchanged.
     */
    @SerializedName("billid")
    private long billId;
    @SerializedName("billidstr")
    private String billIdStr;
    @SerializedName("billtypestr")
    private String billTypeStr;
    @SerializedName("expirestr")
    private String expireStr;
    @SerializedName("url")
    private String url;
    @SerializedName("value")
    private long value;
    @SerializedName("number")
    private long   number;
    @SerializedName("expiretime")
    private long expireTime;
    @SerializedName("billtype")
    private long billType;

    public String getBillIdStr() {
        return billIdStr;
    }

    public String getBillTypeStr() {
        return billTypeStr;
    }

    public String getExpireStr() {
        return expireStr;
    }

    public String getUrl() {
        return url;
    }

    public long getValue() {
        return value;
    }
}
