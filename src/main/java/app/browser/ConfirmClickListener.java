/*
 * Dismisses the message dialog first, then passes 0 as the button to its positive listener, if
 * set.
 */
package app.browser;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final MessageDialog dialog;

    ConfirmClickListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.positiveListener != null) {
            dialog.positiveListener.onClick(dialog, 0);
        }
    }
}
