package com.unity3d.player;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The activity that Android starts: it sets up UMeng, the IronSource ads and the banner.
 */
public class UnityPlayerActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        UMengSDK.init(this);
        try
        {
            Iron.Init(this);
        } catch (PackageManager.NameNotFoundException e)
        {
            // Iron.Init declares this checked exception; it is rethrown unchecked, so onCreate
            // fails and IronSourceBanner.init is never reached.
            throw new IllegalStateException(e);
        }
        // Needs Iron.m_activity and IronSource.init, both set by Iron.Init.
        IronSourceBanner.init();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        UMengSDK.onResume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        UMengSDK.onPause();
    }
}
