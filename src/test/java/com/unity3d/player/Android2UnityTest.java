/*
 * Checks the bridge that hands parameter maps to the game. Android2Unity.Send must reach the
 * UnityPlayer stub only when the map holds "fun", and the other pairs must travel in a {{key =
 * value}} form that parses back into an equal map.
 */
package com.unity3d.player;

import static com.unity3d.player.UnityPlayerActivityTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Android2UnityTest
{
    @Test
    public void sendReachesTheGameOnlyWithFun()
    {
        HashMap<String, String> dic = new HashMap<>();
        dic.put("status", "1");
        Android2Unity.Send(dic);
        // Without "fun" nothing may be sent, so the UnityPlayer log stays empty.
        assertTrue(logs("UnityPlayer").isEmpty());

        dic.put("fun", "IronRewardCallBack");
        Android2Unity.Send(dic);
        // "fun" becomes the method on game object Android2Unity and is left out of the message, so
        // only status remains.
        assertEquals(List.of("Android2Unity.IronRewardCallBack({{status = 1}})"), logs("UnityPlayer"));
    }

    @Test
    public void parameterStringsParseBackIntoTheirMaps()
    {
        // Three pairs, one pair and no pairs must each survive the round trip unchanged.
        for (Map<String, String> map : List.of(Map.of("a", "1", "b", "two", "c", "3"), Map.of("a", "1"), Map.<String, String>of()))
        {
            HashMap<String, String> dic = new HashMap<>(map);
            assertEquals(dic, CommonFuntion.StringToDictionary(CommonFuntion.DictionaryToString(dic)));
        }

        Iron.TestDic("{{a = 1}}");
        // TestDic is expected to log each parsed pair; the search covers every tag.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(item -> item.msg.equals("key = a value = 1")));
    }
}
