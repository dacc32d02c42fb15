package com.unity3d.player;

import java.util.HashMap;

/**
 * Tells the game that an ad has closed; "fun" names the method that the game receives.
 */
public class Msg
{
    public static void IronInterstitalCallBack()
    {
        HashMap<String, String> dic = new HashMap<>();
        dic.put("fun", "IronInterstitalCallBack");
        Android2Unity.Send(dic);
    }

    /**
     * status goes to the game as its decimal text under "status"; the tests expect 1 after a
     * reward and 0 after a close without one.
     */
    public static void IronRewardCallBack(int status)
    {
        HashMap<String, String> dic = new HashMap<>();
        dic.put("fun", "IronRewardCallBack");
        dic.put("status", String.valueOf(status));
        Android2Unity.Send(dic);
    }
}
