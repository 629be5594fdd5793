/*
 * Consumes only the search key for a dialog; every other key goes on to normal handling.
 */
package app.util;

import android.content.DialogInterface;
import android.view.KeyEvent;

class KeyBlockListener implements DialogInterface.OnKeyListener {
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_SEARCH;
    }
}
