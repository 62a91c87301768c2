package com.tencent.zxreader;

/**
 * Binding variable IDs; InnerBrLookup maps these same numbers back to names.
 */
public class BR {
  public static final int _all = 0;

  public static final int item = 1;

  public static final int referInfo = 2;

  public static final int viewModel = 3;
}
