/*
 * Fixed table of drawable resource ids at indexes 0 to 6, as the inline comments number them.
 * Callers index into it, so reordering entries changes which drawable each index returns.
 */
package unnamed;

import com.qq.reader.R;

public class ShadowResources {

    public static int[] shadowDrawableIds = {
            R.drawable.skin_camber_shadow,      // 0: 弧形阴影
            R.drawable.common_cover_shadow_up,  // 1: 上阴影
            R.drawable.common_cover_shadow,     // 2: 封面阴影
            R.drawable.top_shadow,              // 3: 顶部阴影
            R.drawable.tagmask,                 // 4: 标签遮罩
            R.drawable.maintab_shadow,          // 5: Tab阴影
            R.drawable.ic_arrow_left_white      // 6: 白色左箭头
    };
}
