/*
 * Reads the app's version name and converts string maps to and from the text "{{k = v},{k2 =
 * v2}}"; StringToDictionary splits on "},{" and " = ", so it only reads what DictionaryToString
 * writes.
 */
package com.unity3d.player;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CommonFuntion
{
    /**
     * Looks up the activity's own package with flags 0 and returns its versionName; the checked
     * exception comes from getPackageInfo.
     */
    public static String VersionName(UnityPlayerActivity activity) throws PackageManager.NameNotFoundException
    {
        PackageManager packageManager = activity.getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageInfo(activity.getPackageName(), 0);
        return packageInfo.versionName;
    }

    public static String DictionaryToString(HashMap<String, String> dic)
    {
        String ret = "";
        if (dic != null)
        {
            Iterator<Map.Entry<String, String>> iter = dic.entrySet().iterator();
            while (iter.hasNext())
            {
                Map.Entry<String, String> entry = iter.next();
                // Each entry appends "{key = value}," in HashMap iteration order, so field order
                // is not fixed; {a=1,b=2} may give "{a = 1},{b = 2},".
                ret = ret + "{" + entry.getKey() + " = " + entry.getValue() + "},";
            }
            // Drops the trailing comma. An empty map leaves ret empty and gives "{}", while null
            // returns "".
            if (ret.indexOf(",") > 0)
            {
                ret = ret.substring(0, ret.length() - 1);
            }
            ret = "{" + ret + "}";
        }
        return ret;
    }


    /**
     * Parses the form built by DictionaryToString. The input must not be null; "{}" and "" yield an
     * empty map.
     */
    public static HashMap<String, String> StringToDictionary(String _dic)
    {
        HashMap<String, String> ret = new HashMap<>();
        List<String> infoList = new ArrayList<String>();
        boolean hasSeparator = false;
        // Skips the leading "{{" of the first entry; later remainders start with a single "{", so
        // entryStart becomes 1.
        int entryStart = 2;
        int position = _dic.indexOf("},{");
        while (position >= 0)
        {
            hasSeparator = true;
            String str = _dic.substring(entryStart, position);
            infoList.add(str);
            // For "{{a = 1},{b = 2}}" the first pass stores "a = 1" and keeps "{b = 2}}".
            _dic = _dic.substring(position + 2);
            entryStart = 1;
            position = _dic.indexOf("},{");
        }
        if (hasSeparator || _dic.length() > 2)
        {
            // Cuts the closing "}}": "{b = 2}}" becomes "b = 2", and a lone "{{a = 1}}" becomes "a
            // = 1".
            String str = _dic.substring(entryStart, _dic.length() - 2);
            infoList.add(str);
        }
        for (int i = 0; i < infoList.size(); i++)
        {
            String str = infoList.get(i);
            int equalsPosition = str.indexOf(" = ");
            if (equalsPosition > 0)
            {
                String key = str.substring(0, equalsPosition);
                String val = str.substring(equalsPosition + 3, str.length());
                if (i == infoList.size() - 1) {
                    val = val.replace("}", "");
                }
                ret.put(key, val);
            }
        }

        return ret;
    }
}
