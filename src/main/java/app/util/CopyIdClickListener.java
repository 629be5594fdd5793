/*
 * Copies the text field's content to the clipboard and toasts it.
 */
package app.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.EditText;

class CopyIdClickListener implements View.OnClickListener {
    final Activity activity;
    final EditText idText;

    CopyIdClickListener(Activity activity, EditText idText) {
        this.activity = activity;
        this.idText = idText;
    }

    public void onClick(View v) {
        String id = idText.getText().toString();
        // The id is both the clip's label and its text; an empty field copies an empty clip.
        activity.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText(id, id));
        ToastUtil.showToast(activity, id);
    }
}
