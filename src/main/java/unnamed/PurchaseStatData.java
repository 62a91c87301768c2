/*
 * Statistics record for a book purchase item. It holds book, buy and subscription fields set
 * through plain setters, and derives a result code from them. reportStat sends a one-time exposure
 * event, and collect adds book identifiers to a DataSet. setWordCount turns a raw count into a
 * label in units of ten thousand. The label, column, bookInfo, exposure flag and origin come from
 * BaseStat.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.qq.reader.common.monitor.RDM;
import com.qq.reader.statistics.data.DataSet;

import java.util.HashMap;
import java.util.Map;

public class PurchaseStatData extends BaseStat {
    public String bookId;
    public String buyType;
    public String category;
    public String content;
    public boolean enabled;
    public String extraInfo;
    public boolean free;
    /**
     * Defaults to 100, so the limit-zero branch of resolveResultCode applies only after
     * setLimit(0).
     */
    public int limit = 100;
    public String pageName;
    public int resultCode;
    public String source;
    /**
     * A boxed Boolean that starts null; resolveResultCode unboxes it on its last branch, so it
     * must be set before that branch is reached.
     */
    public Boolean subscribed;
    public int subType;
    public String traceId;
    public String wordCount;

    @Override
    public int getCardType() {
        return 4;
    }

    public PurchaseStatData(Context context) {
        super(context);
        this.label = "独家首发";
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public void setEmptyHint(String itemContent) {
    }

    public void setEmptyLabel(String itemContent) {
    }

    public Boolean getSubscribed() {
        return this.subscribed;
    }

    public void setSubscribed(Boolean subscribed) {
        this.subscribed = subscribed;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Checks run in order: free gives 1, subType 1 gives 2, subType 2 gives 4, buyType "1" or
     * subscribed gives 5, and otherwise a limit of 0 gives 3. In any other case resultCode keeps
     * its previous value. Example: not free, subType 0, buyType "1" returns 5.
     */
    public int resolveResultCode() {
        if (isFree()) {
            setResultCode(1);
        } else {
            if (getSubType() == 1) {
                setResultCode(2);
            } else {
                if (getSubType() == 2) {
                    setResultCode(4);
                } else {
                    if ((TextUtils.isEmpty(getBuyType()) || !getBuyType().equals("1")) && !getSubscribed().booleanValue()) {
                        if (getLimit() == 0) {
                            setResultCode(3);
                        }
                    } else {
                        setResultCode(5);
                    }
                }
            }
        }
        return this.resultCode;
    }

    public String getTraceId() {
        return this.traceId;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getBookId() {
        return this.bookId;
    }

    public int getLimit() {
        return this.limit;
    }

    public String getCategory() {
        return this.category;
    }

    public int getSubType() {
        return this.subType;
    }

    public String getSource() {
        return this.source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setBuyType(String buyType) {
        this.buyType = buyType;
    }

    public String getBuyType() {
        return this.buyType;
    }

    public void reportStat() {
        // Sends the event with bid and origin only once; setExposed(true) makes later calls skip.
        if (!isExposed()) {
            Map<String, String> extras = new HashMap();
            extras.put("bid", getBookId());
            extras.put("origin", String.valueOf(getOrigin()));
            RDM.stat("event_Z581", extras, ReaderApplication.getApp());
            setExposed(Boolean.valueOf(true));
        }
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public boolean isFree() {
        return this.free;
    }

    public void setWordCount(String wordCount) {
        // Integer division truncates. Example: "123456" becomes 12 followed by the 万字 suffix. A
        // null or non-numeric value throws NumberFormatException.
        wordCount = Long.toString(Long.valueOf(wordCount).longValue() / 10000) + "万字";
        this.wordCount = wordCount;
    }

    public String getWordCount() {
        return this.wordCount;
    }

    @Override
    public void collect(DataSet ds) {
        super.collect(ds);
        // After the base fields, adds the book net id, a fixed "bid" type, the book id and the
        // column.
        ds.put2("pdid", String.valueOf(this.bookInfo.getBookNetId()));
        ds.put2("dt", "bid");
        ds.put2("did", getBookId());
        ds.put2("cl", this.column);
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setExtraInfo(String s) {
        this.extraInfo = s;
    }

    public String getPageName() {
        return this.pageName;
    }

    public String getExtraInfo() {
        return this.extraInfo;
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
