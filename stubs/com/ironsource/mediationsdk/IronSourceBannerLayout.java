// Stand-in for the IronSource ad SDK's banner view (not served, not rebuilt): it shows no ad.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.sdk.BannerListener;

public class IronSourceBannerLayout extends FrameLayout
{
    private BannerListener listener;

    IronSourceBannerLayout(Activity activity)
    {
        super(activity);
    }

    public void setBannerListener(BannerListener listener)
    {
        this.listener = listener;
    }

    public BannerListener getBannerListener()
    {
        return listener;
    }
}
