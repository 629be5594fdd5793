/*
 * Both methods open the private SharedPreferences file named "config" on each call; nothing here
 * writes to it.
 */
package app.util;

import android.content.Context;

import java.util.Map;

// The app's saved settings, kept in its SharedPreferences.
public class ConfigLoader {
    private static final String PREFS = "config";

    public static String getConfig(Context context, String key, String defaultValue) {
        // defaultValue comes back when the key is missing; a non-string value there throws
        // ClassCastException.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static Map<String, ?> getAllConfig(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getAll();
    }
}
