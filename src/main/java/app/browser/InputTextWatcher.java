/*
 * Listens to edits of the host activity's search field; of the three TextWatcher callbacks, only
 * afterTextChanged inspects the field, and only when its text is non-null.
 */
package app.browser;

import android.text.Editable;
import android.text.TextWatcher;

class InputTextWatcher implements TextWatcher {
    final BrowserActivity host;

    InputTextWatcher(BrowserActivity host) {
        this.host = host;
    }

    public void afterTextChanged(Editable editable) {
        if ((host.searchEditText.getText() != null ? host.searchEditText.getText().toString() : null) != null) {
            host.searchEditText.getText().toString().equalsIgnoreCase("");
        }
    }

    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
