// Stand-in for the evdedex messaging SDK's looper thread (no registry serves the SDK): a started thread with a looper
// that runs what is posted to it in order.
package app.util4;

import android.os.Handler;
import android.os.HandlerThread;

public class LooperThread extends HandlerThread {
    private final Handler handler;

    public LooperThread(String name) {
        super(name);
        start();
        handler = new Handler(getLooper());
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    public void postRunnable(Runnable runnable) {
        handler.post(runnable);
    }

    public void postDelayed(Runnable runnable, long delayMs) {
        handler.postDelayed(runnable, delayMs);
    }
}
