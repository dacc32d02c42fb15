/*
 * Handles IronSource interstitials. init installs one listener that tracks readiness in
 * Iron.isReadyInterstitial, reloads after a close or a failed show, and reports closes through
 * Msg.IronInterstitalCallBack. Load failures start a retry chain held in handler, runnable and
 * current, which the listener and the runnable share and a later successful load cancels.
 */
package com.unity3d.player;

import android.os.Handler;
import android.util.Log;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class IronInterstitial
{
    private static String TAG = "插屏广告:=====> ";

    private static int m_type;

    private static Handler handler;
    private static Runnable runnable;
    /**
     * The retry cap, and the number of reloads the current chain has made.
     */
    private static int MaxCount = 3;
    private static int current = 0;


    public static void init()
    {
        Log.e(TAG, "init: 初始化 插屏广告!");
        IronSource.setInterstitialListener(new InterstitialListener()
        {

            @Override
            public void onInterstitialAdReady()
            {
                // Readiness also ends any pending retry chain below.
                Iron.isReadyInterstitial = true;
                Log.e(TAG, "onInterstitialAdReady: 准备好了!");
                // A successful load cancels any pending retry and resets the count.
                if (handler != null)
                {
                    handler.removeCallbacks(runnable);
                    handler = null;
                    runnable = null;
                    current = 0;
                }
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError)
            {
                Iron.isReadyInterstitial = false;
                Log.e(TAG, "onInterstitialAdLoadFailed: 加载失败!" + ironSourceError.getErrorMessage() + "\ncode = " + ironSourceError.getErrorCode());
                // Error code 1037 is only logged, and no retry is scheduled for it.
                if (1037 == ironSourceError.getErrorCode())
                {
                    return;
                }
                // Only one retry chain exists at a time: the first failure starts it, and each
                // later failure schedules its next attempt.
                if (handler == null)
                {
                    // The no-argument Handler binds to the looper of the thread that delivers this
                    // callback.
                    handler = new Handler();
                    // Each run makes one reload attempt; the next one waits for that attempt's
                    // failure. After MaxCount attempts the chain is torn down and the counter reset.
                    runnable = new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // Trace: each failure posts a run 10 s later. Runs with current 0, 1
                            // and 2 reload, and the run after the fourth failure finds current 3
                            // and ends the chain, so three reloads follow the first failure.
                            if (MaxCount <= current) {
                                Log.e(TAG, "run: 超过三次重新加载失败!");
                                handler.removeCallbacks(runnable);
                                handler = null;
                                runnable = null;
                                current = 0;
                            }else{
                                Log.e(TAG, "run: 加载失败!重新加载: "+ current);
                                IronSource.loadInterstitial();
                                current++;
                            }
                        }
                    };
                }
                // Removing before posting keeps at most one run pending, so repeated failures
                // don't stack attempts.
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, 10000);
            }

            @Override
            public void onInterstitialAdOpened()
            {
                Log.e(TAG, "onInterstitialAdOpened: 打开!");
            }

            @Override
            public void onInterstitialAdClosed()
            {
                Log.e(TAG, "onInterstitialAdClosed: 关闭!");
                // The shown ad is used up, so the flag is cleared and a new load starts before Msg
                // is notified.
                Iron.isReadyInterstitial = false;
                loadInterstitial();
                Msg.IronInterstitalCallBack();
                Iron.m_activity.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                    }
                });
            }

            @Override
            public void onInterstitialAdShowSucceeded()
            {
                Log.e(TAG, "onInterstitialAdShowSucceeded: 展示成功!");
            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError ironSourceError)
            {
                Log.e(TAG, "onInterstitialAdShowFailed: 展示失败! err = " + ironSourceError.getErrorMessage());
                Log.e(TAG, "onInterstitialAdShowFailed: code = " + ironSourceError.getErrorCode());
                // Any show failure other than code 1036 starts a reload.
                if (1036 != ironSourceError.getErrorCode())
                {
                    IronSource.loadInterstitial();
                }
            }

            @Override
            public void onInterstitialAdClicked()
            {
                Log.e(TAG, "onInterstitialAdClicked: 点击!");
            }
        });
    }

    /**
     * When nothing is ready, the call only requests a load and returns, and the ad is not shown
     * when it arrives. type is stored in m_type.
     */
    public static void showInterstitial(int type)
    {
        m_type = type;
        if (IronSource.isInterstitialReady())
        {
            IronSource.showInterstitial();
        } else
        {
            Log.e(TAG, "showInterstitial: 插屏广告没有准备好!!!");
            IronSource.loadInterstitial();
        }
    }

    public static void loadInterstitial() {
        Log.e(TAG, "init: 开始加载插屏广告!");
        IronSource.loadInterstitial();
    }
}
