package app.browser;

import android.view.View;

class DismissClickListener2 implements View.OnClickListener {
    final AdDialog dialog;

    DismissClickListener2(AdDialog adDialog) {
        this.dialog = adDialog;
    }

    public void onClick(View v) {
        try {
            dialog.dismiss();
            if (dialog.positiveListener != null) {
                dialog.positiveListener.onClick(dialog, 0);
            }
        } catch (Exception e) {
        }
    }
}
