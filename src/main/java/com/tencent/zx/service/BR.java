/*
 * Integer ids for data-binding variables; only id 0 is mapped back to a name.
 */
package com.tencent.zx.service;

public class BR {
  public static final int _all = 0;

  public static final int item = 1;

  public static final int referInfo = 2;

  public static final int viewModel = 3;
}
