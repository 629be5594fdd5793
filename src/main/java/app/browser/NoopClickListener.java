package app.browser;

import android.content.DialogInterface;

class NoopClickListener implements DialogInterface.OnClickListener {
       final DownloadHelper helper;

        NoopClickListener(DownloadHelper helper) {
            this.helper = helper;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // noop
        }
    }
