/*
 * Click handler for the cancel button of the registration form: it opens a non-cancelable notice
 * whose only button is wired to an ExitClickListener, so leaving registration ends in the process
 * exiting.
 */
package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import app.browser.R;

import app.codec.StringCodec;

class CancelClickListener implements DialogInterface.OnClickListener{
    final Activity activity;
    CancelClickListener(Activity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AlertDialog alterDialog = new AlertDialog.Builder(activity).create();
        alterDialog.setMessage(StringCodec.decodeBase64Part(""));
        alterDialog.setTitle(activity.getString(R.string.hfabfcaaebn));
        // With cancelable off, back presses and outside taps cannot close the notice, so the exit
        // button is the only way out.
        alterDialog.setCancelable(false);
        alterDialog.setButton(AlertDialog.BUTTON_NEGATIVE, activity.getString(R.string.fejgebedefd), new ExitClickListener(this));

        alterDialog.show();
    }

}
