/*
 * Integer ids for the binding variables _all, item, referInfo and viewModel.
 */
package com.tencent.zx.sign;

public class BR {
  public static final int _all = 0;

  public static final int item = 1;

  public static final int referInfo = 2;

  public static final int viewModel = 3;
}
