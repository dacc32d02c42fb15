// Stand-in for the IronSource ad SDK (not served, not rebuilt): no network and no ad is shown. It
// logs each call and answers its listeners on the main thread as the SDK does.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronSource
{
    private static final String TAG = "IronSource";

    /**
     * Set by a test: while set, loads fail with it and no rewarded video is available.
     */
    public static IronSourceError loadError;

    private static InterstitialListener interstitialListener;
    private static RewardedVideoListener rewardedVideoListener;
    private static boolean interstitialReady;
    private static boolean rewardedVideoAvailable;

    public static void init(Activity activity, String appKey)
    {
        Log.i(TAG, "init " + appKey);
        interstitialReady = false;
        post(() -> setRewardedVideoAvailable(loadError == null));
    }

    public static void setInterstitialListener(InterstitialListener listener)
    {
        interstitialListener = listener;
    }

    public static InterstitialListener getInterstitialListener()
    {
        return interstitialListener;
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener)
    {
        rewardedVideoListener = listener;
    }

    public static RewardedVideoListener getRewardedVideoListener()
    {
        return rewardedVideoListener;
    }

    public static void loadInterstitial()
    {
        Log.i(TAG, "loadInterstitial");
        post(() -> {
            IronSourceError error = loadError;
            interstitialReady = error == null;
            if (interstitialReady)
                interstitialListener.onInterstitialAdReady();
            else
                interstitialListener.onInterstitialAdLoadFailed(error);
        });
    }

    public static boolean isInterstitialReady()
    {
        return interstitialReady;
    }

    public static void showInterstitial()
    {
        Log.i(TAG, "showInterstitial");
        if (!interstitialReady)
            return;
        interstitialReady = false;
        post(() -> {
            interstitialListener.onInterstitialAdOpened();
            interstitialListener.onInterstitialAdShowSucceeded();
            interstitialListener.onInterstitialAdClosed();
        });
    }

    public static boolean isRewardedVideoAvailable()
    {
        return rewardedVideoAvailable;
    }

    public static void showRewardedVideo()
    {
        Log.i(TAG, "showRewardedVideo");
        if (!rewardedVideoAvailable)
            return;
        rewardedVideoAvailable = false;
        // Every show here ends with a reward under a fixed placement, whereas the real SDK calls
        // onRewardedVideoAdRewarded only for a completed video.
        post(() -> {
            rewardedVideoListener.onRewardedVideoAvailabilityChanged(false);
            rewardedVideoListener.onRewardedVideoAdOpened();
            rewardedVideoListener.onRewardedVideoAdStarted();
            rewardedVideoListener.onRewardedVideoAdEnded();
            rewardedVideoListener.onRewardedVideoAdRewarded(new Placement("DefaultRewardedVideo"));
            rewardedVideoListener.onRewardedVideoAdClosed();
            // The next video loads by itself, as after init.
            setRewardedVideoAvailable(loadError == null);
        });
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size)
    {
        // The size is ignored here; the real SDK lays the banner out by the ISBannerSize it is
        // given.
        return new IronSourceBannerLayout(activity);
    }

    public static void loadBanner(IronSourceBannerLayout banner)
    {
        Log.i(TAG, "loadBanner");
        post(() -> {
            IronSourceError error = loadError;
            if (error == null)
                banner.getBannerListener().onBannerAdLoaded();
            else
                banner.getBannerListener().onBannerAdLoadFailed(error);
        });
    }

    private static void setRewardedVideoAvailable(boolean available)
    {
        rewardedVideoAvailable = available;
        rewardedVideoListener.onRewardedVideoAvailabilityChanged(available);
    }

    private static void post(Runnable task)
    {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
