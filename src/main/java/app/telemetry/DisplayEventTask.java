/*
 * Builds a DisplayEvent stamped with the current time from an action string and ReportDetails,
 * then tracks it through the Analytics singleton.
 */
package app.telemetry;

import android.text.TextUtils;

public final class DisplayEventTask implements Runnable {
    public final String action;
    public final ReportDetails displayInfo;

    public DisplayEventTask(String str, ReportDetails details) {
        this.action = str;
        this.displayInfo = details;
    }

    @Override
    public final void run() {
        DisplayEvent event = new DisplayEvent(System.currentTimeMillis());
        String str = this.action;
        ReportDetails details = this.displayInfo;
        // If any put fails, or details is null, the error is logged and the event is still tracked
        // with whatever payload keys were already set.
        try {
            event.payload.put("action", str);
            event.payload.put("id", details.code);
            String str2 = details.message;
            // name and ownerPkgName are added only when non-empty.
            if (!TextUtils.isEmpty(str2)) {
                event.payload.put("name", str2);
            }
            String str3 = details.detail;
            if (!TextUtils.isEmpty(str3)) {
                event.payload.put("ownerPkgName", str3);
            }
        } catch (Throwable th) {
            Analytics.instance.logError(String.format("Failed generating event %s", "app/display"), th.toString());
        }
        Analytics.instance.track(event);
    }
}
