/*
 * Holds the helpers the Iron tests share, plus one start-up test. launch() resolves the launcher
 * intent from the manifest and runs the activity through create, start and resume. banner() takes
 * the IronSource banner as the first child of the content view, and logs() reads one tag's
 * messages from Robolectric's log capture.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest
{
    /**
     * Starts the activity that the manifest gives Android's launcher.
     */
    static ActivityController<UnityPlayerActivity> launch()
    {
        // getLaunchIntentForPackage returns null when no activity is the launcher, and
        // getComponent() would then throw.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.unity3d.player");
        assertEquals(UnityPlayerActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(UnityPlayerActivity.class, intent).setup();
    }

    static IronSourceBannerLayout banner(UnityPlayerActivity activity)
    {
        // The cast fails if another view is added to the content view ahead of the banner.
        return (IronSourceBannerLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    static List<String> logs(String tag)
    {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @After
    public void tearDown()
    {
        IronSource.loadError = null;
    }

    @Test
    public void startSetsUpAnalyticsAndAds()
    {
        ActivityController<UnityPlayerActivity> controller = launch();

        assertEquals("1.0", Iron.VERSION_NAME);
        assertTrue(banner(controller.get()) != null && Iron.isReadyBanner);
        assertTrue(Iron.isReadyInterstitial);
        // The UMeng stub logs init with the key and channel, and a session line on each resume and
        // pause.
        assertTrue(logs("UMeng").contains("init YOUR_UMENG_APP_KEY google play"));
        assertTrue(logs("UMeng").contains("session start com.unity3d.player"));

        controller.pause();
        assertTrue(logs("UMeng").contains("session end com.unity3d.player"));
    }
}
