/*
 * Turns reply and comment data into styled, clickable CharSequences for TextViews. Nicknames are
 * coloured, and each 《...》 book title in the content becomes a LinkSpan whose click passes the
 * inner title to a TopicClickListener. A reply participant with a url becomes a link span whose
 * click goes through LinkClickListener to ReaderNavigator. The Activity-based builders hand their
 * builder to TextFormatter.format with a font size, while the ReplyItem and CommentData builders
 * return the builder as it is. Two OnTouchListener factories map a touch to a character offset and
 * call the ClickableSpan found there.
 */
package unnamed;

import android.app.Activity;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.qq.reader.R;
import com.qq.reader.appconfig.Config;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.module.bookstore.qnative.item.ReplyItem;

public class ReplySpanUtil {

    /**
     * Puts one ForegroundColorSpan over 0..text.length(), so every character is coloured. With
     * SPAN_EXCLUSIVE_EXCLUSIVE, text later inserted at either edge of the span stays uncoloured.
     */
    public static SpannableString withColor(CharSequence text, int color) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(color), 0, text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 回复的显示内容：有被回复者时显示“昵称回复被回复者: 内容”，否则显示“昵称: 内容”。
     * @return 返回结合好的CharSequence
     */
    public static CharSequence buildReplyText(ReplyItem replyItem, final TopicClickListener topicClickListener) {

        // A null item or empty content gives "" rather than null, so callers can always set the
        // result as text. getUser() must be non-null once this check passes.
        if (replyItem != null && !TextUtils.isEmpty(replyItem.getContent())) {
            // With no replied nick the layout is "nick: content"; otherwise it is
            // "nick回复repliedNick: content". Both forms colour nicks with the secondary style and
            // linkify the content with the reply style.
            if (TextUtils.isEmpty(replyItem.getRepliedNick())) {
                return buildNamedText(replyItem.getUser().nick, getSecondaryStyle(),
                        replyItem.getContent(), getReplyStyle(), topicClickListener);
            }
            return buildReplyPair(replyItem.getUser().nick, replyItem.getRepliedNick(),
                    getSecondaryStyle(), replyItem.getContent(), getReplyStyle(), topicClickListener);
        }
        return "";
    }

    /**
     * 一般评论的格式化
     */
    public static CharSequence buildCommentText(CommentData data, final TopicClickListener topicClickListener) {

        if (data != null && !TextUtils.isEmpty(data.content)) {
            // Type 1 gives "回复nick: content". Every other type gives only the linkified content,
            // with no nickname.
            if (data.type == 1) {
                return buildReplyNamedText(data.userNick, getSecondaryStyle(),
                        data.content, getReplyStyle(), topicClickListener);
            } else {
                return buildPlainText(data.content, getReplyStyle(), topicClickListener);
            }
        }
        return "";
    }

    /**
     * The argument is the text between 《 and 》, with both brackets left out.
     */
    public interface TopicClickListener {
        void onTopicClick(String topic);
    }

    /**
     * Every anonymous implementation in this class returns at once on an empty url, opens the url
     * through openLink when noteHint is true, and through openLinkInBrowser otherwise.
     */
    public interface LinkClickListener {
        void onLinkClick(String url, boolean noteHint);
    }

    /**
     * 格式：评论者回复被回复者: 文字内容
     *
     * @param content  回复的文字
     * @param quoted1  评论者
     * @param quoted2  被回复者
     * @return 返回格式化好的文字
     */
    public static CharSequence buildQuoteText(final Activity ctx,String content,
                                              ReplyPart quoted1, ReplyPart quoted2, float fontsizse) {

        // Same as the showSource variant with showSource false, so a quote with no name prefix
        // never gets the "原文：" label.
        return buildQuoteWithSource(ctx, content, quoted1, quoted2, fontsizse, false);
    }
    
