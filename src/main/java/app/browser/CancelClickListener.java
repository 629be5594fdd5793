package app.browser;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    CancelClickListener() {
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
