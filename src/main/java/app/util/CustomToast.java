/*
 * Toast subclass whose static showToast overloads, for text and for resource-id messages, all
 * forward only the context and message to ToastUtil.showLongToast. The duration and longerDuration
 * arguments never reach that call.
 */
package app.util;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

public class CustomToast extends Toast {

    TextView messageView;
    private static CustomToast cachedToast;
    private static CustomToast cachedLongToast;

    public CustomToast(Context context) {
        super(context);
    }

    public static void showToast(Context context, String msg, int duration) {
        ToastUtil.showLongToast(context,msg);
    }

    public static void showToast(Context context, String msg, int duration, boolean longerDuration) {
        ToastUtil.showLongToast(context,msg);
    }

    public static void showToast(Context context, int msg, int duration) {
        ToastUtil.showLongToast(context,msg);
    }

    public static void showToast(Context context, int msg, int duration, boolean longerDuration) {
        ToastUtil.showLongToast(context,msg);
    }

    @Override
    public void setText(CharSequence text) {
        messageView.setText(text);
    }
}
