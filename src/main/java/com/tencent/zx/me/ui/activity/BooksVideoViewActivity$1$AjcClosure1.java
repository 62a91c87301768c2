/*
 * Holds the listener, view and join point of one back-button click so that the click aspect can
 * run the real click body when it chooses to.
 */
package com.tencent.zx.me.ui.activity;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class BooksVideoViewActivity$1$AjcClosure1 extends AroundClosure {
    public BooksVideoViewActivity$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The state order must match the array built in BooksVideoViewActivity$1.onClick: listener
        // first, then view, then join point.
        BooksVideoViewActivity$1.onClick_aroundBody0((BooksVideoViewActivity$1) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
