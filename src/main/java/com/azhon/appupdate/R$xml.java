/*
 * Holds the single integer ID for an XML resource, app_update_file.
 */
package com.azhon.appupdate;

public final class R$xml {
  public static final int app_update_file = 0x7f140000;

  private R$xml() {
  }
}
