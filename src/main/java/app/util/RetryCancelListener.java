/*
 * Dismisses the dialog and shows the registration dialog again, with the same activity and secret
 * that the owning ActivationClickListener holds.
 */
package app.util;

import android.content.DialogInterface;

import app.browser.AppConfig;

// After a wrong code, the registration asks again.
class RetryCancelListener implements DialogInterface.OnClickListener {
    final ActivationClickListener owner;

    RetryCancelListener(ActivationClickListener owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        RegisterDialog.showRegister(owner.activity, AppConfig.softName, owner.secret);
    }
}
