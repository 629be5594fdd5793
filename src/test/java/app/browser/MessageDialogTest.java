/*
 * Builds a MessageDialog on a plain Activity twice, once per button. It checks the four texts
 * shown and that a click both closes the dialog and calls only that button's listener. It then
 * checks that showCommonMessage shows an application-type window.
 */
package app.browser;

import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageDialogTest {
    @Test
    public void showsAndAnswers() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        for (int button : new int[]{R.id.cancel, R.id.sure}) {
            List<Object> heard = new ArrayList<>();
            MessageDialog d = new MessageDialog(a).setTitleEx("Title").setMessageEx("<b>Body</b>")
                    .setNegativeButton("No", (x, w) -> heard.add(R.id.cancel))
                    .setPositiveButton("Yes", (x, w) -> heard.add(R.id.sure));
            d.show();
            String[] shown = new String[4];
            int[] ids = {R.id.tv_tips, R.id.content_text, R.id.cancel, R.id.sure};
            // The message is given as HTML and reads back as plain Body, so the markup is parsed
            // rather than shown.
            for (int i = 0; i < 4; i++) shown[i] = ((TextView) d.findViewById(ids[i])).getText().toString();
            assertArrayEquals(new String[]{"Title", "Body", "No", "Yes"}, shown);
            d.findViewById(button).performClick();
            assertFalse(d.isShowing());
            // Each listener adds its own button id, so a one-item list proves that exactly one
            // listener ran, and that it was the right one.
            assertEquals(List.of(button), heard);
        }
        MessageDialog.showCommonMessage(a, "failed"); // an app window: no overlay permission needed
        android.app.Dialog shown = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertEquals(android.view.WindowManager.LayoutParams.TYPE_APPLICATION, shown.getWindow().getAttributes().type);
    }
}
