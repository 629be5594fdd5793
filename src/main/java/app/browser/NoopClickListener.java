package app.browser;

import android.content.DialogInterface;

class NoopClickListener implements DialogInterface.OnClickListener {
       final CameraClickListener helper;

        NoopClickListener(CameraClickListener helper) {
            this.helper = helper;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // noop
        }
    }
