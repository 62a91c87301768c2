/*
 * Callback for the three outcomes of a chapter payment, each receiving its ChapterPayResult.
 */
package unnamed;

import com.qq.reader.cservice.buy.chapter.ChapterPayResult;

public interface ChapterPayCallback {
    void onPaySuccess(ChapterPayResult result);
    void onPayFailure(ChapterPayResult result);
    void onPayCancel(ChapterPayResult result);
}
