/*
 * Callback that receives an HTextView through onTextViewReady.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.htextview;

public interface Listener {
  void onTextViewReady(HTextView htextView);
}
