/*
 * Requests auto-coupon info from the book server. Only the first task built on a given local day
 * asks for the full data; later tasks on that day ask for the coupon list alone. The day of the
 * last full request is kept in user config, and the constructor updates it, so merely constructing
 * a task changes what later tasks send.
 */
package com.qq.reader.common.readertask.protocol;

import android.text.TextUtils;

import com.qq.reader.appconfig.Config;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.ReaderApplication;
import unnamed.UrlConfig;
import unnamed.Logger2;
import unnamed.ProtocolTaskListener;

public class BookShelfAutoCouponInfoTask extends ReaderProtocolJSONTask {


    public BookShelfAutoCouponInfoTask(ProtocolTaskListener listener) {
        super(listener);
        String firstdayofTheTime = Config.UserConfig.getAutoCouponDay(ReaderApplication.getApp());
        String todayStatisticTime = getCurrentDayTime();
        Logger2.log("ronaldo*"+todayStatisticTime);

        // 当天已请求过时只取券列表
        if (!TextUtils.isEmpty(firstdayofTheTime) && firstdayofTheTime.equals(todayStatisticTime)) {
            mUrl = UrlConfig.BOOK_SERVER_URL + "autoCouponInfo?onlyGetCouponList=1";
        }else{
            mUrl = UrlConfig.BOOK_SERVER_URL + "autoCouponInfo?onlyGetCouponList=0";
            Config.UserConfig.setAutoCouponDay(ReaderApplication.getApp(), todayStatisticTime);
        }

    }
    private String getCurrentDayTime() {
        Date date = new Date();
        // The date has day precision in the device's default time zone, so the string changes at
        // local midnight.
        SimpleDateFormat formatter=new SimpleDateFormat("yyyy-MM-dd");

        return formatter.format(date);
    }
}
