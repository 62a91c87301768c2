/*
 * Holds four drawable resource ids in one shared static array named gradeIcons.
 */
package unnamed;

import com.qq.reader.R;

public class DrawableIds {
    public static int[] gradeIcons = {
            R.drawable.user_grade_privilege_bg,
            R.drawable.btn_arrow_down,
            R.drawable.btn_arrow_up,
            R.drawable.bg_kol_rectangle
    };
}
