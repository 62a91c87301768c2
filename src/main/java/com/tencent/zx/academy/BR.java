/*
 * Fixed integer ids for the data-binding variables the layouts use.
 */
package com.tencent.zx.academy;

public class BR {
  public static final int _all = 0;

  public static final int item = 1;

  public static final int referInfo = 2;

  public static final int viewModel = 3;
}
