// Stand-in for the UMeng analytics SDK's MobclickAgent (not served, not rebuilt): it logs each
// session's start and end.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent
{
    public static void onResume(Context context)
    {
        Log.i("UMeng", "session start " + context.getPackageName());
    }

    public static void onPause(Context context)
    {
        Log.i("UMeng", "session end " + context.getPackageName());
    }
}
