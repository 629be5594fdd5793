/*
 * Shows a plain alert with the given title and message and one button labelled from resources; the
 * button has no listener, so it only closes the dialog.
 */
package app.webshell.browser.helper;

import android.app.Activity;
import android.app.AlertDialog;

import app.browser.R;

public class PopupHelper {
    public static void show(Activity activity, String title, String content) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(activity.getString(R.string.fejgebedefd), null)
                .show();
    }
}
