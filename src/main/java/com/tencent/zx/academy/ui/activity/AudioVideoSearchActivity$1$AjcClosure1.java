/*
 * AspectJ around-closure that unpacks the listener, view and join point saved in its state array
 * and runs the listener's real click body when the aspect proceeds.
 */
package com.tencent.zx.academy.ui.activity;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class AudioVideoSearchActivity$1$AjcClosure1 extends AroundClosure {
  public AudioVideoSearchActivity$1$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
	Object[] state = this.state;
	AudioVideoSearchActivity$1.onClick_aroundBody0((AudioVideoSearchActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
