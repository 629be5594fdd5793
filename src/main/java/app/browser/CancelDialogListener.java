package app.browser;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
        final WifiCheckRunnable task;

        CancelDialogListener(WifiCheckRunnable task) {
            this.task = task;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }
