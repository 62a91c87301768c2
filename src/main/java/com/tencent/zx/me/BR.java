package com.tencent.zx.me;

/**
 * Data binding variable ids of this module, as its DataBinderMapperImpl names them; _all (0)
 * signals that every bound property changed.
 */
public class BR {
  public static final int _all = 0;
  public static final int item = 1;
  public static final int viewModel = 2;
}
