/*
 * Shows a dialog with a fixed title, the given message and two buttons. The negative button goes
 * to DismissExitListener with mustJump, and the positive button goes to UrlOpenListener with the
 * url and context.
 */
package app.util;

import android.app.AlertDialog;
import android.content.Context;

import app.browser.R;

public class DialogHelper {

    public static void show(final Context context, String content, final String url, final boolean mustJump) {

        // Cancelable is false, so the back key and outside touches cannot close the dialog and the
        // user has to pick a button.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.fcjjbjbbegf))
                .setMessage(content)
                .setCancelable(false)
                .setNegativeButton(context.getString(R.string.jdchhfdiebb), new DismissExitListener(mustJump))
                .setPositiveButton(context.getString(R.string.fejgebedefd), new UrlOpenListener(url, context))
                .create();

        if (!mustJump) {
            dialog.setCancelable(false);
        }

        dialog.show();
    }

}
