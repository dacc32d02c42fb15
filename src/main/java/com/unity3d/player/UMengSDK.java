/*
 * Initializes UMeng analytics for phone devices under the "google play" channel, and forwards
 * resume and pause events using the context that init stored.
 */
package com.unity3d.player;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class UMengSDK
{

    private static final String app_id = "YOUR_UMENG_APP_KEY";

    private static Context _context;

    public static void init(Context context)
    {
        UMConfigure.init(context, app_id, "google play", UMConfigure.DEVICE_TYPE_PHONE, null);

        _context = context;
    }


    /**
     * init must run first; until then _context is null.
     */
    public static void onResume()
    {
        MobclickAgent.onResume(_context);
    }

    public static void onPause() {
        MobclickAgent.onPause(_context);
    }
}
