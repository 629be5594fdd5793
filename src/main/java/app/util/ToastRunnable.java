/*
 * Shows the given text as a long toast when run, so it can be posted to a thread that has a
 * looper, such as the main thread.
 */
package app.util;

import android.content.Context;
import android.widget.Toast;

class ToastRunnable implements Runnable {
    final Context context;
    final String content;

    ToastRunnable(Context context, String content) {
        this.context = context;
        this.content = content;
    }

    public void run() {
        Toast.makeText(context, content, Toast.LENGTH_LONG).show();
    }
}
