/*
 * Dialog button handler that dismisses the dialog, then ends the process with exit status 0 unless
 * the show flag is true.
 */
package app.util;

import android.content.DialogInterface;

class DismissExitListener implements DialogInterface.OnClickListener {

    final boolean show;

    DismissExitListener(boolean show) {
        this.show = show;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        if (!show) {
            System.exit(0);
        }
    }
}
