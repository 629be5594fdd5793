/*
 * Dismisses the message dialog, then tells its negative listener, if any, with 1 as the button
 * value; ConfirmClickListener passes 0.
 */
package app.browser;

import android.view.View;

class DialogCancelClickListener implements View.OnClickListener {
    final MessageDialog dialog;

    DialogCancelClickListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.negativeListener != null) {
            dialog.negativeListener.onClick(dialog, 1);
        }
    }
}
