/*
 * Dialog button listener that opens the stored URL in an Intent whose action comes from
 * StringCodec. It dismisses the dialog only after startActivity returns.
 */
package app.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.codec.StringCodec;

class UrlOpenListener implements DialogInterface.OnClickListener {
    final Context context;
    final String url;

    UrlOpenListener(String url, Context context) {
        this.url = url;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(StringCodec.decodeBase64Part(""), uri);
        context.startActivity(intent);
        dialog.dismiss();
    }
}
