/*
 * A dialog button handler whose click performs no action of its own.
 */
package app.browser;

import android.content.DialogInterface;

class NoopClickListener implements DialogInterface.OnClickListener {
       final CameraClickListener owner;

        NoopClickListener(CameraClickListener owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // noop
        }
    }
