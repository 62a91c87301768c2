/*
 * Decides whether a line holds a chapter heading such as "第3章", either filling the line or set off
 * by a space or tab on each side that has other text.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

//判断章节名称是否符合规则
public class ChapterTitleMatcher implements TitleMatcher{

    public static Pattern CHAPTER_PATTERN = null;

    public ChapterTitleMatcher(){
        if(CHAPTER_PATTERN == null){
            // Compiled once by the first constructor and shared by all instances; allows up to six
            // whitespace characters around one to nine numerals.
            CHAPTER_PATTERN = Pattern.compile("第\\s{0,6}([一二三四五六七八九十零百千万壹贰叁肆伍陆柒捌拾0-9１２３４５６７８９０]{1,9})\\s{0,6}[章节回卷篇]");
        }
    }

    @Override
    public boolean matchesChapterTitle(String line) {
        Matcher matcher = CHAPTER_PATTERN.matcher(line);
        boolean valid = matcher.find();
        if(valid){
            int start = matcher.start();
            int end = matcher.end();
            int length = line.length();
            //整行都是
            boolean hasLeftSpace,hasRightSpace;
            // Only the first match is judged. Example: "第3章 开始" matches 0..3 and charAt(3) is a
            // space, so true; "序第3章" has '序' before the match, so false.
            if(start == 0 && end ==length){
                valid = true;
            }else if(start == 0 && end < length){
                //第3章 xxxx
                hasRightSpace = hasSpace(line.charAt(end));
                valid = hasRightSpace;
            }else if(end == length && start-1 >=0){
                //xxx 第3章
                hasLeftSpace = hasSpace(line.charAt(start-1));
                valid = hasLeftSpace;
            }else if(end < length && start-1 >=0){
                //xxx 第3章 xxx
                hasLeftSpace = hasSpace(line.charAt(start-1));
                hasRightSpace = hasSpace(line.charAt(end));
                valid = hasLeftSpace && hasRightSpace;
            }
        }

        return valid;
    }

    /**
     * 是否有空白字符：空格 或者 \t
     */
    private boolean hasSpace(char c){
        // A full-width space does not count.
        return c ==' ' || c == '\t';
    }
}
