/*
 * Closes the given AdDialog when the view is clicked; AdDialog wires this listener to its cancel
 * view.
 */
package app.browser;

import android.view.View;

class DismissClickListener implements View.OnClickListener{
    final AdDialog dialog;

    DismissClickListener(AdDialog adDialog) {
        dialog = adDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
