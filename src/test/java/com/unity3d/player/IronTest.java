/*
 * Drives Iron's banner, interstitial and rewarded-video handling against the IronSource stub.
 * launch() sets up the activity, and idle() then advances the main looper so that posted callbacks
 * and delayed reloads run. Assertions count the calls the IronSource stub logged and the messages
 * the UnityPlayer stub logged for the game. loadError makes every stubbed load fail; it is static,
 * so tearDown clears it before it can leak into the next test.
 */
package com.unity3d.player;

import static com.unity3d.player.UnityPlayerActivityTest.banner;
import static com.unity3d.player.UnityPlayerActivityTest.launch;
import static com.unity3d.player.UnityPlayerActivityTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IronTest
{
    /**
     * Iron retries after this error code, unlike 1037 and 1036 in errorCodesThatGetNoReload.
     */
    private static final IronSourceError NO_FILL = new IronSourceError(509, "no fill");

    private static void idle(int seconds)
    {
        // Runs every task due within the given time, delayed reloads included; idle(0) runs only
        // what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static int calls(String call)
    {
        return Collections.frequency(logs("IronSource"), call);
    }

    private static int sent(String message)
    {
        return Collections.frequency(logs("UnityPlayer"), message);
    }

    private static void assertLoads(int count)
    {
        // Banner and interstitial reloads are expected to stay in step, so both counts must equal
        // the same number.
        assertEquals(count, calls("loadBanner"));
        assertEquals(count, calls("loadInterstitial"));
    }

    @After
    public void tearDown()
    {
        IronSource.loadError = null;
    }

    @Test
    public void bannerIsLoadedShownAndHidden()
    {
        IronSourceBannerLayout banner = banner(launch().get());
        Iron.HideBanner("");
        assertEquals(View.INVISIBLE, banner.getVisibility());
        Iron.ShowBanner("");
        assertEquals(View.VISIBLE, banner.getVisibility());
        Iron.HideBanner("");
        Iron.LoadBanner("");
        idle(0);
        // Launch made the first load; LoadBanner made the second, and its answer must leave the
        // hidden banner visible again.
        assertEquals(2, calls("loadBanner"));
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void interstitialShownTellsTheGameAndLoadsTheNext()
    {
        launch();
        Iron.showInterstitial("");
        // None is ready until the next load: this call starts one instead of showing.
        Iron.showInterstitial("");
        idle(0);
        assertEquals(1, calls("showInterstitial"));
        assertEquals(1, sent("Android2Unity.IronInterstitalCallBack({})"));
        // The loads were made at launch, by the second show while none was ready, and after the
        // shown ad closed.
        assertEquals(3, calls("loadInterstitial"));
        assertTrue(Iron.isReadyInterstitial);
    }

    @Test
    public void rewardedVideoTellsTheGameWhetherItRewarded()
    {
        launch();
        // 1 once the stub has reported a video available; the next test expects 0 when none is.
        assertEquals(1, IronReward.getAdState());
        Iron.showReward("");
        idle(0);
        // The stub's show fires rewarded before closed, which the game must hear as status 1.
        assertEquals(1, sent("Android2Unity.IronRewardCallBack({{status = 1}})"));

        RewardedVideoListener listener = IronSource.getRewardedVideoListener();
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoAdClosed();
        // Opened then closed with no reward in between must send status 0.
        assertEquals(1, sent("Android2Unity.IronRewardCallBack({{status = 0}})"));
    }

    @Test
    public void noRewardedVideoIsShownWhenNoneIsAvailable()
    {
        IronSource.loadError = NO_FILL;
        launch();
        assertEquals(0, IronReward.getAdState());
        Iron.showReward("");
        // Sixty seconds covers any retry; no show call may be made and nothing may be sent.
        idle(60);
        assertEquals(0, calls("showRewardedVideo"));
        assertTrue(logs("UnityPlayer").isEmpty());
    }

    @Test
    public void failedLoadsRetryThreeTimesTenSecondsApartThenStop()
    {
        IronSource.loadError = NO_FILL;
        launch();
        for (int reloads = 0; reloads < 3; reloads++)
        {
            // Each failed load is retried 10 s later: at 9 s the count is unchanged, and at 10 s
            // one more load is made.
            idle(9);
            assertLoads(1 + reloads);
            idle(1);
            assertLoads(2 + reloads);
        }
        idle(60);
        // Launch plus three retries gives 4, and no further retry comes.
        assertLoads(4);

        // A later failure starts a new chain.
        Iron.LoadBanner("");
        Iron.showInterstitial("");
        idle(10);
        // LoadBanner and showInterstitial each start a load that fails, so 5 turns into 6 at 10 s,
        // and the new chain gets its own three retries: 5 + 3 = 8.
        assertLoads(6);
        idle(60);
        assertLoads(8);
    }

    @Test
    public void successCancelsThePendingReloadAndResetsTheCount()
    {
        IronSource.loadError = NO_FILL;
        UnityPlayerActivity activity = launch().get();
        idle(10);
        InterstitialListener interstitial = IronSource.getInterstitialListener();
        BannerListener banner = banner(activity).getBannerListener();
        interstitial.onInterstitialAdReady();
        banner.onBannerAdLoaded();
        idle(60);
        // At 10 s the first retry ran and failed again; the success callbacks must cancel the
        // retry it queued, so the count stays at 2.
        assertLoads(2);

        interstitial.onInterstitialAdLoadFailed(NO_FILL);
        banner.onBannerAdLoadFailed(NO_FILL);
        idle(60);
        // The count restarts: three fresh retries give 2 + 3 = 5, not the 4 that the two left over
        // from the old chain would give.
        assertLoads(5);
    }

    @Test
    public void errorCodesThatGetNoReload()
    {
        IronSource.loadError = new IronSourceError(1037, "load failed");
        launch();
        idle(60);
        // A load failing with 1037 is never retried.
        assertEquals(1, calls("loadInterstitial"));

        IronSource.loadError = null;
        InterstitialListener listener = IronSource.getInterstitialListener();
        listener.onInterstitialAdShowFailed(new IronSourceError(1036, "show failed"));
        assertEquals(1, calls("loadInterstitial"));
        listener.onInterstitialAdShowFailed(NO_FILL);
        // A show failure with 1036 loads nothing, while one with NO_FILL loads again at once, with
        // no 10 s wait.
        assertEquals(2, calls("loadInterstitial"));
    }
}
