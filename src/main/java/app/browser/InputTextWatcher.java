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

    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
