/*
 * Runs the registration gate for an activity. show() may first request a runtime permission, then
 * reads stored preferences to choose between an expiry notice, doing nothing, or the full
 * registration form. The form shows a six-character device code from getUniqueId and an input for
 * the activation code, which both go to ActivationClickListener; cancelling leads through
 * CancelClickListener to exiting. hexEncode/hexDecode, getFinalDate and getFingerPrint are static
 * helpers that turn day counts into hex, hex back into an end date, and a prefix plus key into a
 * short digest.
 */
package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import app.browser.AppConfig;
import app.browser.R;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.Date;

import app.codec.StringCodec;

public class RegisterDialog {
    public static void show(Activity activity) {
        show(activity, AppConfig.softName, AppConfig.registerCodePrefix);
    }

    public static void show(Activity activity, String serverSoftName, String registerCodePrefix) {
        // The permission request only runs above API 21. A permission that is not yet granted is
        // requested together with a second one under request code 1. requestPermissions is
        // asynchronous, so the code below runs without waiting for the user's answer.
        if (Build.VERSION.SDK_INT > 21) {
            String permission = StringCodec.decodeBase64Part("");
            if (!permission.isEmpty() && ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                String[] permissions = new String[]{StringCodec.decodeBase64Part(""), permission};
                ActivityCompat.requestPermissions(activity, permissions, 1);
            }
        }
        SharedPreferences preferences = activity.getSharedPreferences(StringCodec.decodeBase64Part(""), Activity.MODE_PRIVATE);
        String registerTime = preferences.getString(StringCodec.decodeBase64Part(""), "");
        // When the first stored value is non-empty and the stored date is now or earlier, an
        // expiry notice is shown whose button reopens registration through RegisterClickListener,
        // and show() returns. The value is parsed with Date(String), which throws
        // IllegalArgumentException on text it cannot parse.
        if (!registerTime.equals("") && new Date(preferences.getString(StringCodec.decodeBase64Part(""), "")).compareTo(new Date()) <= 0) {
            AlertDialog alterDialog = new AlertDialog.Builder(activity).create();
            alterDialog.setMessage(StringCodec.decodeBase64Part(""));
            alterDialog.setTitle(activity.getString(R.string.hfabfcaaebn));
            alterDialog.setCancelable(false);
            alterDialog.setButton(AlertDialog.BUTTON_NEGATIVE, activity.getString(R.string.fejgebedefd), new RegisterClickListener(activity,serverSoftName,registerCodePrefix));
            alterDialog.show();
            return;
        }
        // A stored value equal to a fixed marker skips the form; in every other case the form is
        // shown on each call.
        if(preferences.getString(StringCodec.decodeBase64Part(""), "").equals(StringCodec.decodeBase64Part("")))return;
        showRegister(activity, serverSoftName, registerCodePrefix);
    }

    /**
     * Builds the form in code as a vertical LinearLayout: a name header, the device-code label and
     * field, then the activation-code label and input.
     */
    static void showRegister(Activity activity, String serverSoftName, String registerCodePrefix) {

        LinearLayout linearLayout = new LinearLayout(activity);
        // Offline verification is chosen when the prefix contains a fixed marker. In that mode the
        // device code is still computed and passed on, but its label and field are not added.
        boolean isOfflineVerify = registerCodePrefix.contains(StringCodec.decodeBase64Part(""));
        TextView textView = new TextView(activity);
        textView.setText(serverSoftName + System.lineSeparator());
        linearLayout.addView(textView);

        TextView textView0 = new TextView(activity);
        textView0.setText(StringCodec.decodeBase64Part(""));
        if (!isOfflineVerify) linearLayout.addView(textView0);
        EditText editText0 = new EditText(activity);
        String Code0 = getUniqueId(activity);
        editText0.setText(Code0);
        editText0.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // TYPE_NULL keeps the soft keyboard from opening, so the device code is not typed over;
        // taps on it are handled by CopyIdClickListener.
        editText0.setInputType(InputType.TYPE_NULL);
        editText0.setOnClickListener(new CopyIdClickListener(activity, editText0));
        if (!isOfflineVerify) linearLayout.addView(editText0);
        TextView textView1 = new TextView(activity);
        textView1.setText(StringCodec.decodeBase64Part(""));
        linearLayout.addView(textView1);
        EditText editText = new EditText(activity);
        editText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        linearLayout.addView(editText);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setPadding(10, 10, 10, 10);
        AlertDialog alterDialog = new AlertDialog.Builder(activity).create();

        alterDialog.setTitle(StringCodec.decodeBase64Part(""));
        alterDialog.setView(linearLayout);
        // The input field itself is handed over, not its text, so the activation code is read when
        // the button is clicked.
        alterDialog.setButton(AlertDialog.BUTTON_POSITIVE, activity.getString(R.string.fejgebedefd), new ActivationClickListener(editText, isOfflineVerify, activity, registerCodePrefix, editText0));
        alterDialog.setButton(AlertDialog.BUTTON_NEGATIVE, activity.getString(R.string.jdchhfdiebb), new CancelClickListener(activity));
        // Not cancelable, so back presses and outside taps do not dismiss it; key events also go
        // through KeyBlockListener.
        alterDialog.setCancelable(false);
        alterDialog.setOnKeyListener(new KeyBlockListener());
        alterDialog.show();
    }

