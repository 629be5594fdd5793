package app.util;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    CancelClickListener(ActivationClickListener activationClickListener) {

    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.cancel();
    }
}
