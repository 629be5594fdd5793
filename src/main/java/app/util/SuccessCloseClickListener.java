/*
 * Closes a dialog by cancelling it rather than dismissing it, so any cancel listener on that
 * dialog also runs.
 */
package app.util;

import android.content.DialogInterface;

class SuccessCloseClickListener implements DialogInterface.OnClickListener {
    SuccessCloseClickListener(ActivationClickListener activationClickListener) {

    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.cancel();
    }
}
