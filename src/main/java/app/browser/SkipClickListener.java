/*
 * Closes the law frame and calls jumpWithPermission when the condition below allows it.
 */
package app.browser;

import android.view.View;

class SkipClickListener implements View.OnClickListener {
        final BrowserActivity mainActivity;
        final boolean adAllowed;

        SkipClickListener(BrowserActivity mainActivity, boolean adAllowed) {
            this.mainActivity = mainActivity;
            this.adAllowed = adAllowed;
        }

        @Override
        public void onClick(View v) {
            // The test reduces to !adRequired || adAllowed. With adRequired true and adAllowed
            // false, the click does nothing; every other pairing proceeds.
            if( (AppConfig.adRequired && adAllowed)||(!AppConfig.adRequired) )
            {

            mainActivity.lawFrame.setVisibility(View.GONE);
            mainActivity.jumpWithPermission();
            }

        }
    }
