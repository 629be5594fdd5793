/*
 * Contract for drawing one frame onto a Canvas with a millisecond time value.
 */
package app.util;

import android.graphics.Canvas;

public interface FrameRenderer {
    public void onRender(Canvas canvas, long deltaMillis);
}
