package ui2;

import android.view.accessibility.AccessibilityManager;

/**
 * Casts any object to AccessibilityServicesStateChangeListener; a non-listener throws
 * ClassCastException, and null is returned as null.
 */
public abstract class AccessibilityListenerKt {
    public static AccessibilityManager.AccessibilityServicesStateChangeListener asAccessibilityListener(Object listener) {
        return (AccessibilityManager.AccessibilityServicesStateChangeListener) listener;
    }
}
