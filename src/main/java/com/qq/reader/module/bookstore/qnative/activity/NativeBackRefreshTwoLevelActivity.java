/*
 * Two-level store page that reports RESULT_OK to its caller when a child activity started with its
 * own request code returns OK. Such a result also turns off cache use in the page bundle and
 * reloads the data.
 */
package com.qq.reader.module.bookstore.qnative.activity;

import android.content.Intent;
import android.os.Bundle;

public class NativeBackRefreshTwoLevelActivity extends NativeBookStoreTwoLevelActivity {

 public static String KEY_REQUEST_CODE;

 public int requestCode;
 public int resultCode = 0;

 @Override
 public void finish() {
  if (resultCode == RESULT_OK) {
   setResult(RESULT_OK);
  }
  super.finish();
 }

 @Override
 public void onActivityResult(int requestCode, int resultCode, Intent data) {
  super.onActivityResult(requestCode, resultCode, data);
  if (requestCode == this.requestCode) {
   // The first OK is kept: OK followed by CANCELED leaves resultCode at RESULT_OK, so finish still
   // reports OK.
   if (this.resultCode != RESULT_OK) {
    this.resultCode = resultCode;
    if (resultCode == RESULT_OK) {
     setResult(RESULT_OK);
    }
   }
   if (resultCode == RESULT_OK) {
    // With cache use turned off in the entry bundle, the reload below does not reuse cached page
    // data.
    Bundle pageBundle = enterBundle;
    if (pageBundle != null) {
     pageBundle.putBoolean("GO_TWOLEVEL_ACT_USE_CACHE", false);
    }
    reLoadData();
   }
  }
 }

 @Override
 public void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  Intent intent = getIntent();
  // requestCode stays 0 when the extra is absent and becomes -1 if the extra cannot be read as an
  // int.
  if (intent != null && intent.hasExtra(KEY_REQUEST_CODE)) {
   try {
    requestCode = intent.getIntExtra(KEY_REQUEST_CODE, -1);
   } catch (Exception e) {
   }
  }
 }
}
