/*
 * Handles IronSource rewarded videos. The listener copies availability into Iron.isReadyReward and
 * tracks in m_status whether the current showing earned a reward. Opening sets it to 0, the reward
 * callback sets it to 1, and closing passes it to Msg.IronRewardCallBack, so a close with no
 * reward between open and close reports 0.
 */
package com.unity3d.player;

import android.util.Log;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronReward
{
    private static String TAG = "激励广告=====> ";

    private static int m_type;
    /**
     * Holds 0 or 1; reset on each open and read when the ad closes.
     */
    private static int m_status;
    private static boolean m_isReady = false;

    public static void init()
    {
        Log.e(TAG, "init: 初始化 !!!!!!!!!!");
        IronSource.setRewardedVideoListener(new RewardedVideoListener()
        {
            @Override
            public void onRewardedVideoAdOpened()
            {
                Log.e(TAG, "onRewardedVideoAdOpened: 广告打开!");
                // Resetting here keeps a reward from an earlier showing from carrying over.
                m_status = 0;
            }

            @Override
            public void onRewardedVideoAdClosed()
            {
                Log.e(TAG, "onRewardedVideoAdClosed: 广告关闭!");
                Msg.IronRewardCallBack(m_status);
                Iron.m_activity.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                    }
                });
            }

            @Override
            public void onRewardedVideoAvailabilityChanged(boolean b)
            {
                Log.e(TAG, "onRewardedVideoAvailabilityChanged: 有效性改变! b = " + b);
                Iron.isReadyReward = b;
            }

            @Override
            public void onRewardedVideoAdStarted()
            {
                Log.e(TAG, "onRewardedVideoAdStarted: 展示i广告!");
                // m_isReady is cleared when a showing starts or fails.
                m_isReady = false;
            }

            @Override
            public void onRewardedVideoAdEnded()
            {
                Log.e(TAG, "onRewardedVideoAdEnded: 结束播放!");
            }

            @Override
            public void onRewardedVideoAdRewarded(Placement placement)
            {
                Log.e(TAG, "onRewardedVideoAdRewarded: 发放奖励");
                Log.e(TAG, " placement name = " + placement.getPlacementName());
                m_status = 1;
            }

            @Override
            public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError)
            {
                Log.e(TAG, "onRewardedVideoAdShowFailed: 展示失败!");
                Log.e(TAG, "onRewardedVideoAdShowFailed: " + ironSourceError.getErrorMessage());
                m_isReady = false;
            }

            @Override
            public void onRewardedVideoAdClicked(Placement placement)
            {
                Log.e(TAG, "onRewardedVideoAdClicked: 点击广告!");

            }
        });
    }

    public static void showReward(int type)
    {
        m_type = type;
        // Shows when the SDK reports a video available or m_isReady is true; otherwise nothing
        // happens and no callback fires. type is only stored in m_type.
        if (IronSource.isRewardedVideoAvailable() || m_isReady)
            IronSource.showRewardedVideo();
    }

    /**
     * Asks the SDK directly rather than reading Iron.isReadyReward: 1 if a video is available, 0
     * otherwise.
     */
    public static int getAdState()
    {
        return IronSource.isRewardedVideoAvailable() ? 1 : 0;
    }
}
