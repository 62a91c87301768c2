/*
 * Integer ids for data-binding variables; zero stands for all variables.
 */
package com.tencent.zx.main;

public class BR {
  public static final int _all = 0;

  public static final int item = 1;

  public static final int referInfo = 2;

  public static final int viewModel = 3;
}