    // showSource 为 true 且没有昵称前缀时，内容前加上“原文：”
    public static CharSequence buildQuoteWithSource(final Activity ctx,String content,
            ReplyPart quoted1, ReplyPart quoted2, float fontsizse, boolean showSource) {

        SpannableStringBuilder spBuilder = new SpannableStringBuilder();
        
        CharSequence quoted1Seq = "";
        // A name with a url becomes a clickable span in author style; without a url it is only
        // coloured with the author text colour. Either way it is appended as the first element.
        if (quoted1 != null) {
            if (!TextUtils.isEmpty(quoted1.url)) {
                quoted1Seq = createReplyLinkSpan(quoted1, getAuthorStyle(), new LinkClickListener() {

                    @Override
                    public void onLinkClick(String url, boolean noteHint) {
                        if (TextUtils.isEmpty(url)) {
                            return;
                        }
                        if (noteHint) {
                            ReaderNavigator.openLink(ctx, url, null, null, null);
                        } else {
                            ReaderNavigator.openLinkInBrowser(ctx, url, null, null, null);
                        }
                    }
                });
            } else {
                quoted1Seq = withColor(quoted1.text, getAuthorStyle().getTextColor());
            }
            spBuilder.append(quoted1Seq);
        }
        // "回复" is appended even when quoted1 is null, which gives "回复B: content" with no leading
        // name.
        if (quoted2 != null) {
            spBuilder.append("回复");
            CharSequence quoted2_Seq ="";
            if (!TextUtils.isEmpty(quoted2.url)) {
                quoted2_Seq = createReplyLinkSpan(quoted2, getAuthorStyle(), new LinkClickListener() {

                    @Override
                    public void onLinkClick(String url, boolean noteHint) {
                        if (TextUtils.isEmpty(url)) {
                            return;
                        }
                        if (noteHint) {
                            ReaderNavigator.openLink(ctx, url, null, null, null);
                        } else {
                            ReaderNavigator.openLinkInBrowser(ctx, url, null, null, null);
                        }
                    }
                });
            } else {
                quoted2_Seq = withColor(quoted2.text, getAuthorStyle().getTextColor());
            }

            spBuilder.append(quoted2_Seq);
        }

        // The length is non-zero only when a name or "回复" was added. Example: quoted1 "A", quoted2
        // "B", content "看《X》" gives "A回复B: 看《X》", where tapping 《X》 opens topic "X".
        if (spBuilder.length() > 0) {
            spBuilder.append(": ");
            CharSequence spContent = linkifyBookTitles(content, getDefaultStyle(), new TopicClickListener() {

                @Override
                public void onTopicClick(String topic) {
                    ReaderNavigator.openTopic(ctx, topic);
                }
            });
           spBuilder.append(spContent);
        } else {
            // There is no name prefix here, so the ": " separator is also left out and the content
            // stands alone, with "原文：" before it only when showSource is set.
            CharSequence spContent = linkifyBookTitles(content, getDefaultStyle(), new TopicClickListener() {

                @Override
                public void onTopicClick(String topic) {
                    ReaderNavigator.openTopic(ctx, topic);
                }
            });
            // 原文：
            if (showSource) {
                spBuilder.append("原文：");
                spBuilder.append(spContent);
            } else {
                spBuilder.append(spContent);
            }
        }
        return TextFormatter.format(ctx, spBuilder, fontsizse);
    }

    /**
     * 重点回复的格式：
     * 昵称: 文字内容
     */
    public static CharSequence buildSingleQuote(final Activity ctx, String content,
                                                ReplyPart quoted1, float fontsize) {

        CharSequence quotedSeq = "";
        SpannableStringBuilder strBuilder = new SpannableStringBuilder();
        // When quoted1 is null nothing is appended, so the content is dropped as well and empty
        // text is formatted.
        if (quoted1 != null) {
            if (!TextUtils.isEmpty(quoted1.url)) {
                // The link form uses the secondary style, while the plain form on the else branch
                // takes the author text colour.
                quotedSeq = createReplyLinkSpan(quoted1, getSecondaryStyle(), new LinkClickListener() {

                    @Override
                    public void onLinkClick(String url, boolean noteHint) {
                        if (TextUtils.isEmpty(url)) {
                            return;
                        }
                        if (noteHint) {
                            ReaderNavigator.openLink(ctx, url, null, null, null);
                        } else {
                            ReaderNavigator.openLinkInBrowser(ctx, url, null, null, null);
                        }
                    }
                });
            } else {
                quotedSeq = withColor(quoted1.text, getAuthorStyle().getTextColor());
            }
            strBuilder.append(quotedSeq);

            // showNote adds a space and the author-note icon between the name and the ": "
            // separator.
            if (quoted1.showNote) {
                strBuilder.append(" ");
                strBuilder.append(createAuthorNoteSpan());
            }
            strBuilder.append(": ");
            // The content is appended as given; 《》 titles are not turned into links in this
            // builder.
            strBuilder.append(content);
        }

        return TextFormatter.format(ctx, strBuilder, fontsize);
    }

