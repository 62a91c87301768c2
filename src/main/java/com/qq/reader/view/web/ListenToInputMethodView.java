/*
 * A RelativeLayout that lets an outside listener decide the result of key events dispatched before
 * the input method sees them. A listener set through setKeyImeListener or the public field
 * replaces the default result. Without one, the view behaves like a plain RelativeLayout.
 */
package com.qq.reader.view.web;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

public class ListenToInputMethodView extends RelativeLayout
{

    /**
     * Null until a listener is set, which leaves the default pre-IME handling in place.
     */
    public KeyImeListener keyImeListener = null;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event)
    {
        // The normal dispatch runs even when a listener is present, so children still get the
        // event. Only the returned value is replaced.
        boolean ret = super.dispatchKeyEventPreIme(event);

        if (keyImeListener != null)
        {
            return keyImeListener.onKeyPreIme(event);
        }

        return ret;
    }

    public ListenToInputMethodView(Context context)
    {
        super(context);
    }

    public ListenToInputMethodView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public ListenToInputMethodView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setKeyImeListener(KeyImeListener l)
    {
        keyImeListener = l;
    }

    public interface KeyImeListener
    {

        /**
         * Returning true reports the event as handled before the input method receives it.
         */
        public boolean onKeyPreIme(KeyEvent event);

    }

}
