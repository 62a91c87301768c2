/*
 * Integer identifiers for data-binding variables; _all, zero, stands for every variable.
 */
package com.tencent.zx.msg;

public class BR {
  public static final int _all = 0;
  public static final int item = 1;
  public static final int referInfo = 2;
  public static final int viewModel = 3;
}
