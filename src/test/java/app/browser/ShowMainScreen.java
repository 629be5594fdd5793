/*
 * Builds BrowserActivity with a MAIN intent and advances the main looper for a while. It then
 * walks the decor view tree to print it and draws the same tree into a bitmap that it saves as
 * PNG. NATIVE graphics mode is what lets that draw produce real pixels.
 */
package app.browser;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start command (see README): starts the app as Android does, with an optional address (-Durl=...),
 * prints what its screen shows and saves a screenshot to target/main-screen.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowMainScreen {

    @Test
    public void show() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // An empty or missing -Durl leaves the intent without data, as for a launcher start.
        String url = System.getProperty("url", "");
        if (!url.isEmpty()) {
            intent.setData(Uri.parse(url));
        }
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        // The -Dwait property sets how many milliseconds of the paused clock are run; it is 4000
        // when unset.
        ShadowLooper.idleMainLooper(Long.getLong("wait", 4000), TimeUnit.MILLISECONDS);
        View root = activity.getWindow().getDecorView();
        print(root, "");
        System.out.println("web view address: " + activity.currentWebView.getUrl());
        // Sized from the decor view's laid-out width and height; createBitmap rejects a size of
        // zero, so the layout must have run.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/main-screen.png");
    }

    /**
     * Prints one line per visible view, indented two spaces per level. Each line carries the
     * resource entry name when the id is positive and the text for a TextView. A view that is not
     * VISIBLE is skipped together with its whole subtree.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() > 0 && view.getResources() != null ? safeName(view) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    /**
     * An id with no resource entry makes getResourceEntryName throw; such a view prints with no
     * name.
     */
    private static String safeName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
