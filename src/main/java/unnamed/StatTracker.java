/*
 * Holds per-book statistics state and turns its flags into a numeric result code. It sends a
 * one-time report through RDM and StatisticsManager and adds book identifiers to a DataSet when
 * collected. The fields channel, book and columnId are inherited from BaseStat.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.stat.commstat.StatisticsManager;
import com.qq.reader.statistics.data.DataSet;

import java.util.HashMap;
import java.util.Map;

/**
 * 统计数据类
 *
 *
 */

public class StatTracker extends BaseStat {

    public int phase;
    //当前操作的图书ID
    public String bookId;

    public String sourceUrl;
    //模式
    public String mode;
    //数量限制
    public int limit = 100;

    public boolean sent = false;
    //是否已经上报过
    public boolean reported = false;

    public boolean vip;
    public boolean fromCache;

    public int resultCode = 0;


    /**
     * 新建一个统计数据对象
     *
     * @param ctx 上下文
     */
    public StatTracker(Context ctx) {
        super(ctx);
        title = "\u731c\u4f60\u4e5f\u60f3\u8bfb";
    }

    public boolean isVip() {
        return vip;
    }

    /**
     * 频道
     */
    public String getChannel() {
        return channel;
    }


    /**
     * The four submit hooks have empty bodies, so calling them has no effect in this class.
     */
    public void onSubmitStart(String url) {

    }

    public void onSubmitEnd(String url) {

    }

    public void onSubmitError(String url) {

    }

    public void onSubmitDone(String url) {

    }

    @Override
    public int getSourceType() {
        return 3;
    }

    public int computeResultCode() {
        // The first matching case wins: fromCache gives 1, phase 1 gives 2, phase 2 gives 4, mode
        // "1" or VIP gives 5, limit 0 gives 3. With fromCache true and phase 2 the code is 1. If
        // nothing matches, resultCode keeps its current value, which is 0 on a new object.
        if (isFromCache()) setResultCode(1);
        else if (getPhase() == 1) setResultCode(2);
        else if (getPhase() == 2) setResultCode(4);
        else if ((!TextUtils.isEmpty(getMode()) && getMode().equals("1")) || isVip())
            setResultCode(5);
        else if (getLimit() == 0) setResultCode(3);
        return resultCode;
    }


    public String getSourceUrl() {
        return sourceUrl;
    }

    public String getMode() {
        return mode;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setPhase(int phase) {
        this.phase = phase;
    }

    public void setSent(boolean sent) {
        this.sent = sent;
    }

    public void setReported(boolean reported) {
        this.reported = reported;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void reportStatistics() {
        // Gated by the base class's report flag, not the reported field; that flag is set only
        // after both sends.
        if (!isStatReported()) {
            Map<String, String> map = new HashMap<>();
            map.put("bid", getBookId());
            map.put("origin2", String.valueOf(getOrigin()));
            RDM.stat("event_Z585", map, ReaderApplication.getApp());


            HashMap<String, String> feedBackInfo = new HashMap<String, String>();
            feedBackInfo.put("alg", getAlg());
            // String concatenation turns a null bookId into the text "null" here, while the RDM
            // map above receives null itself.
            feedBackInfo.put("bid", "" + getBookId());
            StatisticsManager.getInstance().reportFeedback("1", feedBackInfo, 116, true);

            setStatReported(Boolean.TRUE);
        }
    }

    @Override
    public void collect(DataSet dataSet) {
        super.collect(dataSet);
        // Adds the book's net ID, the column ID, the fixed type "bid" and the current book ID
        // after the base class's entries.
        dataSet.put2("pdid", String.valueOf(book.getBookNetId()));
        dataSet.put2("cl", columnId);
        dataSet.put2("dt", "bid");
        dataSet.put2("did", getBookId());
    }

    public String getBookId() {
        return bookId;
    }

    public int getLimit() {
        return limit;
    }

    public int getPhase() {
        return phase;
    }


    public boolean isSent() {
        return sent;
    }

    public boolean isReported() {
        return reported;
    }
}
