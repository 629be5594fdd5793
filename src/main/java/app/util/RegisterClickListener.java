/*
 * Dialog button listener that, for any button, calls RegisterDialog.showRegister with the
 * activity, account name and secret captured at construction; whichButton is ignored.
 */
package app.util;

import android.app.Activity;
import android.content.DialogInterface;

class RegisterClickListener implements DialogInterface.OnClickListener {
    final String accountName;
    final String accountSecret;
    final Activity activity;

    RegisterClickListener(Activity activity, String name, String secret) {
        this.activity = activity;
        accountName = name;
        accountSecret = secret;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        RegisterDialog.showRegister(activity, accountName, accountSecret);
    }
}
