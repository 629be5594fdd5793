/*
 * Dialog button handler that finishes the given BrowserActivity when clicked, without dismissing
 * the dialog itself.
 */
package app.browser;

import android.content.DialogInterface;

class FinishActivityClickListener implements DialogInterface.OnClickListener {

    final BrowserActivity browser;

    FinishActivityClickListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        browser.finish();
    }

}
