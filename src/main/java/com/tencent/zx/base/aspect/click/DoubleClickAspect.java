/*
 * Blocks repeated clicks on an intercepted method. isDoubleClick() compares the current time with
 * the shared static lastClickTime and reports a click within 500 ms of the previous call as too
 * fast, updating the timestamp on every call. onClickListener runs the original method only when
 * the instance flag allows it or the click is not too fast. beforeEnableDoubleClick sets that flag
 * when it sees a fast click. aspectOf hands out the single instance created in the static
 * initializer.
 */
package com.tencent.zx.base.aspect.click;

import org.aspectj.lang.NoAspectBoundException;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.JoinPoint;

/**
 * 自定义实现一个完全拦截多次点击的拦截器
 */

public class DoubleClickAspect {

    /**
     * 两次点击按钮之间的最小间隔，单位毫秒
     */
    public static final int SPACE_TIME = 500;
    /**
     * Shared by every caller and starts at 0, so the first call compares against the epoch and is
     * never judged fast.
     */
    private static long lastClickTime;

    private boolean isDoubleClick=false;

    public void onClickPoint() {
    }

    //在连接点进行方法替换
    public void onClickListener(ProceedingJoinPoint joinPoint) throws Throwable {
        //允许连续点击或不是快速点击时才执行
        if (isDoubleClick||!isDoubleClick()){
            //执行原方法
            joinPoint.proceed();
            // The flag is reset only after proceed returns normally, so its allowance covers one
            // run.
            isDoubleClick=false;
        }

    }

    public void beforeEnableDoubleClick(JoinPoint value)  {
        if(isDoubleClick()){
            isDoubleClick=true;
        }
    }

    /**
     * Example: previous call at 1000 ms, now 1400 gives 400 <= 500, so fast; now 1600 gives 600,
     * so not fast. A gap of exactly 500 counts as fast.
     */
    public static boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        // 判断每次点击间隔是否小于两次点击最小间隔， 如果短于认为是快速点击
        boolean isClick2Fast = (currentTime - lastClickTime) <= SPACE_TIME;
        // Updated even for a fast click, so a stream of clicks each under 500 ms apart keeps being
        // blocked.
        lastClickTime = currentTime;
        return isClick2Fast;
    }


    /**
     * Throws with the stored cause when the static initializer failed to create the instance.
     */
    public static DoubleClickAspect aspectOf(){
        if(singletonInstance==null){
            throw new NoAspectBoundException("com.tencent.zx.base.aspect.click.DoubleClickAspect", initFailureCause);
        } else return singletonInstance;
    }

    public static boolean hasAspect(){
        return singletonInstance!=null;
    }

    // Accessors for the field, used by the advice woven inline into click listeners.
    public static boolean ajc$inlineAccessFieldGet$com_tencent_zx_base_aspect_click_DoubleClickAspect$com_tencent_zx_base_aspect_click_DoubleClickAspect$isDoubleClick(DoubleClickAspect aspect) {
        return aspect.isDoubleClick;
    }

    public static void ajc$inlineAccessFieldSet$com_tencent_zx_base_aspect_click_DoubleClickAspect$com_tencent_zx_base_aspect_click_DoubleClickAspect$isDoubleClick(DoubleClickAspect aspect, boolean value) {
        aspect.isDoubleClick = value;
    }

    private static Throwable initFailureCause;

    public static DoubleClickAspect singletonInstance=null;

    static { try { 
        // Any failure is kept in initFailureCause instead of breaking class loading; aspectOf
        // reports it later.
        postClinit(); } catch (Throwable throwable) { initFailureCause = throwable;
        
    } 
    }

    private static void postClinit(){
        singletonInstance=new DoubleClickAspect();
    }

}
