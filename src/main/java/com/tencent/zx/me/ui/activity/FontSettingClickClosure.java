/*
 * An AspectJ around-closure for the font-setting click: run ignores its own arguments and calls
 * navigateToFontSetting with the listener, view and join point stored in state slots 0, 1 and 2.
 */
package com.tencent.zx.me.ui.activity;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class FontSettingClickClosure extends AroundClosure {
    public FontSettingClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        FontSettingClickListener.navigateToFontSetting(((FontSettingClickListener)state[0]), ((View)state[1]), ((JoinPoint)state[2]));
        return null;
    }
}
