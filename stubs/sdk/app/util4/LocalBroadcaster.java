// Stand-in for the evdedex messaging SDK's in-process broadcasts (no registry serves the SDK): over androidx's
// LocalBroadcastManager, with the application context the SDK keeps from its initialisation.
package app.util4;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class LocalBroadcaster {
    private static Context context;

    private LocalBroadcaster() {
    }

    public static void init(Context context) {
        LocalBroadcaster.context = context.getApplicationContext();
    }

    static LocalBroadcastManager manager() {
        return context == null ? null : LocalBroadcastManager.getInstance(context);
    }

    public static void sendBroadcast(String action, Bundle extras) {
        LocalBroadcastManager manager = manager();
        if (manager != null) manager.sendBroadcast(new Intent(action).putExtras(extras));
    }

    public static void register(android.content.BroadcastReceiver receiver, String action) {
        LocalBroadcastManager manager = manager();
        if (manager != null) manager.registerReceiver(receiver, new android.content.IntentFilter(action));
    }

    public static void unregister(android.content.BroadcastReceiver receiver) {
        LocalBroadcastManager manager = manager();
        if (manager != null) manager.unregisterReceiver(receiver);
    }
}
