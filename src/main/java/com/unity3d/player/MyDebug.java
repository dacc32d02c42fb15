/*
 * Logs msg at info level under the given tag with a fixed prefix.
 */
package com.unity3d.player;

import android.util.Log;

public class MyDebug
{
    public static void Log(String tag, String msg)
    {
        Log.i("(o_o)==>" + tag, msg);
    }

}
