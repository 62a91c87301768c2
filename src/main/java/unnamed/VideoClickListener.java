/*
 * Toggles video playback on click, routing each click through a double-click aspect first. A join
 * point is built for every click from the static part prepared once in the class initializer, and
 * the listener, view and join point are wrapped in a VideoClickTask passed to the aspect;
 * handleClick holds the pause/resume toggle itself.
 */
package unnamed;

import android.view.View;

import com.tencent.zx.base.aspect.click.DoubleClickAspect;

public class VideoClickListener implements View.OnClickListener {
    public static ValueProvider.Describable clickJoinPoint = null;
    public final VideoContainerHelper helper;

    public VideoClickListener(VideoContainerHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        try {
            ValueProvider joinPoint = JoinPointFactory.makeJoinPoint(clickJoinPoint, this, this, v);
            DoubleClickAspect aspect = DoubleClickAspect.aspectOf();
            aspect.onClickListener(new VideoClickTask(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void initJoinPoint() {
        JoinPointFactory jp = new JoinPointFactory("VideoViewContainerHelper.java", VideoClickListener.class);
        clickJoinPoint = jp.makeStaticPart("method-execution", jp.makeMethodSignature("1", "onClick", "com.ypx.imagepicker.helper.VideoViewContainerHelper$2", "android.view.View", "v", "", "void"), 71);
    }

    static {
        initJoinPoint();
    }

    public static final void handleClick(VideoClickListener vcl, View v, ValueProvider joinPoint) {
        // Playing state is read from the helper's video view: a playing video is paused with its
        // icon shown, otherwise playback resumes.
        if (vcl.helper.videoView.isPlaying()) {
            vcl.helper.pauseVideo();
        } else {
            vcl.helper.resumeVideo();
        }

    }

    // 原样重新抛出异常，不做包装
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
