/*
 * Turns display add, change and remove callbacks into reported events, but only for the kinds
 * named in the constructor's event list. Each callback skips display 0, then looks up or builds a
 * cached ReportDetails holding the display's name and owner package. It hands a DisplayEventTask
 * to the shared executor when SdkCore allows reporting. Callbacks arrive on the main looper once
 * register has been called, and every failure inside them is swallowed.
 */
package app.telemetry;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.Display;

import java.lang.reflect.Field;

import org.json.JSONArray;

public final class DisplayChangeListener implements DisplayManager.DisplayListener {

    /**
     * Cache of ReportDetails keyed by display id; getDisplayInfo fills it, and an id is evicted
     * only by a reported removal.
     */
    public final SparseArray displays = new SparseArray();
    public final DisplayManager displayManager;
    public final Handler handler;
    /**
     * Each flag is set when its event name appears in the constructor array; all start false, so
     * an empty array means no events are reported.
     */
    public boolean notifyAdded = false;
    public boolean notifyRemoved = false;
    public boolean notifyChanged = false;

    public DisplayChangeListener(Context context, JSONArray events) {
        this.displayManager = ServiceLocator.getDisplayManager(context);
        this.handler = new Handler(Looper.getMainLooper());
        // Matching is exact and case-sensitive; unknown or non-string entries are ignored, and
        // repeats just set the same flag again.
        for (int i = 0; i < events.length(); i++) {
            String event = events.optString(i);
            if ("added".equals(event)) {
                this.notifyAdded = true;
            } else if ("removed".equals(event)) {
                this.notifyRemoved = true;
            } else if ("changed".equals(event)) {
                this.notifyChanged = true;
            }
        }
    }

    /**
     * Returns the cached entry if present; otherwise builds one, caches it and returns it even
     * when the display manager or display is unavailable, in which case only the id is filled.
     */
    public ReportDetails getDisplayInfo(int displayId) {
        ReportDetails info = (ReportDetails) this.displays.get(displayId);
        if (info != null) {
            return info;
        }
        info = new ReportDetails(displayId);
        if (this.displayManager != null) {
            Display display = this.displayManager.getDisplay(displayId);
            if (display != null) {
                info.message = display.getName();
                try {
                    // Reads a private field of Display by reflection; if it is absent,
                    // inaccessible or not a String, detail stays unset and the name already read
                    // is kept.
                    Field ownerField = Display.class.getDeclaredField("mOwnerPackageName");
                    ownerField.setAccessible(true);
                    Object owner = ownerField.get(display);
                    if (owner instanceof String) {
                        info.detail = (String) owner;
                    }
                } catch (Throwable ignored) {
                }
            }
        }
        this.displays.put(displayId, info);
        return info;
    }

    public void register() {
        try {
            if (this.displayManager != null) {
                // Passing the main-looper handler makes the platform deliver the callbacks below
                // on the main thread.
                this.displayManager.registerDisplayListener(this, this.handler);
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void onDisplayAdded(int displayId) {
        try {
            // Display 0 is the platform's default display, so only secondary displays are
            // reported.
            if (this.notifyAdded && displayId != 0) {
                ReportDetails info = getDisplayInfo(displayId);
                if (SdkCore.instance.canReport(false)) {
                    ExecutorHolder.executor.execute(new DisplayEventTask("ADDED", info));
                }
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void onDisplayChanged(int displayId) {
        try {
            if (this.notifyChanged && displayId != 0) {
                ReportDetails info = getDisplayInfo(displayId);
                if (SdkCore.instance.canReport(false)) {
                    ExecutorHolder.executor.execute(new DisplayEventTask("CHANGED", info));
                }
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void onDisplayRemoved(int displayId) {
        try {
            if (this.notifyRemoved && displayId != 0) {
                // Info is fetched before eviction so the report still carries the cached name and
                // owner even though the id leaves the cache here.
                ReportDetails info = getDisplayInfo(displayId);
                this.displays.remove(displayId);
                if (SdkCore.instance.canReport(false)) {
                    ExecutorHolder.executor.execute(new DisplayEventTask("REMOVED", info));
                }
            }
        } catch (Throwable ignored) {
        }
    }
}
