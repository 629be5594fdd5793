/*
 * Reads the status bar height in pixels from the system dimen resource, or 0 when that resource is
 * absent.
 */
package app.util;

import android.content.Context;

public class ScreenUtil {
    public static int getStatusHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
