/*
 * Dialog button handler that terminates the whole process with exit status 0 whenever its button
 * is clicked.
 */
package app.util;

import android.content.DialogInterface;

class ExitOnClickListener implements DialogInterface.OnClickListener {

    final ActivationClickListener owner;

    ExitOnClickListener(ActivationClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        System.exit(0);
    }
}
