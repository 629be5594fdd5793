/*
 * Shows toast messages through overloads that end either in one reused static toast or in a newly
 * built custom-layout toast. Most overloads end in show, which keeps one toast and only updates
 * its text, so rapid messages replace each other instead of queuing.
 */
package app.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.browser.R;

public class ToastUtil {

    static Toast toast;

    public static void showToast(Context context, int resId){
          // A duration of 0 is Toast.LENGTH_SHORT.
          showToast(context, 0, resId);
    }

  public static   void showToast(Context context, String content) {
        showToast(context, Toast.LENGTH_LONG, content, Gravity.CENTER);
    }

    public static void showLongToast(Context context, int resId){
        showToast(context, Toast.LENGTH_LONG, resId);
    }

    public static void showLongToast(Context context, String content){
        showToast(context, Toast.LENGTH_LONG, content, Gravity.CENTER);
    }

    public static void showLongToast(Context context, String content, int gravity){
        showToast(context, Toast.LENGTH_LONG, content, gravity);
    }

    public static void showToast(Context context, int duration, int resId){
        String message = context.getString(resId);
          showToast(context, duration, message, Gravity.BOTTOM);

    }

    public static void showToastMsg(Context context, int duration, String content) {
        showToast(context, duration, content, Gravity.BOTTOM);
    }



    public static void showToast(Context context, int duration, String content, int gravity) {
        // Duration and gravity are not used on this path. The text always goes to the shared short
        // toast.
        show(context, content);
    }

    public static void showToast(Context context, int duration, String content, int gravity, int marginBottom) {
        // Each call builds a new toast with the custom layout, separate from the shared one, and
        // offsets it marginBottom pixels from the chosen gravity.
        final Toast toast = Toast.makeText(context, content, duration);
        View layout = RelativeLayout.inflate(context, R.layout.toast_layout, null);
        TextView toastName = layout.findViewById(R.id.toast_name);
        toast.setView(layout);
        toastName.setText(content);
        toast.setGravity(gravity, 0, marginBottom);
        toast.show();

    }

    public static void show(Context mContext, String content){
        try {
            if (toast != null) {
                toast.setText(content);
            } else {
                // Using the application context keeps the cached static toast from holding on to
                // an activity.
                toast = Toast.makeText(mContext.getApplicationContext(), content, Toast.LENGTH_SHORT);
            }
            toast.show();
        } catch (Exception e) {
            // If showing throws, for example when called from a thread without a looper, the text
            // is posted in a ToastRunnable to the handler from AppState.
            AppState.getHandler().post(new ToastRunnable(mContext, content));
        }
    }

}
