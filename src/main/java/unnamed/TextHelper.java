/*
 * Static string helpers for text cleanup: trimming spaces, brackets and trailing segments,
 * stripping paths and extensions, joining split words and removing line breaks. stripLineBreaks
 * builds on joinWords, which uses isAsciiLetter.
 */
package unnamed;

import android.text.TextUtils;

public class TextHelper {

    public static String cleanText(String s, boolean isFromGift) {
        if (s == null || s.trim().length() == 0) {
            return "";
        }
        // 跳过开头的半角和全角空格
        int l = 0;
        // Counts leading half-width and full-width spaces, and the length check keeps charAt from
        // running past the end.
        for (char ch2 = s.charAt(0); ch2 == ' ' || ch2 == '\u3000'; ch2 = s.charAt(l)) {
            l++;
            if (l >= s.length()) {
                break;
            }
        }
        int len;
        if (isFromGift) {
            // 截到最后一个 '\r' 之前；没有 '\r' 时去掉最后一个字符
            len = s.length() - 1;
            char ch = s.charAt(len);
            // Example: "ab\rc" starts at index 3 ('c'), steps back to index 2 ('\r') and keeps
            // "ab".
            while (ch != '\r') {
                if (len <= 0) {
                    len = s.length() - 1;
                    break;
                }
                len--;
                ch = s.charAt(len);
            }
        } else {
            len = s.length();
        }
        s = s.substring(l, len).trim();
        // For example, "[(note)]" returns "note".
        if (s.startsWith("[(") && s.endsWith(")]")) {
            return s.substring(2, s.length() - 2);
        }
        return s;
    }

    /**
     * 除去文件后缀名
     */
    public static String stripExtension(String fileName) {
        if (fileName != null) {
            // Cuts at the last dot only, so "a.tar.gz" becomes "a.tar".
            int extIndex = fileName.lastIndexOf(".");
            if (extIndex != -1) {
                return fileName.substring(0, extIndex);
            }
        }
        return fileName;
    }

    /**
     * 获取文件名
     */
    public static String getFileBaseName(String filename) {
        try {
            // Without a slash, lastIndexOf gives -1, so the whole name is kept. A null name
            // throws, is caught and yields null.
            String file = filename.substring(filename.lastIndexOf("/") + 1, filename.length());
            return file != null ? stripExtension(file) : null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 连接单词，仅在以英文字母开头的单词前加空格
     */
    public static String joinWords(String data) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(data)) {
            String[] words = data.split(" ");
            if (words.length > 0) {
                sb.append(words[0]);
                for (int i = 1; i < words.length; i++) {
                    // Empty pieces from repeated spaces add nothing, so "see  it 好" becomes "see
                    // it好".
                    if (!TextUtils.isEmpty(words[i]) && isAsciiLetter(words[i].charAt(0))) {
                        sb.append(" ").append(words[i]);
                    } else {
                        sb.append(words[i]);
                    }
                }
            }
        }
        return sb.toString();
    }

    /**
     * 去除换行
     */
    public static String stripLineBreaks(String input, boolean isFree) {
        input = joinWords(input).replaceAll("　", "");
        // With isFree, doubled line breaks collapse to one; otherwise every CRLF and LF is
        // removed.
        String result = isFree ? input.replaceAll("\r" + "\n" + "\r" + "\n", "\r" + "\n")
                .replaceAll("\n" + "\n", "\n") :
                input.replaceAll("\r" + "\n" + "\r" + "\n", "").replaceAll("\r" + "\n", "")
                        .replaceAll("\n" + "\n", "").replaceAll("\n", "");
        return result;
    }

    public static boolean isAsciiLetter(char c) {//字符是否是英文字母
        // Only the 52 unaccented ASCII letters count.
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
    }
}
