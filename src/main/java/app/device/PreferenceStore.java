/*
 * Wraps one SharedPreferences file that is opened on first access and then reused by every static
 * getter and setter.
 */
package app.device;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 描述: 偏好存储.
 */
public class PreferenceStore {
    public static SharedPreferences preferences;

    /**
     * Synchronized so concurrent first calls open the file only once; taking the application
     * context keeps the cached object from holding an activity.
     */
    public synchronized static SharedPreferences getPreferences(Context context) {
        if (preferences == null) {
            preferences = context.getApplicationContext().getSharedPreferences("CHZXInfo", Context.MODE_PRIVATE);
        }
        return preferences;
    }

    public static void putString(String key, String value, Context context) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        // apply updates the in-memory value at once, so getString sees it right away, while the
        // disk write runs in the background without reporting failure.
        editor.putString(key, value).apply();
    }
    public static String getString(String key, String defaultValue, Context context) {
        return getPreferences(context).getString(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value, Context context) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
         editor.putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue, Context context) {
        return getPreferences(context).getBoolean(key, defaultValue);
    }
}
