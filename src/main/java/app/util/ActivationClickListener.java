/*
 * Handles the confirm button of an activation dialog: it reads the entered code, can split off and
 * check an expiry date, then compares the code with a value built from the stored secret. The
 * outcome appears in a non-cancelable alert. That alert's single button hands off to
 * ExitOnClickListener, SuccessCloseClickListener or RetryCancelListener, and each of these is
 * given this listener. Helpers on RegisterDialog parse the date, derive the expected code and save
 * settings.
 */
package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import app.browser.R;

import java.util.Date;

import app.codec.StringCodec;

/**
 * Holds the inputs and context captured when the dialog was built. useFingerprint picks which of
 * the two checks below is used.
 */
class ActivationClickListener implements DialogInterface.OnClickListener{
    final EditText codeInput;
    final boolean useFingerprint;
    final Activity activity;
    final String secret;
    final EditText fingerprintInput;

    ActivationClickListener(EditText codeInput,boolean useFingerprint,Activity activity,String secret,EditText fingerprintInput){
        this.codeInput=codeInput;
        this.useFingerprint=useFingerprint;
        this.activity=activity;
        this.secret=secret;
        this.fingerprintInput=fingerprintInput;
    }

           @Override
            public void onClick(DialogInterface dialog, int which) {
            // Trimming means spaces around a pasted code do not make the comparison fail.
            String inputCode=codeInput.getText().toString().trim();
            int length=inputCode.length();
            // The same message text is shown for both the expired case and the failed case.
            String expire= StringCodec.decodeBase64Part("");
            // A code longer than six characters carries an expiry date after its first six characters
            if(length>6&&!useFingerprint){
                // For input "123456XYZ" the date part is "XYZ" and the code checked below becomes
                // "123456". In fingerprint mode there is no split, and the whole input is
                // compared.
                String datePart=inputCode.substring(6);
                inputCode=inputCode.substring(0,6);
                Date range=RegisterDialog.getFinalDate(datePart);
                // A date equal to or before the current time counts as expired, and returning here
                // skips verification entirely.
                if(range.compareTo(new Date())<=0){
                    AlertDialog.Builder builder=new AlertDialog.Builder(activity);
                    AlertDialog w=builder.create();
                    w.setMessage(expire);
                    w.setTitle(activity.getString(R.string.dialog_title));
                    w.setCancelable(false);
                    w.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.dialog_button), new ExitOnClickListener(this));
                    w.show();
                    return;
                }
                String warning=range.toString();
                // The date string is saved before the code is verified, so it is stored even when
                // the check below fails.
                RegisterDialog.setConfig(activity,StringCodec.decodeBase64Part(""),warning);
            }
            boolean isLicensed=false;
            if(useFingerprint){
                 // In this mode the expected code is the secret with one fixed substring removed,
                 // and it must match the input exactly.
                 isLicensed=secret.replace(StringCodec.decodeBase64Part(""),"").equals(inputCode);
            }else{
                String inputfingerPrint=fingerprintInput.getText().toString();
                // Otherwise the expected code is derived from the fingerprint field's text
                // together with the secret.
                String fingerprint=RegisterDialog.getFingerPrint(inputfingerPrint,secret);
                isLicensed=fingerprint.equals(inputCode);
            }
                // An empty input is rejected even if the expected value were also empty.
                if(isLicensed&&!inputCode.isEmpty()){
                    RegisterDialog.setConfig(
                            activity,
                            StringCodec.decodeBase64Part(""),
                            StringCodec.decodeBase64Part(""));
                    AlertDialog.Builder builder=new AlertDialog.Builder(activity);
                    AlertDialog w=builder.create();
                    w.setMessage(StringCodec.decodeBase64Part(""));
                    w.setTitle(activity.getString(R.string.dialog_title));
                    w.setCancelable(false);
                    w.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.dialog_button), new SuccessCloseClickListener(this));
                    w.show();
                }else{
                    AlertDialog.Builder builder=new AlertDialog.Builder(activity);
                    AlertDialog w=builder.create();
                    w.setMessage(expire);
                    w.setTitle(activity.getString(R.string.dialog_title));
                    w.setCancelable(false);
                    w.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.dialog_button), new RetryCancelListener(this));
                    w.show();
                }
            }
        }
