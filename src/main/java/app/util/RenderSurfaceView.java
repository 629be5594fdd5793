/*
 * Runs a drawing thread for exactly as long as the surface exists. surfaceCreated starts a new
 * RenderThread for this view, and surfaceDestroyed stops it under the static renderLock and then
 * joins it. render passes each frame's canvas and elapsed milliseconds to the FrameRenderer, when
 * one is set.
 */
package app.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

// A surface that RenderThread draws on, frame after frame, through its FrameRenderer.
public class RenderSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Static, so one lock is shared by every instance of this view and its threads.
     */
    static final Object renderLock = new Object();
    boolean renderEnabled = true;
    private FrameRenderer renderer;
    private RenderThread renderThread;

    public RenderSurfaceView(Context context) {
        this(context, null);
    }

    public RenderSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setRenderer(FrameRenderer renderer) {
        this.renderer = renderer;
    }

    void doDrawBackground(Canvas canvas) {
        canvas.drawColor(Color.BLACK);
    }

    void render(Canvas canvas, long deltaMillis) {
        // With no renderer set, a frame draws nothing beyond what the caller has already drawn.
        if (renderer != null) {
            renderer.onRender(canvas, deltaMillis);
        }
    }

    public void surfaceCreated(SurfaceHolder holder) {
        // A new thread each time, because a Java thread cannot be started twice and a surface can
        // be created again after it is destroyed.
        renderThread = new RenderThread(this);
        renderThread.setRun(true);
        renderThread.start();
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        synchronized (renderLock) {
            renderThread.setRun(false);
            renderThread.finished = true;
        }
        try {
            // Waits for the thread to exit so it does not draw on a released surface; an interrupt
            // restores the flag and stops the wait.
            renderThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
