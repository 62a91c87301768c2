/*
 * Lists build channels, each with a channel code, a display label and an app-store package name,
 * which is empty for the dev and official channels.
 */
package com.tencent.zx.base.util;

/**
 * 描述：版本编译渠道
 */
public enum EnumChannel {

    MARKET_DEV("dev", "测试渠道", ""),
    MARKET_TENCENT("tencent", "应用宝", "com.tencent.android.qqdownloader"),
    MARKET_HUAWEI("huawei", "华为商店", "com.huawei.appmarket"),
    MARKET_OPPO("oppo", "oppo商店", "com.oppo.market"),
    /**
     * Shares its code and label with MARKET_OPPO but has another store package, so a lookup by
     * code alone matches two constants.
     */
    MARKET_OPPO2("oppo", "oppo商店", "com.heytap.market"),
    MARKET_VIVO("vivo", "vivo商店", "com.bbk.appstore"),
    MARKET_MEIZU("meizu", "魅族商店", "com.meizu.mstore"),
    MARKET_XIAOMI("xiaomi", "小米商店", "com.xiaomi.market"),
    MARKET_OFFICIAL("official", "官方渠道", "");

    private String channel; //渠道号

    private String des;

    private String marketPkg; //市场包名

    public String getChannel() {
        return channel;
    }

    public String getDes() {
        return des;
    }

    public String getMarketPkg() {
        return marketPkg;
    }

    /**
     * Enum constants are process-wide singletons, so these setters change the values seen by every
     * user.
     */
    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setMarketPkg(String marketPkg) {
        this.marketPkg = marketPkg;
    }

    EnumChannel() {

    }

    EnumChannel(String channel, String des, String marketPkg) {
        this.channel = channel;
        this.des = des;
        this.marketPkg = marketPkg;
    }
}
