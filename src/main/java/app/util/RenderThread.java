/*
 * Background drawing loop for a RenderSurfaceView held only weakly, so the thread never keeps the
 * view alive. Each pass, under RenderSurfaceView.renderLock, it waits while paused, then, if
 * running, draws background and content onto a locked canvas. It then sleeps outside the lock.
 * setRun switches drawing on and off, and the loop ends once finished is true.
 */
package app.util;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

import java.lang.ref.WeakReference;

import app.codec.StringCodec;

class RenderThread extends Thread {

    boolean running = false, finished = false, paused = false;
    private static final long FRAME_INTERVAL_MS = 16;
    private WeakReference<RenderSurfaceView> renderViewRef;

    private SurfaceHolder getSurfaceHolder() {
        return getRenderView() != null ? getRenderView().getHolder() : null;
    }

    public RenderThread(RenderSurfaceView renderView) {
        super(StringCodec.decodeBase64Part(""));
        renderViewRef = new WeakReference<RenderSurfaceView>(renderView);
    }

    private RenderSurfaceView getRenderView() {
        return renderViewRef.get();
    }

    @Override
    public void run() {
        // Fixed at loop start, so render receives milliseconds elapsed since the thread began, not
        // since the previous frame.
        final long timestamp = System.currentTimeMillis();
        while (!finished) {
            synchronized (RenderSurfaceView.renderLock) {
                // Blocks until another thread notifies renderLock with paused cleared.
                while (paused) {
                    try {
                        RenderSurfaceView.renderLock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if (this.running) {
                    if (getSurfaceHolder() != null && getRenderView() != null) {
                        Canvas canvas = getSurfaceHolder().lockCanvas();
                        if (canvas != null) {
                            getRenderView().doDrawBackground(canvas);
                            if (getRenderView().renderEnabled)
                                getRenderView().render(canvas, System.currentTimeMillis() - timestamp);
                            getSurfaceHolder().unlockCanvasAndPost(canvas);
                        }
                    } else {
                        // A collected view or missing holder switches drawing off until
                        // setRun(true) is called again.
                        running = false;
                    }
                }
            }
            try {
                // Sleeping outside the lock lets others take renderLock. 16 ms per pass caps the
                // loop near 62 frames per second (1000 / 16).
                Thread.sleep(FRAME_INTERVAL_MS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public void setRun(boolean run) {
        this.running = run;
    }
}
