// Stand-in for the evdedex messaging SDK's local broadcast receiver (no registry serves the SDK), under its scrambled names:
// b_2 builds one for an action and a handler and registers it (c), e() registers it again, f() unregisters it.
package com.evdedex.infra;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.util4.LocalBroadcaster;

public class n_2 extends BroadcastReceiver {

    /** The handler of each broadcast received. */
    public interface a_2 {
        void onBroadcastReceived(Context context, Intent intent);
    }

    private final String action;
    private final a_2 handler;
    private boolean registered;

    private n_2(String action, a_2 handler) {
        this.action = action;
        this.handler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        handler.onBroadcastReceived(context, intent);
    }

    /** Registers the receiver again. */
    public void e() {
        if (!registered) {
            LocalBroadcaster.register(this, action);
            registered = true;
        }
    }

    /** Unregisters the receiver. */
    public void f() {
        if (registered) {
            LocalBroadcaster.unregister(this);
            registered = false;
        }
    }

    public static class b_2 {
        private String action;

        /** For this action. */
        public b_2 b(String action) {
            this.action = action;
            return this;
        }

        /** With this handler: builds the receiver and registers it. */
        public n_2 c(a_2 handler) {
            n_2 receiver = new n_2(action, handler);
            receiver.e();
            return receiver;
        }
    }
}