    /**
     * 重点回复信息展示.
     *
     * @param showGodMark 是否显示[神回复]标记.
     */
    public static CharSequence buildReplyFollowup(final Activity ctx, boolean showGodMark,
                                                  String content, ReplyPart quoted1, float fontsize) {

        SpannableStringBuilder spStringBuilder = new SpannableStringBuilder();

        // The tag comes first, so the layout is "[神回复]回复A: content" when both the tag and quoted1
        // are present.
        if (showGodMark) {
            spStringBuilder.append(createGodReplyTag());
        }
        CharSequence spSequence = "";
        // Without quoted1 neither "回复" nor ": " is added, and the content follows the tag
        // directly.
        if (quoted1 != null) {
            spStringBuilder.append("回复");
            if (!TextUtils.isEmpty(quoted1.url)) {
                spSequence = createReplyLinkSpan(quoted1, getAuthorStyle(), new LinkClickListener() {

                    @Override
                    public void onLinkClick(String url, boolean noteHint) {
                        if (TextUtils.isEmpty(url)) {
                            return;
                        }
                        if (noteHint) {
                            ReaderNavigator.openLink(ctx, url, null, null, null);
                        } else {
                            ReaderNavigator.openLinkInBrowser(ctx, url, null, null, null);
                        }
                    }
                });
            } else {
                spSequence = withColor(quoted1.text, getAuthorStyle().getTextColor());
            }
            spStringBuilder.append(spSequence);
            spStringBuilder.append(": ");
        }

        CharSequence spContent = linkifyBookTitles(content, getDefaultStyle(), new TopicClickListener() {

            @Override
            public void onTopicClick(String topic) {
                ReaderNavigator.openTopic(ctx, topic);
            }
        });

        spStringBuilder.append(spContent);
        return TextFormatter.format(ctx, spStringBuilder, fontsize);
    }

    /**
     * Same layout as buildReplyFollowup, with an optional hot-note icon placed before the
     * god-reply tag: icon, tag, "回复name: ", content.
     */
    public static CharSequence buildReplyFollowupFlags(final Activity ctx, boolean showHotNote, boolean showGodMark,
            String content, ReplyPart quoted1, float fontsize) {

        SpannableStringBuilder spStringBuilder = new SpannableStringBuilder();

        if (showHotNote) {
            spStringBuilder.append(createHotNoteIcon());
        }

        if (showGodMark) {
            spStringBuilder.append(createGodReplyTag());
        }
        CharSequence spSequence = "";
        if (quoted1 != null) {
            spStringBuilder.append("回复");
            if (!TextUtils.isEmpty(quoted1.url)) {
                spSequence = createReplyLinkSpan(quoted1, getAuthorStyle(), new LinkClickListener() {

                    @Override
                    public void onLinkClick(String url, boolean noteHint) {
                        if (TextUtils.isEmpty(url)) {
                            return;
                        }
                        if (noteHint) {
                            ReaderNavigator.openLink(ctx, url, null, null, null);
                        } else {
                            ReaderNavigator.openLinkInBrowser(ctx, url, null, null, null);
                        }
                    }
                });
            } else {
                spSequence = withColor(quoted1.text, getAuthorStyle().getTextColor());
            }
            spStringBuilder.append(spSequence);
            spStringBuilder.append(": ");
        }

        CharSequence spContent = linkifyBookTitles(content, getDefaultStyle(), new TopicClickListener() {

            @Override
            public void onTopicClick(String topic) {
                ReaderNavigator.openTopic(ctx, topic);
            }
        });

        spStringBuilder.append(spContent);
        return TextFormatter.format(ctx, spStringBuilder, fontsize);
    }

