package com.qq.reader.statistics.analyze.event;

/**
 * Events fed to exposure tracking: view, activity and fragment lifecycle callbacks, plus page
 * layout and upload time markers.
 */
public enum ExposureEventType {
    VIEW_CLICK, // view点击事件
    VIEW_ATTACH, // view的onAttachedToWindow事件
    VIEW_DETACH, // view的onDetachedFromWindow事件
    VIEW_SHOW, // view的重新显示
    VIEW_HIDE, // view的重新隐藏

    ACT_CREATE, // activity的onCreate事件
    ACT_RESUME, // activity的onResume事件
    ACT_PAUSE,  // activity的onPause事件
    ACT_DESTROY,  // activity的onDestroy事件

    FRAG_CREATE, // fragment的创建事件
    FRAG_RESUME, // fragment的onResume事件
    FRAG_PAUSE,  // fragment的onPause事件
    FRAG_DESTROY,  // fragment的onDestroy事件

    PAGE_LAYOUT,  // 界面排版
    UPLOAD_TIME,  // 上报的时间
}
