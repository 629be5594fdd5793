/*
 * Click handler that terminates the whole process with System.exit(0), whatever button or dialog
 * invoked it.
 */
package app.util;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener{
    final CancelClickListener cancelClickListener;
    ExitClickListener(CancelClickListener cancelClickListener){
        this.cancelClickListener = cancelClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        System.exit(0);
    }
}
