/*
 * Turns comment markup into displayable spannable text. RichTextParser splits the text into
 * segments. Type 0 segments are appended either as topic spans, when their link is an
 * aggregate-topic URL, or as rendered HTML. Type 1 image segments are never put into the text;
 * they are appended to the caller's picUrlList, but only when a list is supplied.
 */
package unnamed;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.qq.reader.module.bookstore.qnative.view.CommentPicsView;

import java.util.List;

public class CommentTextUtils {

    public abstract static class UrlFilter {
        /**
         * 判断是否添加该超链接
         * @param url 超链接目标地址
         * @return true为添加；false为不添加
         */
        public abstract boolean accept(String url);
    }

    public static interface UrlClickListener {
        /**
         * 超链接点击事件
         * @param title 超链接描述
         * @param urlLocation 超链接目标地址
         */
        public void onUrlClick(String title, String urlLocation);
    }

    public static interface SpanRenderer {
        public CharSequence render(String text, List<CommentPicsView.PicInfo> picUrlList);
    }

    /**
     * Prefix match on the native aggregate-topic scheme; a null or empty URL gives false.
     */
    public static boolean isAggregateTopicUrl(String urlLocation) {
        if (!TextUtils.isEmpty(urlLocation) && urlLocation.startsWith("uniteqqreader://nativepage/aggtopic")) {
            return true;
        } else {
            return false;
        }
    }

    public static SpannableStringBuilder buildText(String text, final UrlClickListener listener, final List<CommentPicsView.PicInfo> picUrlList) {
        // Passes a null filter, so acceptance of topic links is left to
        // TopicHistory.createTopicSpan.
        return buildTextWithFilter(text, listener, picUrlList, null);
    }

    public static SpannableStringBuilder buildTextWithFilter(String text, final UrlClickListener listener, final List<CommentPicsView.PicInfo> picUrlList, final UrlFilter filter) {
        if (TextUtils.isEmpty(text)) {
            return new SpannableStringBuilder("");
        }
        // A non-null picUrlList is the only signal to collect images; with null, image segments
        // are dropped.
        boolean isPreText = (picUrlList != null);
        List<RichTextParser.Segment> spans = RichTextParser.parse(text);
        SpannableStringBuilder sp = new SpannableStringBuilder();
        for (RichTextParser.Segment span : spans) {
            switch (span.type) {
            // html text
            case 0: {
                if (isAggregateTopicUrl(span.link)) {
                    CharSequence htmlStr = TopicHistory.createTopicSpan(span.content, span.link, listener, filter);
                    sp.append(htmlStr);
                } else {
                    CharSequence htmlStr = Html.fromHtml(span.content);
                    sp.append(htmlStr);
                }
                break;
            }
            // image
            case 1: {
                if (!isPreText) {
                    break;
                }
                CommentPicsView.PicInfo model = new CommentPicsView.PicInfo();
                model.setPicUrl(span.content);
                // Adds to the caller's list in segment order with no duplicate check, so calling
                // twice with the same list adds each image twice.
                picUrlList.add(model);
            }
            default:
                break;
            }
        }
        return sp;
    }
}
