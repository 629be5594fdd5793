/*
 * Asks the user to confirm a download, with wording that depends on the connection. On Wi-Fi the
 * message names the item returned by AppHelper.getLocalName(nameSource), and on any other network
 * a fixed title and message are used. With no network at all, nothing is shown. Both dialogs use
 * the same two buttons, DownloadClickListener and DismissDialogClickListener, each given this
 * runnable, and neither dialog can be cancelled, so the user must press one of them.
 */
package app.browser;

import android.content.Context;

import app.util.AppHelper;
import app.util.NetworkUtils;

class WifiCheckRunnable implements Runnable {
        final BrowserActivity mainActivity;
        final Context context;
        final String nameSource;

        WifiCheckRunnable(BrowserActivity mainActivity, Context context, String nameSource) {
            this.mainActivity = mainActivity;
            this.context = context;
            this.nameSource = nameSource;
        }


        @Override
        public void run() {
             if (NetworkUtils.isWifiAvailable(context)) {
                 String videoName = AppHelper.getLocalName(nameSource);
                    MessageDialog dialog  = new MessageDialog(context,true);
                    dialog.setTitleEx(mainActivity.getString(R.string.agdeehcbean));
                    dialog.setCancelable(false);
                    dialog.setMessageEx(String.format(context.getString(R.string.jheegebaehf),videoName))
                            .setPositiveButton(context.getString(R.string.fejgebedefd), new DownloadClickListener(this))
                            .setNegativeButton(context.getString(R.string.jdchhfdiebb), new DismissDialogClickListener(this))
                            .show();
            } else {
                // This branch is reached only when Wi-Fi is not available, so it covers every
                // other kind of connection.
                if (NetworkUtils.isNetworkAvailable(context)) {
                    // Any exception while building or showing this dialog is discarded, so no
                    // dialog appears and nothing propagates.
                    try{
                    MessageDialog dialog = new MessageDialog(context,true);
                        dialog.setCancelable(false);
                        dialog.setTitleEx(R.string.fcjjbjbbegf);
                        dialog.setMessageEx(R.string.cbedehdheco)
                                .setPositiveButton(context.getString(R.string.fejgebedefd), new DownloadClickListener(this))
                                .setNegativeButton(context.getString(R.string.jdchhfdiebb), new DismissDialogClickListener(this))
                                .show();
                    }
                    catch (Exception e)
                    {

                    }

                }

            }
        }
}
