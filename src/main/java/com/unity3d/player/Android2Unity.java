/*
 * Sends a map to Unity's Android2Unity object, using its "fun" entry as the method name and the
 * rest, serialized by DictionaryToString, as the argument.
 */
package com.unity3d.player;

import java.util.HashMap;

public class Android2Unity
{

    private static String TAG = "消息发送:=====> ";

    public static void Send(HashMap<String,String> dic)
    {
        if (dic.containsKey("fun"))
        {
            String method = dic.get("fun");
            dic.remove("fun");
            UnityPlayer.UnitySendMessage("Android2Unity", method, CommonFuntion.DictionaryToString(dic));
        }
    }
}
