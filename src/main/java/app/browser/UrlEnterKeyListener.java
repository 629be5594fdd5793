/*
 * Loads whatever is typed in the search field when Enter is pressed.
 */
package app.browser;

import android.view.KeyEvent;
import android.view.View;

class UrlEnterKeyListener implements View.OnKeyListener {
      final BrowserActivity mainActivity;

        UrlEnterKeyListener(BrowserActivity mainActivity) {
            this.mainActivity = mainActivity;
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only the key-down half of the press triggers a load, so a single Enter press does
            // not load twice.
            if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                String input = mainActivity.searchEditText.getText().toString();
                mainActivity.loadUrl(input);
            }
            // Returning false leaves the event unconsumed, so the view's own key handling still
            // runs.
            return false;
        }

    }
