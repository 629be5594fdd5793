/*
 * Swallows long presses: returning true marks the event as handled, so no further long-click
 * handling runs on the view.
 */
package app.browser;

import android.view.View;

class ConsumeLongClickListener implements View.OnLongClickListener {
    final BrowserActivity mainActivity;

        ConsumeLongClickListener(BrowserActivity mainActivity) {
            this.mainActivity = mainActivity;
        }

        @Override
        public boolean onLongClick(View v) {
            return true;
        }
    }
