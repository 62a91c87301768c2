package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.widget.EdgeEffect;

/**
 * EdgeEffect 的包装类，增加兼容处理
 */
public final class EdgeEffectCompat {
    /**
     * 被包装的 EdgeEffect
     */
    public EdgeEffect edgeEffect;

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    @Deprecated
    public EdgeEffectCompat(Context context ) {

        // Each wrapper owns its own EdgeEffect, built from the given context.
        edgeEffect = new EdgeEffect(context);
    }

    /**
     * 按系统版本调用对应的 onPull
     * @param edgeEffect EdgeEffect本体
     * @param deltaDistance 滚动距离
     * @param displacement 附加差
     */
    public static void onPull(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        // This is static, so it acts on the passed effect, not the wrapped one. The two-argument
        // onPull exists only from API 21, and below that the displacement is dropped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            edgeEffect.onPull(deltaDistance, displacement);
        } else {
            edgeEffect.onPull(deltaDistance);
        }
    }

    /**
     * 绘制到画布
     * @param canvas 画布
     * @return EdgeEffect.draw 的结果
     */
    @Deprecated
    public boolean draw(Canvas canvas) {
        return edgeEffect.draw(canvas);
    }

    /**
     * 结束效果
     */
    @Deprecated
    public void finish() {
        edgeEffect.finish();
    }

    /**
     * 是否结束
     * @return true或false
     */
    @Deprecated
    public boolean isFinished() {
        return edgeEffect.isFinished();
    }

    /**
     * 拉动
     * @param deltaDistance 滚动距离
     * @return 总是 true
     */
    @Deprecated
    public boolean onPull(float deltaDistance) {
        edgeEffect.onPull(deltaDistance);
        return true;
    }

    /**
     * 释放
     * @return 释放后是否已结束
     */
    @Deprecated
    public boolean onRelease() {
        edgeEffect.onRelease();
        // Checked right after release, so the result can be false while the effect is still
        // fading.
        return edgeEffect.isFinished();
    }

    /**
     * 设置尺寸
     * @param width 当前宽
     * @param height 当前高
     */
    @Deprecated
    public void setSize(int width, int height) {
        edgeEffect.setSize(width, height);
    }
}