    /**
     * End index 5 equals the length of "[神回复]", so the whole tag is coloured. The colour is
     * resolved from the application on every call.
     */
    public static SpannableString createGodReplyTag() {
        SpannableString spTag = new SpannableString("[神回复]");
        int textColor = ContextCompat.getColor(ReaderApplication.getApp(), R.color.text_color_c401);
        spTag.setSpan(new ForegroundColorSpan(textColor), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spTag;
    }

    /**
     * Only index 0, the "1" placeholder, carries the IconSpan; the two trailing spaces stay as a
     * gap before the text that follows. The drawable is chosen by night mode when this runs, so
     * text built earlier keeps the icon it was given.
     */
    public static SpannableString createHotNoteIcon() {
        SpannableString spTag = new SpannableString("1" + "  ");
        if (Config.UserConfig.nightMode) {
            spTag.setSpan(new IconSpan(ReaderApplication.getApp(), R.drawable.win_hot_note_icon_night), 0, 1, (Spanned.SPAN_EXCLUSIVE_EXCLUSIVE));
        } else {
            spTag.setSpan(new IconSpan(ReaderApplication.getApp(), R.drawable.win_hot_note_icon), 0, 1, (Spanned.SPAN_EXCLUSIVE_EXCLUSIVE));
        }
        return spTag;
    }

    /**
     * The IconSpan covers the whole two-character placeholder ":1".
     */
    public static SpannableString createAuthorNoteSpan() {
        SpannableString spTag = new SpannableString(":1");
        spTag.setSpan(new IconSpan(ReaderApplication.getContext(), R.drawable.author_note_icon), 0, spTag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spTag;
    }

    /**
     * Finds the first 《, then the first 》 at or after it, and spans 《 through 》 inclusive (rindex
     * + 1). The next search starts past that 》. Example: "读《A》和《B》" gives spans over 1..4 and 5..8
     * with titles "A" and "B". For "《《A》" the only span gets the title "《A".
     */
    public static SpannableString linkifyBookTitles(String content, SpanStyle style,
                                                    final TopicClickListener topicClickListener) {

        SpannableString spContent = new SpannableString(content);

        // With no 《 the content comes back with no spans and the 》 search is skipped.
        int lindex = TextUtils.indexOf(spContent, "《");

        if (lindex < 0) {
            return spContent;
        }
        int rindex = TextUtils.indexOf(spContent, "》", lindex);

        // The loop ends when no further 《 or 》 is found, or after 100 spans. An unclosed 《 at the
        // end sets rindex to -1 and ends the loop.
        for (int loop = 0; lindex >= 0 && rindex >= 0 && loop < 100; loop++) {
            final String title = spContent.subSequence(lindex + 1, rindex).toString();
            // On click the span shows its pressed colours and redraws, reports the title, then
            // resets to normal after 100 ms and redraws again, which gives a short tap highlight.
            LinkSpan bgColorLinkSpan = new LinkSpan(style) {

                @Override
                public void onClick(final View widget) {
                    setPressed(true);
                    widget.postInvalidate();
                    if (topicClickListener != null) {
                        topicClickListener.onTopicClick(title);
                    }
                    widget.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setPressed(false);
                            widget.postInvalidate();
                        }
                    }, 100);
                }
            };
            // Each span starts unpressed so it first draws with the normal colours.
            bgColorLinkSpan.setPressed(false);
            spContent.setSpan(bgColorLinkSpan, lindex, rindex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            lindex = TextUtils.indexOf(spContent, "《", rindex + 1);
            if (lindex >= 0) {
                rindex = TextUtils.indexOf(spContent, "》", lindex);
            }
        }
        return spContent;
    }


