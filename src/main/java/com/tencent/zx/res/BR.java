/*
 * Integer ids for data-binding variable names, shared by generated bindings and mappers.
 */
package com.tencent.zx.res;

public class BR {
  public static final int _all = 0;

  public static final int item = 1;

  public static final int referInfo = 2;

  public static final int viewModel = 3;
}
