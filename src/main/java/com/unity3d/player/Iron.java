/*
 * Entry point for IronSource ads. Init stores the activity that the other ad classes read through
 * m_activity, installs the interstitial and rewarded listeners, starts the SDK and the first
 * interstitial load, and records device details. The other methods log and delegate to
 * IronInterstitial, IronReward or IronSourceBanner, and their string parameter is not read.
 */
package com.unity3d.player;

import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.ironsource.mediationsdk.IronSource;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class Iron
{
    public static String appid = "YOUR_IRONSOURCE_APP_KEY";

    private static String TAG = "Iron广告=====> ";
    public static UnityPlayerActivity m_activity;

    /**
     * Set by the listeners in IronInterstitial, IronSourceBanner and IronReward respectively.
     */
    public static boolean isReadyInterstitial;
    public static boolean isReadyBanner;
    public static boolean isReadyReward;

    public static boolean isModel;

    public static String DeviceID;
    public static String VERSION;
    public static String MODEL;
    public static String VERSION_NAME;

    public static void Init(UnityPlayerActivity activity) throws PackageManager.NameNotFoundException
    {
        m_activity = activity;

        // The listeners are installed before IronSource.init and the first load, so they are in
        // place when results arrive.
        IronInterstitial.init();
        IronReward.init();

        IronSource.init(m_activity, appid);

        IronSource.loadInterstitial();

        DeviceID = Settings.Secure.getString(m_activity.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        VERSION = Build.VERSION.RELEASE;
        MODEL = Build.MODEL;

        VERSION_NAME = CommonFuntion.VersionName(m_activity);
        MyDebug.Log("", VERSION_NAME);
    }

    public static void TestDic(String params)
    {
        Log.e(TAG, params);
        HashMap<String, String> dic = CommonFuntion.StringToDictionary(params);
        Iterator<Map.Entry<String, String>> iter = dic.entrySet().iterator();
        while (iter.hasNext())
        {
            Map.Entry<String, String> entry = iter.next();
            Log.e(TAG, "key = " + entry.getKey() + " value = " + entry.getValue());
        }
    }


    /**
     * Has effect only after IronSourceBanner.init has created the banner; otherwise loadBanner
     * just logs.
     */
    public static void LoadBanner(String params)
    {
        Log.e(TAG, "加载横幅");
        IronSourceBanner.loadBanner();
    }

    /**
     * Only logs. Interstitial loads are started by Init, after each close, by the retry chain and
     * after failed shows.
     */
    public static void LoadInterstitial(String params)
    {
        Log.e(TAG, "加载插屏");
    }

    public static void LoadReward(String params)
    {
        Log.e(TAG, "加载激励视频");
    }

    public static void ShowBanner(String params)
    {
        Log.e(TAG, "显示横幅");
        IronSourceBanner.showBanner(true);
    }

    public static void HideBanner(String params)
    {
        Log.e(TAG, "隐藏横幅");
        IronSourceBanner.showBanner(false);
    }

    /**
     * Shows an interstitial if one is ready; otherwise it only requests a load. Type 1 is stored,
     * and nothing is returned to the caller.
     */
    public static void showInterstitial(String params)
    {
        Log.e(TAG, "显示插屏");
        IronInterstitial.showInterstitial(1);
    }

    public static void showReward(String params)
    {
        Log.e(TAG, "显示激励视频");
        IronReward.showReward(1);
    }
}
