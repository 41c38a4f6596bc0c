/*
 * Loads one express feed ad from the ad SDK and places it into a given container. loadFeedAdAsync
 * posts loadFeedAd to the UI thread, and loadFeedAd calls requestFeedAd. When the load callback
 * delivers ads, the first one goes through showFeedAd to setupAdAndRender, which attaches
 * listeners and then renders. A successful render adds the ad view to the container at full width
 * and centered, and choosing any dislike reason clears the container.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.common;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.midaria.mobile.app.AppApplication;

import java.util.List;

public final class FeedAdUtils
{
  /**
   * Log tag for load and render outcomes.
   */
  public static final String FEED_TAG = "CsjAdFeedUtil";

  public static void loadFeedAd(ViewGroup container) {
    requestFeedAd(container);
  }

  public static void showFeedAd(ViewGroup container, TTNativeExpressAd ad) {
    setupAdAndRender(container, ad);
  }

  public static void setupAdAndRender(ViewGroup container, TTNativeExpressAd ad) {
    // A null ad returns here, before any listener is set or render is called.
    if (ad == null) return;
    // 事件监听
    ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener()
    {
      @Override public void onAdClicked(View view, int type){}
      @Override public void onAdShow(View view, int type){}
      @Override public void onRenderFail(View view, String msg, int code) {
        Log.e(FEED_TAG, "onRenderFail: " + code + ", " + msg);
      }
      @Override public void onRenderSuccess(View view, float width, float height) {
        Log.e(FEED_TAG, "onRenderSuccess: " + width + ", " + height);
        // FrameLayout params with center gravity only center the view when the container is a
        // FrameLayout.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        container.addView(view, params);
      }
    });

    // 用户选择不喜欢时移除广告
    ad.setDislikeCallback(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), new TTAdDislike.DislikeInteractionCallback()
    {
      @Override public void onShow(){}
      @Override public void onCancel(){}
      // The dislike callback is bound to whichever activity was on top when setup ran. Any
      // selected reason removes every child of the container, not just the ad.
      @Override public void onSelected(int position, String value, boolean enforce) {
        container.removeAllViews();
      }
    });
    // Listeners are attached before render() so that its success or failure reaches them.
    ad.render();
  }

  public static void requestFeedAd(ViewGroup container) {
    // A null container ends here, before any request is built or sent.
    if (container == null) return;
    // 创建请求
    AdSlot slot = new AdSlot.Builder()
      .setCodeId("")
      .setAdCount(1)// 请求的个数
      .setImageAcceptedSize(ScreenUtils.getScreenWidth(), 0)
      .build();

    // 分别 加载广告 ＆显示广告
    TTAdNative ad = TTAdSdk.getAdManager().createAdNative(AppApplication.instance.getContext());
    // The slot asks for one ad whose image width matches the screen width. The loader is created
    // from the application context, not from the container's activity.
    ad.loadNativeExpressAd(slot, new TTAdNative.NativeExpressAdListener()
    {
      @Override public void onError(int code, String msg) {
        Log.e(FEED_TAG, "load feed error: " + code + ", " + msg);
      }
      @Override public void onNativeExpressAdLoad(List<TTNativeExpressAd> nativeAds) {
        // A null or empty result is dropped quietly; otherwise only the first ad is shown.
        if (nativeAds == null || nativeAds.isEmpty()) return;
        Log.e(FEED_TAG, "load feed success: " + nativeAds.size());
        TTNativeExpressAd ad = nativeAds.get(0);
        showFeedAd(container, ad);
      }
    });
  }
  /**
   * Posts the load through ThreadUtils.runOnUiThread, so the request starts on the main thread
   * whichever thread calls this.
   */
  public static void loadFeedAdAsync(ViewGroup container) {
    // 加载 & 显示
    ThreadUtils.runOnUiThread(new Runnable(){
      @Override public void run() {
        loadFeedAd(container);
      }
    });
  }
}