    /**
     * Unlike linkifyBookTitles, each search restarts one past the last 《, not past the matched 》.
     * "《A》《B》" gives spans 0..3 and 3..6. "《A《B》" gives overlapping spans with titles "A《B" and
     * "B".
     */
    public static CharSequence linkifyBookTitlesWithStyle(CharSequence content, int normalColor,
                                                          int pressColor, int bgColor, int pressBgColor,
                                                          boolean selected, final TopicClickListener topicClickListener) {

        SpannableString spContent = new SpannableString(content);
        final char markS = '《';
        final char markE = '》';

        int start = 0;
        int loop = 0;
        // 每次从上一个“《”之后继续查找
        while (start > -1 && loop < 100) {
            int next = -1;
            int lindex = TextUtils.indexOf(spContent, markS, start);
            if (lindex >= 0) {
                try {
                    int rindex = TextUtils.indexOf(spContent, markE, lindex);
                    // A found 》 always lies after a found 《, so rindex > 0 holds whenever a match
                    // exists, and -1 marks "no closing bracket".
                    if (rindex > 0) {
                        final String title = spContent.subSequence(lindex + 1, rindex).toString();
                        LinkSpan bgColorLinkSpan = new LinkSpan(normalColor, pressColor, bgColor, pressBgColor, selected) {

                            @Override
                            public void onClick(final View widget) {
                                setPressed(true);
                                widget.postInvalidate();
                                if (topicClickListener != null) {
                                    topicClickListener.onTopicClick(title);
                                }
                                widget.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        setPressed(false);
                                        widget.postInvalidate();
                                    }
                                }, 100);
                            }
                        };
                        bgColorLinkSpan.setPressed(false);
                        spContent.setSpan(bgColorLinkSpan, lindex, rindex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // Resuming at lindex + 1 lets a 《 inside an earlier title start a new
                        // span.
                        next = lindex + 1;
                    }
                } catch (Exception e) {
                }
            }
            start = next;
            loop++;
        }
        return spContent;
    }

    /**
     * Colour set for a LinkSpan. Colours are ARGB ints, so 0 means a fully transparent background.
     */
    public static class SpanStyle {
        public int textColor;
        public int pressedTextColor;// 按下状态下的文字颜色
        public int bgColor;
        public int pressedBgColor;
        public boolean underline;// true带下划线
        public SpanStyle(int textColor, int pressedTextColor, int bgColor,
                         int pressedBgColor, boolean underline) {
            this.textColor = textColor;
            this.pressedTextColor = pressedTextColor;
            this.bgColor = bgColor;
            this.pressedBgColor = pressedBgColor;
            this.underline = underline;
        }

        public int getBgColor() {
            return bgColor;
        }
        public int getPressedBgColor() {
            return pressedBgColor;
        }
        public int getTextColor() {
            return textColor;
        }
        public int getPressedTextColor() {
            return pressedTextColor;
        }
        public boolean isUnderline() {
            return underline;
        }
    }
    /**
     * Each factory builds a new SpanStyle on every call, reading the text colour from resources.
     * The pressed text colour is a fixed ARGB literal, both background colours are 0, and
     * underline is false.
     */
    public static SpanStyle getDefaultStyle() {
        SpanStyle style = new SpanStyle(ReaderApplication.getApp().getResources().getColor(R.color.text_color_c301),
                0xFF93C6F9, 0, 0, false);
        return style;
    }

    public static SpanStyle getAuthorStyle() {
        SpanStyle style = new SpanStyle(ReaderApplication.getApp().getResources().getColor(R.color.text_color_c201),
                0xFFC6AC9F, 0, 0, false);
        return style;
    }
    /**
     * The pressed text colour is 0 here.
     */
    public static SpanStyle getSecondaryStyle() {
        SpanStyle style = new SpanStyle(ReaderApplication.getApp().getResources().getColor(R.color.text_color_c103),
                0, 0, 0, false);
        return style;
    }
    public static SpanStyle getReplyStyle() {
        SpanStyle style = new SpanStyle(ReaderApplication.getApp().getResources().getColor(R.color.text_color_c301),
                0x803399FF, 0, 0, false);
        return style;
    }

    /**
     * Both the normal and the pressed text colours come from colour resources.
     */
    public static SpanStyle getTopicNameStyle() {
        SpanStyle style = new SpanStyle(ReaderApplication.getApp().getResources().getColor(R.color.topic_comment_name_blue_color),
                ReaderApplication.getContext().getResources().getColor(R.color.topic_comment_name_blue_pressed_color),
                0, 0, false);
        return style;
    }

    /**
     * A null part gives an empty SpannableString. Otherwise one span covers all of replyPart.text,
     * and a click passes the part's url and showNote to the listener, using the same 100 ms
     * pressed flash as the title spans.
     */
    public static SpannableString createReplyLinkSpan(ReplyPart replyPart, SpanStyle style,
                                                      final LinkClickListener listener) {

        if (replyPart == null) {
            return new SpannableString("");
        }
        SpannableString link = new SpannableString(replyPart.text);
        final ReplyPart part = replyPart;
        LinkSpan bgColorLinkSpan = new LinkSpan(style) {

            @Override
            public void onClick(final View widget) {
                setPressed(true);
                widget.postInvalidate();
                if (listener != null) {
                    listener.onLinkClick(part.url, part.showNote);
                }
                widget.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setPressed(false);
                        widget.postInvalidate();
                    }
                }, 100);
            }
        };
        bgColorLinkSpan.setPressed(false);
        link.setSpan(bgColorLinkSpan, 0, replyPart.text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return link;
    }

    /**
     * Empty content gives "" even when both nicks are set, so a reply with no text shows nothing.
     * Example: "甲", "乙", "好" gives "甲回复乙: 好".
     */
    public static CharSequence buildReplyPair(String nick1, String nick2, SpanStyle nickStyle,
                                              String content, SpanStyle contentStyle, TopicClickListener topicClickListener) {

        if (TextUtils.isEmpty(content)) {
            return "";
        }

        SpannableStringBuilder spBuilder = new SpannableStringBuilder();

        spBuilder.append(withColor(nick1, nickStyle.getTextColor()))
                .append("回复")
                .append(withColor(nick2, nickStyle.getTextColor()))
                .append(": ");

        // The style's isUnderline() value goes into the selected parameter of
        // linkifyBookTitlesWithStyle.
        CharSequence contentTemp = linkifyBookTitlesWithStyle(content, contentStyle.getTextColor(),
                contentStyle.getPressedTextColor(), contentStyle.getBgColor(),
                contentStyle.getPressedBgColor(), contentStyle.isUnderline(), topicClickListener);

        spBuilder.append(contentTemp);
        return spBuilder;
    }

    /**
     * Gives "nick: content" with a coloured nick and linkified titles, or "" when the content is
     * empty.
     */
    public static CharSequence buildNamedText(String nick, SpanStyle nickStyle, String content,
                                              SpanStyle contentStyle, TopicClickListener topicClickListener) {

        if (TextUtils.isEmpty(content)) {
            return "";
        }

        SpannableStringBuilder spBuilder = new SpannableStringBuilder();

        spBuilder.append(withColor(nick, nickStyle.getTextColor())).append(": ");
        CharSequence contentTemp = linkifyBookTitlesWithStyle(content, contentStyle.getTextColor(),
                contentStyle.getPressedTextColor(), contentStyle.getBgColor(),
                contentStyle.getPressedBgColor(), contentStyle.isUnderline(), topicClickListener);

        spBuilder.append(contentTemp);
        return spBuilder;
    }

    /**
     * Gives "回复nick: content", or "" when the content is empty.
     */
    public static CharSequence buildReplyNamedText(String nick, SpanStyle nickStyle, String content,
                                                   SpanStyle contentStyle, TopicClickListener topicClickListener) {
        SpannableStringBuilder spBuilder = new SpannableStringBuilder();
        if (TextUtils.isEmpty(content)) {
            return "";
        }

        spBuilder.append("回复")
                .append(withColor(nick, nickStyle.getTextColor())).append(": ");
        CharSequence contentTemp = linkifyBookTitlesWithStyle(content, contentStyle.getTextColor(),
                contentStyle.getPressedTextColor(), contentStyle.getBgColor(), contentStyle.getPressedBgColor(),
                contentStyle.isUnderline(), topicClickListener);
        spBuilder.append(contentTemp);
        return spBuilder;
    }

    /**
     * The content is linkified and copied into a new builder, so a SpannableStringBuilder is
     * returned, or "" when the content is empty.
     */
    public static CharSequence buildPlainText(String content, SpanStyle contentStyle, TopicClickListener topicClickListener) {

        SpannableStringBuilder spBuilder = new SpannableStringBuilder();

        if (TextUtils.isEmpty(content)) {
            return "";
        }

        CharSequence speContent = linkifyBookTitlesWithStyle(content, contentStyle.getTextColor(),
                contentStyle.getPressedTextColor(), contentStyle.getBgColor(),
                contentStyle.getPressedBgColor(), contentStyle.isUnderline(), topicClickListener);

        spBuilder.append(speContent);

        return spBuilder;
    }

    /**
     * Removes each run from "<" to the next ">". "<b>hi</b>" becomes "hi", while "a<b" has no
     * closing ">" and is kept unchanged. Entities such as &amp; are not decoded.
     */
    public static String stripHtmlTags(final String html) {
        if (TextUtils.isEmpty(html)) {
            return "";
        }
        return html.replaceAll("<[^>]*>", "");
    }

    /**
     * Html.fromHtml treats raw newlines as whitespace, so they are first rewritten as <br/> to
     * keep line breaks. On the flagged device type the <br/> tags are turned back into "\n\r"
     * before parsing. Any exception returns the unparsed input, or "" for null.
     */
    public static String htmlToPlainText(String html) {
        try {
            if (!TextUtils.isEmpty(html)) {
                html = html.replace("\n", "<br/>");
            }
            if (DbConstants.isHwmt7Device) {
                html = html.replace("<br/>", "\n\r");
            }
            Spanned span = Html.fromHtml(html);
            return span.toString();
        } catch (Exception e) {
            return html == null ? "" : html;
        }
    }
    /**
     * url decides whether a name becomes a link or only coloured text. showNote is passed to
     * LinkClickListener as noteHint and, in buildSingleQuote, adds the author-note icon.
     */
    public static class ReplyPart {
        public String text;

        public String url;
        public boolean showNote;

        public ReplyPart() {
            super();
        }
        public ReplyPart(String text, String url, boolean showNote) {
            super();
            this.text = text;
            this.url = url;
            this.showNote = showNote;
        }
    }

    /**
     * Turns the touch point into layout coordinates by removing total padding and adding scroll,
     * then finds the line and the character offset there. A DOWN on a span returns true so the
     * view also gets the UP; the span's onClick runs only on UP. Touches away from a span return
     * false.
     */
    public static View.OnTouchListener createTextClickListener() {

        return new View.OnTouchListener() {

            @Override
            public boolean onTouch(View widget, MotionEvent event) {
                boolean retValue = false;
                try {
                    CharSequence text = ((TextView) widget).getText();
                    Spannable stext = Spannable.Factory.getInstance().newSpannable(text);
                    TextView widget1 = (TextView) widget;
                    int action = event.getAction();

                    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                        int x = (int) event.getX();
                        int y = (int) event.getY();

                        x -= widget1.getTotalPaddingLeft();
                        y -= widget1.getTotalPaddingTop();

                        x += widget1.getScrollX();
                        y += widget1.getScrollY();

                        Layout layout = widget1.getLayout();
                        int line = layout.getLineForVertical(y);
                        int off = layout.getOffsetForHorizontal(line, x);

                        ClickableSpan[] link = stext.getSpans(off, off, ClickableSpan.class);

                        if (link.length != 0) {
                            if (action == MotionEvent.ACTION_UP) {
                                link[0].onClick(widget1);
                            }
                            retValue = true;
                        }
                    }
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                    Logger.e("ReplyUtil", npe.getMessage());
                }
                return retValue;
            }
        };
    }

    /**
     * Like createTextClickListener, but a DOWN is never consumed, and the span is clicked on UP
     * only when the press lasted less than the long-press timeout. With a 500 ms timeout, a 300 ms
     * tap clicks the span, while an 800 ms press returns false and leaves the gesture to the view.
     */
    public static View.OnTouchListener createLongPressListener() {

        return new View.OnTouchListener() {

            // Timestamps persist in this listener across events. An UP with no DOWN recorded
            // before it leaves downTime at 0, so the difference is huge and no click happens.
            public long downTime;
            public long upTime;

            @Override
            public boolean onTouch(View widget, MotionEvent event) {
                boolean retValue = false;
                try {
                    CharSequence text = ((TextView) widget).getText();
                    Spannable stext = Spannable.Factory.getInstance().newSpannable(text);
                    TextView widget1 = (TextView) widget;
                    int action = event.getAction();

                    if (action == MotionEvent.ACTION_DOWN) {
                        downTime = System.currentTimeMillis();
                    }
                    if (action == MotionEvent.ACTION_UP) {
                        upTime = System.currentTimeMillis();
                    }

                    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                        int x = (int) event.getX();
                        int y = (int) event.getY();

                        x -= widget1.getTotalPaddingLeft();
                        y -= widget1.getTotalPaddingTop();

                        x += widget1.getScrollX();
                        y += widget1.getScrollY();

                        Layout layout = widget1.getLayout();
                        int line = layout.getLineForVertical(y);
                        int off = layout.getOffsetForHorizontal(line, x);

                        ClickableSpan[] link = stext.getSpans(off, off, ClickableSpan.class);

                        if ((action == MotionEvent.ACTION_UP) &&
                                (upTime - downTime) < ViewConfiguration.getLongPressTimeout() && link.length != 0) {
                            link[0].onClick(widget1);
                            retValue = true;
                        }
                    }
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                    Logger.e("ReplyUtil", npe.getMessage());
                }
                return retValue;
            }
        };
    }
}
