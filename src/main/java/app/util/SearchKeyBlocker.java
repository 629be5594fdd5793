/*
 * Dialog key listener that consumes the search key by returning true for it, while every other key
 * gets the dialog's default handling.
 */
package app.util;

import android.content.DialogInterface;
import android.view.KeyEvent;

class SearchKeyBlocker implements DialogInterface.OnKeyListener {

    final UpdateChecker owner;

    SearchKeyBlocker(UpdateChecker owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_SEARCH;
    }
}
