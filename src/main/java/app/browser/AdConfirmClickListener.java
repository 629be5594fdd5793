/*
 * Closes an ad dialog on tap, then passes 0 as the button to its positive listener if one is set.
 */
package app.browser;

import android.view.View;

class AdConfirmClickListener implements View.OnClickListener {
    final AdDialog dialog;

    AdConfirmClickListener(AdDialog adDialog) {
        this.dialog = adDialog;
    }

    public void onClick(View v) {
        // Any exception from dismissing or from the listener is swallowed here.
        try {
            dialog.dismiss();
            if (dialog.positiveListener != null) {
                dialog.positiveListener.onClick(dialog, 0);
            }
        } catch (Exception e) {
        }
    }
}
