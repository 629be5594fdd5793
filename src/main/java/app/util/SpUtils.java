/*
 * Static helpers that read and write typed values in one preferences file named "spn". The file is
 * opened on first use and cached in a static field that every later call reuses.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtils {
    /**
     * Once set, the Context passed to later calls is not used to reopen the file; the first
     * caller's context decides which preferences object is cached.
     */
    private static SharedPreferences sp;
    public static boolean getBoolean(Context context, String k, Boolean v){
        if (sp == null) {
            // MODE_MULTI_PROCESS is deprecated; it asks the system to reload the file when another
            // process has changed it.
            sp = context.getSharedPreferences("spn", Context.MODE_MULTI_PROCESS);
        }
        return sp.getBoolean(k,v);
    }
    public static String getString(Context context, String k, String defaultValue){
        if (sp == null) {
            sp = context.getSharedPreferences("spn", Context.MODE_MULTI_PROCESS);
        }
        return sp.getString(k,defaultValue);
    }
    public static void putInt(Context context, String k, int v){
        if (sp == null) {
            sp = context.getSharedPreferences("spn", Context.MODE_MULTI_PROCESS);
        }
        // commit() writes synchronously and blocks the calling thread until the write finishes.
        sp.edit().putInt(k,v).commit();
    }
    public static int getInt(Context context, String k, int v){
        if (sp == null) {
            sp = context.getSharedPreferences("spn", Context.MODE_MULTI_PROCESS);
        }
        return sp.getInt(k,v);
    }
    public static long getLong(Context context, String k, long v){
        if (sp == null) {
            sp = context.getSharedPreferences("spn", Context.MODE_MULTI_PROCESS);
        }
        return sp.getLong(k,v);
    }
}
