/*
 * Creates one IronSource banner, places it near the bottom of the activity's content and loads it.
 * init reads Iron.m_activity, so Iron.Init must store the activity first. A successful load makes
 * the banner visible. Failures start a retry chain shared through m_handler, m_runnable and
 * current, which a success cancels. loadBanner and showBanner act on the banner that init created.
 */
package com.unity3d.player;

import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

public class IronSourceBanner
{

    private static final String TAG = "横幅广告:=====> ";
    private static IronSourceBannerLayout m_banner;
    private static FrameLayout mBannerParentLayout;

    private static Handler m_handler;
    private static Runnable m_runnable;
    private static int current = 0;
    private static int maxCount = 3;

    public static void init()
    {
        Log.e(TAG, "init: 初始化");
        WindowManager wm = (WindowManager) Iron.m_activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        float height = metrics.heightPixels;
        // bottom margin scaled from a 1136px reference height
        float offset = height / 1136.0F * 30.0F;

        m_banner = IronSource.createBanner(Iron.m_activity, ISBannerSize.BANNER);
        // Match-parent and centered gravity. The negative bottom margin of half the height
        // plus the offset moves the banner toward the bottom edge. For 1136px the margin is -568 +
        // 30 = -538.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        Log.e(TAG, "init: height = " + m_banner.getMeasuredHeight());
        // For a 1920px screen: offset = 1920 / 1136 * 30 ≈ 50.7, ceil gives 51, and the bottom
        // margin is -960 + 51 = -909.
        params.setMargins(0, 0, 0, (int) (height / -2.0F + Math.ceil(offset)));
        // addContentView changes the view tree, so init has to run on the UI thread.
        Iron.m_activity.addContentView(m_banner, params);


        m_banner.setBannerListener(new BannerListener()
        {
            public void onBannerAdLoaded()
            {
                Log.e(TAG, "onBannerAdLoaded: 加载成功!");
                Iron.isReadyBanner = true;
                // Every successful load sets the banner visible, including retries and later
                // loadBanner calls, even after showBanner(false).
                m_banner.setVisibility(View.VISIBLE);
                if (m_handler != null)
                {
                    m_handler.removeCallbacks(m_runnable);
                    m_runnable = null;
                    m_handler = null;
                    current = 0;
                }
            }

            public void onBannerAdLoadFailed(IronSourceError ironSourceError)
            {
                Iron.isReadyBanner = false;
                Log.e(TAG, "onBannerAdLoadFailed: 加载失败!");
                Log.e(TAG, "onBannerAdLoadFailed: msg = " + ironSourceError.getErrorMessage());
                Log.e(TAG, "onBannerAdLoadFailed: code = " + ironSourceError.getErrorCode());

                // Only one retry chain exists at a time: the first failure starts it, and each
                // later failure schedules its next attempt.
                if (m_handler == null)
                {
                    // The no-argument Handler binds to the looper of the thread that delivers this
                    // callback.
                    m_handler = new Handler();
                    m_runnable = new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // Same cap as the interstitial chain: runs with current 0, 1 and 2
                            // reload, and the run after the fourth consecutive failure finds
                            // current 3 and resets the chain.
                            if (maxCount <= current) {
                                m_handler.removeCallbacks(m_runnable);
                                m_runnable = null;
                                m_handler = null;
                                current = 0;
                            }else{
                                IronSource.loadBanner(m_banner); //重新加载
                                current++;
                            }
                        }
                    };
                }
                // Removing before posting keeps a single run pending; each failure delays the next
                // attempt by 10000 ms.
                m_handler.removeCallbacks(m_runnable);
                m_handler.postDelayed(m_runnable, 10000);
            }

            public void onBannerAdClicked()
            {
                Log.e(TAG, "onBannerAdLoadFailed: 点击!");
            }

            public void onBannerAdScreenPresented()
            {
                Log.e(TAG, "onBannerAdLoadFailed: 展示!");
            }

            public void onBannerAdScreenDismissed()
            {
                Log.e(TAG, "onBannerAdLoadFailed: 摧毁!");
            }

            public void onBannerAdLeftApplication()
            {
                Log.e(TAG, "onBannerAdLoadFailed: 跳转!");
            }
        });
        Log.e(TAG, "init: 加载横幅广告!");
        // Loading starts only after the listener is set, so the first result reaches it.
        IronSource.loadBanner(m_banner);
    }

    public static void loadBanner()
    {
        // Before init, m_banner is null and the request is only logged.
        if(m_banner != null) {
            Log.e(TAG, "init: 开始加载横幅广告!");
            IronSource.loadBanner(m_banner);
        }else{
            Log.e(TAG, "init: (m_banner == null)无法加载横幅广告!");
        }
    }

    public static void showBanner(boolean status)
    {
        // INVISIBLE hides the banner but keeps its layout space. There is no null check, so init
        // must run before this is called.
        int state = status ? View.VISIBLE : View.INVISIBLE;
        m_banner.setVisibility(state);
    }
}
