// Stand-in for the UMeng analytics SDK's UMConfigure (not served, not rebuilt): it logs the init.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure
{
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret)
    {
        Log.i("UMeng", "init " + appKey + " " + channel);
    }
}
