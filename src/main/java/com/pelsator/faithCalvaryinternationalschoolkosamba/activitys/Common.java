/*
 * Static helpers that read and write string and boolean values in the app's default
 * SharedPreferences.
 */
package com.pelsator.faithCalvaryinternationalschoolkosamba.activitys;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Common {

    public static void setPreferenceString(Context context, String key, String value)
    {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(key, value);
        // commit writes synchronously; its success result is ignored.
        editor.commit();
    }

    public static void setPreferenceStringB(Context context, String key, boolean value)
    {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean(key, value);
        // Same synchronous commit as the string setter, with the result ignored.
        editor.commit();
    }

    public static String getPreferenceString(Context context, String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }
    public static Boolean getPreferenceStringB(Context context, String key, boolean defaultValue) {
        // Returns defaultValue when the key is absent; the primitive is boxed into a Boolean.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
    }
}
