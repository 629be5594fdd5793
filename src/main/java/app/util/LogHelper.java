/*
 * Thin wrappers over Android's Log: log writes at info level, errorLog at error level, each with
 * an optional throwable.
 */
package app.util;

import android.util.Log;

public class LogHelper {
    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void log(String tag, String msg, Throwable tr) {
        Log.i(tag, msg, tr);
    }

    public static void errorLog(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void errorLog(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }

    public static void errorLog(String tag, Throwable tr) {
        // With only a throwable, the message is empty and the stack trace carries the content.
        Log.e(tag, "", tr);
    }
}