    /**
     * Writes one string into a private preferences file; commit() saves synchronously, so the
     * value is stored before the method returns.
     */
    static void setConfig(Context context, String k, String v) {
        SharedPreferences sp = context.getSharedPreferences(StringCodec.decodeBase64Part(""), Context.MODE_PRIVATE);
        SharedPreferences.Editor prefEd;
        prefEd = sp.edit();
        prefEd.putString(k, v);
        prefEd.commit();
    }

    /**
     * Encodes a day count as the hex of value*23. For example, 30 gives 690, which is "2b2".
     * Values above Integer.MAX_VALUE/23 wrap around.
     */
    public static String hexEncode(int value) {
        return Integer.toHexString(value * 23);
    }

    /**
     * Reverses hexEncode and returns -1 for text that is not hex, overflows int, or is not a
     * multiple of 23. For example, "2b2" gives 690/23 = 30, while "2b3" (691) gives -1.
     */
    public static int hexDecode(String hex) {
        int d = -1;
        try {
            int a = Integer.parseInt(hex, 16);
            if (a % 23 == 0) {
                d = a / 23;
            }
        } catch (NumberFormatException e) {
        }
        return d;
    }

    /**
     * Adds the decoded day count to a fixed base date; invalid hex decodes to -1, which gives one
     * day before the base.
     */
    public static Date getFinalDate(String hex) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(StringCodec.decodeBase64Part("")));
        calendar.add(Calendar.DAY_OF_YEAR, hexDecode(hex));
        return calendar.getTime();
    }

    /**
     * Returns the first six hex characters of getMD5Hex(prefix + key), or null if the digest
     * algorithm is unavailable.
     */
    public static String getFingerPrint(String registerCodePrefix, String key) {
        String md5String = null;
        try {
            md5String = getMD5Hex(registerCodePrefix + key).substring(0, 6);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return md5String;
    }

    /**
     * getBytes() uses the platform default charset, so non-ASCII text hashes according to that
     * encoding.
     */
    public static String getMD5Hex(String text) throws NoSuchAlgorithmException {
        MessageDigest algorithm = MessageDigest.getInstance("");
        algorithm.update(text.getBytes());
        byte[] messageDigest = algorithm.digest();
        return convertByteToHex(messageDigest);
    }

    /**
     * Adding 0x100 forces three hex digits and substring(1) drops the leading 1, giving exactly
     * two lowercase digits per byte. For example, byte 0x0a becomes 0x10a, then "10a", then "0a".
     */
    private static String convertByteToHex(byte[] byteData) {
        StringBuilder hexString = new StringBuilder();
        for (int i = 0; i < byteData.length; i++) {
            hexString.append(Integer.toString((byteData[i] & 0xff) + 0x100, 16).substring(1));
        }
        return hexString.toString();
    }

    /**
     * Appends Build.SERIAL to a secure setting and keeps the first six characters of the toMD5
     * hex. If the digest fails, the raw concatenation is returned instead, so the result can be
     * longer than six characters.
     */
    public static String getUniqueId(Context context) {
        String uniqueId = Settings.Secure.getString(context.getContentResolver(), StringCodec.decodeBase64Part(""));
        uniqueId += Build.SERIAL;
        try {
            return toMD5(uniqueId).substring(0, 6);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return uniqueId;
    }

    private static String toMD5(String text) throws NoSuchAlgorithmException {
        //获取摘要器 MessageDigest
        MessageDigest messageDigest = MessageDigest.getInstance("");
        //通过摘要器对字符串的二进制字节数组进行hash计算
        byte[] digest = messageDigest.digest(text.getBytes());
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digest.length; i++) {
            //循环每个字符 将计算结果转化为正整数;
            int digestInt = digest[i] & 0xff;
            //将10进制转化为较短的16进制
            String hexString = Integer.toHexString(digestInt);
            // Integer.toHexString gives one digit for bytes below 0x10, so a leading 0 is added to
            // keep every byte at two characters, the same output as convertByteToHex.
            if (hexString.length() < 2) {
                sb.append(0);
            }
            //转化结果中的每个字符存放在StringBuilder中
            sb.append(hexString);
        }
        return sb.toString();
    }
}
