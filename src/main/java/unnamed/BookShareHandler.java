/*
 * Turns a book JSON payload into a share: share parses the text, reads the download info and the
 * share type, and picks one of two paths. Each path first renders a view into a cached image file
 * through ImageRenderer. It then fills the ShareContent and reports onShareCompleted, or reports
 * onShareCancelled when no image path came back. Both renderers take the cover URL from the
 * numeric book id first and fall back to the cover field of the book object.
 */
package unnamed;

import android.text.TextUtils;

import com.qq.reader.common.capture.view.CaptureShareBookView;
import com.qq.reader.common.capture.view.CaptureWXAppShareView;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.share.MiniAppShareEnum;

import org.json.JSONObject;

import java.io.File;

/**
 * 书籍分享处理器：
 * <ul>
 *     <li>书籍卡片分享：{@link #shareBookCard(JSONObject, ShareContent, ShareContent.ShareListener)}</li>
 *     <li>小程序卡片分享：{@link #shareWeChatCard(JSONObject, ShareContent, ShareContent.ShareListener)}</li>
 * </ul>
 */
public class BookShareHandler extends BaseShareHandler {

    /**
     * Completes with the full card image as the share picture, result code 1 and flags 0; the card
     * needs the book object, so a payload without one cancels.
     */
    public final void shareBookCard(JSONObject root, ShareContent content, ShareContent.ShareListener listener) {
        String shareImagePath = renderBookCard(root);
        boolean isShareBooksCardSuccess = !TextUtils.isEmpty(shareImagePath);
        if (isShareBooksCardSuccess) {
            content.onResult(1);
            content.setImagePath(shareImagePath);
            content.setFlags(0);
            listener.onShareCompleted(content);
        } else {
            listener.onShareCancelled();
        }
    }

    /**
     * Sends the small cover as a decoded thumbnail bitmap rather than a file path, with the book
     * title and the book detail URL as description; the cover renders even without a book object,
     * so that case only logs and still completes without a title.
     */
    public final void shareWeChatCard(JSONObject root, ShareContent content, ShareContent.ShareListener listener) {
        String shareImagePath = renderWxCover(root);
        boolean isShareBooksCardSuccess = !TextUtils.isEmpty(shareImagePath);
        if (isShareBooksCardSuccess) {
            content.setThumbnail(Utility.decodeBitmap(shareImagePath));
            JSONObject book = root.optJSONObject("book");
            if (book != null) {
                content.setTitle(book.optString("title"));
            } else {
                logMissingBook();
            }
            content.setDescription(UrlConfig.BOOK_URL_PREFIX + getBookId() + "&g_f=10593");
            content.setPlatform(MiniAppShareEnum.BOOK_DETAIL);

            listener.onShareCompleted(content);
        } else {
            listener.onShareCancelled();
        }
    }

    @Override
    public void share(String jsonData, ShareContent shareContent, ShareContent.ShareListener listener) {
        try {
            JSONObject root = new JSONObject(jsonData);
            DownloadInfo info = new DownloadInfo();
            info.parse(root.optJSONObject("downloadinfo"));
            int shareType = shareContent.getShareType();
            // For example, type 2 with an ordinary book takes the mini program card, while type 3
            // takes the book card whether or not the item is audio.
            if (shareType == 1 || shareType == 2) {
                // 类型 1、2：podcast/audio 走书籍卡片分享，其余走小程序分享
                if (info.isPodcast() || info.isAudio()) {
                    shareBookCard(root, shareContent, listener);
                } else {
                    shareWeChatCard(root, shareContent, listener);
                }
            } else {
                shareBookCard(root, shareContent, listener);
            }
        } catch (Exception e) {
            // Any exception, such as jsonData that is not a JSON object, ends in a cancel
            // callback.
            e.printStackTrace();
            listener.onShareCancelled();
        }
    }

    public final String renderWxCover(JSONObject root) {
        CaptureWXAppShareView.ShareData extra = new CaptureWXAppShareView.ShareData();
        extra.setBookId(getBookId());
        try {
            // A book id that is not a number makes parseLong throw; the error is dropped so the
            // cover field from the JSON is used instead.
            extra.setCoverUrl(Utility.getCoverUrl(Long.parseLong(getBookId())));
        } catch (Exception e) {
            //ignore
        }

        if (TextUtils.isEmpty(extra.getCoverUrl())) {
            JSONObject book = root.optJSONObject("book");
            if (book != null) {
                extra.setCoverUrl(book.optString("cover"));
            }
        }

        CaptureWXAppShareView captureView = new CaptureWXAppShareView(ReaderApplication.getApp());
        // The cache file name is keyed by book id, so repeated shares of one book reuse one path,
        // and the sharewx_ prefix keeps it apart from the share_ book card file.
        File file = CachePaths.getCacheFile(3, "sharewx_" + extra.getBookId(), null);
        String shareImagePath = file.getAbsolutePath();
        boolean isShareBooksCardSuccess = ImageRenderer.renderToFile(captureView, extra, Utility.dip2px(210.0F), Utility.dip2px(168.0F), 1024, shareImagePath);
        if (isShareBooksCardSuccess) {
            return shareImagePath;
        } else {
            return null;
        }
    }

    /**
     * Returns null when the payload has no book object or rendering fails, otherwise the path of
     * the rendered 375 by 667 dp card.
     */
    public final String renderBookCard(JSONObject root) {
        CaptureShareBookView.ShareData captureShareBookViewData = new CaptureShareBookView.ShareData();
        JSONObject book = root.optJSONObject("book");
        String shareImagePath = null;
        if (book != null) {
            captureShareBookViewData.setBookId(getBookId());
            try {
                captureShareBookViewData.setCoverUrl(Utility.getCoverUrl(Long.parseLong(getBookId())));
            } catch (Exception e) {
                // ignore
            }

            if (TextUtils.isEmpty(captureShareBookViewData.getCoverUrl())) {
                captureShareBookViewData.setCoverUrl(book.optString("cover"));
            }

            captureShareBookViewData.setBookUrl(UrlConfig.BOOK_URL_PREFIX + getBookId() + "&g_f=10593");
            captureShareBookViewData.setAuthor(book.optString("author"));
            // String.trim only strips characters up to U+0020, so full-width spaces are removed
            // separately, anywhere in the text: an intro of two full-width spaces followed by text
            // keeps just the text.
            String intro = book.optString("intro").trim();
            intro = intro.replace("\u3000", ""); // 去除全角空格
            captureShareBookViewData.setIntro(intro);
            // Score data is optional; without scoreInfo the score and its text stay unset.
            JSONObject scoreInfo = root.optJSONObject("scoreInfo");
            if (scoreInfo != null) {
                captureShareBookViewData.setScore(scoreInfo.optInt("score"));
                captureShareBookViewData.setScoreText(scoreInfo.optString("scoretext"));
            }
            captureShareBookViewData.setTitle(book.optString("title"));

            CaptureShareBookView captureShareBookView = new CaptureShareBookView(ReaderApplication.getApp());
            File shareImage = CachePaths.getCacheFile(3, "share_" + captureShareBookViewData.getBookId(), null);
            shareImagePath = shareImage.getAbsolutePath();
            boolean isShareBooksCardSuccess = ImageRenderer.renderToFile(captureShareBookView, captureShareBookViewData, Utility.dip2px(375.0F), Utility.dip2px(667.0F), 1024, shareImagePath);
            if (isShareBooksCardSuccess) {
                return shareImagePath;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }
}
