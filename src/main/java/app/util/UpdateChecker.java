/*
 * Background update check. Unless forced, it stops when a stored date string equals today's
 * formatted date; otherwise it downloads a document from the url, parses it as XML and reads four
 * elements. When the installed version code, as a string, differs from the first element's text,
 * it shows a non-cancelable dialog on this worker thread. The dialog has a download button, a
 * url-opening button and a key listener that swallows the search key.
 */
package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;

import app.browser.R;

import java.io.StringReader;
import java.text.DateFormat;
import java.util.Date;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

import app.codec.StringCodec;

class UpdateChecker implements Runnable {

    /**
     * When true, the once-per-day date check is bypassed.
     */
    final boolean force;

    final Activity activity;

    final String url;

    UpdateChecker(boolean force, Activity activity, String url) {
        this.force = force;
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        if (!force) {
            SharedPreferences preferences = activity
                    .getSharedPreferences(StringCodec.decodeBase64Part(""), 0);
            String strDate = preferences.getString(StringCodec.decodeBase64Part(""), "");
            Date date = new Date();
            DateFormat dateFormat = DateFormat.getDateInstance();
            // The comparison uses the default locale's date format, so the stored value only
            // matches when it was written in that same format.
            String nowDate = dateFormat.format(date);
            // Already checked today
            if (strDate.equals(nowDate)) {
                return;
            }
        }
        // On any network failure the helper returns an empty response, which fails the contains
        // test below and ends the run silently.
        String response = UpdateHelper.getStringContent(url);
        final String tagName = StringCodec.decodeBase64Part("");

        // A substring test avoids parsing at all when the expected version tag is absent.
        if (!response.contains(tagName)) {
            return;
        }
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        try {
            DocumentBuilder builder = factory.newDocumentBuilder();
            // Never resolve external entities from the downloaded document
            builder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
            InputSource inputSource = new InputSource();
            inputSource.setCharacterStream(new StringReader(response));
            Document document = builder.parse(inputSource);
            // Each lookup takes the first matching element. A missing element makes item(0) null,
            // and the resulting exception is swallowed by the catch below.
            String version = document.getElementsByTagName(tagName).item(0).getTextContent().trim();
            String upURL = document.getElementsByTagName(StringCodec.decodeBase64Part("")).item(0).getTextContent().toLowerCase().trim();
            String msg = document.getElementsByTagName(StringCodec.decodeBase64Part("")).item(0).getTextContent().trim();
            String regUrl = document.getElementsByTagName(StringCodec.decodeBase64Part("")).item(0).getTextContent().trim();

            // Versions are compared as strings, so any difference, including a server version
            // lower than the installed one, triggers the dialog; e.g. installed 12 against "13"
            // shows it, 12 against "12" does not.
            if (!(UpdateHelper.getAppVersionCode(activity) + "").equals(version)) {
                // This runs on a plain worker thread, so a Looper must be prepared before the
                // dialog is built; loop() then blocks this thread to process the dialog's
                // messages.
                Looper.prepare();
                AlertDialog dialog = new AlertDialog.Builder(activity).create();
                dialog.setTitle(StringCodec.decodeBase64Part(""));
                dialog.setMessage(StringCodec.decodeBase64Part("") + msg);
                dialog.setButton(AlertDialog.BUTTON_POSITIVE, activity.getString(R.string.positive_button),
                        new DownloadClickListener(this, regUrl));
                dialog.setButton(AlertDialog.BUTTON_NEGATIVE, activity.getString(R.string.negative_button),
                        new UrlOpenListener(upURL, activity));
                // Back does not dismiss the dialog, so the user must choose a button.
                dialog.setCancelable(false);
                dialog.setOnKeyListener(new SearchKeyBlocker(this));
                dialog.show();
                Looper.loop();
            }
        } catch (Exception e) {
        }
    }

}
