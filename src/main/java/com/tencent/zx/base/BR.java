/*
 * Fixed int constants, 0 to 3, one for each listed name.
 */
package com.tencent.zx.base;

public class BR {
  public static final int _all = 0;

  public static final int item = 1;

  public static final int referInfo = 2;

  public static final int viewModel = 3;
}
