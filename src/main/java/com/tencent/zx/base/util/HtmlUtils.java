/*
 * Escapes HTML with hutool's HtmlUtil so that markup shows as text. dealHtmlTag escapes a fixed
 * set of exact heading and style tags. filterImgTag escapes everything except image tags that
 * start with "<img src=". Both methods are static and keep no state.
 */
package com.tencent.zx.base.util;

import android.text.TextUtils;

import cn.hutool.http.HtmlUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HtmlUtils {

    /**
     * 转义h1-h6标题标签以及b、strong、i、u、s等样式标签
     */
    public static String dealHtmlTag(String content) {
        // Matches only exact, attribute-free tags: "<h1 class=x>" stays unchanged. h1 goes through
        // HtmlUtil.escape; the others only get "<" replaced with &lt;.
        content = content.replaceAll("<h1>", HtmlUtil.escape("<h1>"))
                .replaceAll("</h1>", HtmlUtil.escape("</h1>"))
                .replaceAll("<h2>", "&lt;h2>")
                .replaceAll("</h2>", "&lt;/h2>")
                .replaceAll("<h3>", "&lt;h3>")
                .replaceAll("</h3>", "&lt;/h3>")
                .replaceAll("<h4>", "&lt;h4>")
                .replaceAll("</h4>", "&lt;/h4>")
                .replaceAll("<h5>", "&lt;h5>")
                .replaceAll("</h5>", "&lt;/h5>")
                .replaceAll("<h6>", "&lt;h6>")
                .replaceAll("</h6>", "&lt;/h6>")
                .replaceAll("<b>", "&lt;b>")
                .replaceAll("</b>", "&lt;/b>")
                .replaceAll("<strong>", "&lt;strong>")
                .replaceAll("</strong>", "&lt;/strong>")
                .replaceAll("<i>", "&lt;i>")
                .replaceAll("</i>", "&lt;/i>")
                .replaceAll("<u>", "&lt;u>")
                .replaceAll("</u>", "&lt;/u>")
                .replaceAll("<s>", "&lt;s>")
                .replaceAll("</s>", "&lt;/s>");
        return content;
    }

    /**
     * 如果正文中含有<img src>，保留图片标签，只对其余文本进行转义；如果未含有<img src>，则直接对整个正文进行转义
     *
     * @param htmlContent html正文
     */
    public static String filterImgTag(String htmlContent) {
        // Maps each segment's index to its processed text; empty segments get no entry.
        Map<Integer, String> map = new HashMap<>();
        // 在每个图片标签前插入分隔标记
        htmlContent = htmlContent.replace("<img src=", "TAG_IMG<img src=");
        String[] imgTags = htmlContent.split("TAG_IMG");
        for (int h = 0; h < imgTags.length; h++) {
            if (imgTags[h].contains("<img src")) {
                // The greedy ".*" makes each match end at the first '>' after the last "src=" in
                // the segment.
                Pattern tagPatternImg = Pattern.compile("<img.*src\\s*=\\s*(.*?)[^>]*?>", Pattern.CASE_INSENSITIVE);
                Matcher matcheSrcImg = tagPatternImg.matcher(imgTags[h]);
                while (matcheSrcImg.find()) {
                    String img = matcheSrcImg.group();
                    // String.replace removes every copy of the matched tag, and the remaining text
                    // is escaped and appended after the tag.
                    String content = imgTags[h].replace(img, "");
                    content = HtmlUtil.escape(content);
                    content = img + content;
                    // When a segment has several matches, each later match overwrites this entry.
                    map.put(h, content);
                }
            } else if (!TextUtils.isEmpty(imgTags[h])) {
                map.put(h, HtmlUtil.escape(imgTags[h]));
            }
        }
        // Concatenates the map's values in keySet iteration order.
        String filterContent = "";
        for (Integer key : map.keySet()) {
            filterContent += map.get(key);
        }
        return filterContent;
    }
}
