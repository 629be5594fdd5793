package app.util;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

// A splash shown in the welcome screen's ad area; jump() ends the welcome screen.
public abstract class AbstractSplashPage {
    boolean loadFinished = false;
    final Handler handler = new Handler(Looper.getMainLooper());
    ViewGroup splashContainer;

    public abstract void load(ViewGroup container);

    abstract void jump();
}
