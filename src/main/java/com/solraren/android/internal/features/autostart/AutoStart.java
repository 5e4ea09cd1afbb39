/*
 * Uses a content provider's onCreate, which Android runs when the app process starts, as an entry
 * point for starting an SDK with the application context. onCreate first hands that context to the
 * static setup calls, then runs the object from createInitializer, then builds a process monitor,
 * registers a lifecycle listener on it and attaches it to the Application. The listener only logs
 * most lifecycle events; on the started event it passes its context to g_2.a. The data methods are
 * inert and return 0 or null.
 */
package com.solraren.android.internal.features.autostart;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.solraren.android.sdk.f3;
import com.solraren.android.sdk.f_2;
import com.solraren.android.sdk.g_2;
import com.solraren.android.sdk.l6;
import com.solraren.android.sdk.m4;
import com.solraren.android.sdk.s3;
import com.solraren.android.sdk.u3;
import com.solraren.android.sdk.z3;

public class AutoStart extends ContentProvider {

    public Context context;

    public static class ProcessLifecycleListener implements f_2.c_2 {

        public final Context context;
        public final u3 logger = new u3("ProcessLifecycleMonitorCallback");

        public ProcessLifecycleListener(Context context) {
            this.context = context;
        }

        @Override // com.solraren.android.sdk.f_2.c_2
        public void a() {
            this.logger.a("Process paused...", new Object[0]);
        }

        @Override // com.solraren.android.sdk.f_2.c_2
        public void b() {
            this.logger.a("Process created...", new Object[0]);
        }

        @Override // com.solraren.android.sdk.f_2.c_2
        public void c() {
            this.logger.a("Process resumed...", new Object[0]);
        }

        @Override // com.solraren.android.sdk.f_2.c_2
        public void d() {
            this.logger.a("Process stopped...", new Object[0]);
        }

        @Override // com.solraren.android.sdk.f_2.c_2
        public void e() {
            this.logger.d("Process started. Context not null \\o/ we are good to go...");
            g_2.a(this.context);
        }
    }

    @Override // android.content.ContentProvider
    public int delete(Uri uri, String str, String[] strArr) {
        return 0;
    }

    @Override // android.content.ContentProvider
    public String getType(Uri uri) {
        return null;
    }

    @Override // android.content.ContentProvider
    public Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override // android.content.ContentProvider
    public boolean onCreate() {
        // getContext can be null here; then no setup runs, yet true is still returned so the
        // provider counts as loaded.
        Context context = getContext();
        this.context = context;
        if (context != null) {
            Context applicationContext = context.getApplicationContext();
            f3.a(applicationContext);
            z3.a(applicationContext);
            // These read z3.a(), so they follow z3.a(applicationContext); createInitializer reads
            // it too.
            s3.a(z3.a());
            m4.a(z3.a());
            createInitializer().a();
            // The listener is registered before the monitor is attached to the Application; the
            // cast throws ClassCastException if the application context is not an Application.
            f_2 processMonitor = createProcessMonitor();
            processMonitor.a(new ProcessLifecycleListener(applicationContext));
            processMonitor.a((Application) applicationContext);
        }
        return true;
    }

    @Override // android.content.ContentProvider
    public Cursor query(Uri uri, String[] strArr, String str, String[] strArr2, String str2) {
        return null;
    }

    @Override // android.content.ContentProvider
    public int update(Uri uri, ContentValues contentValues, String str, String[] strArr) {
        return 0;
    }

    /**
     * Both factories are public and non-final, so a subclass can supply its own monitor or
     * initializer to onCreate.
     */
    public f_2 createProcessMonitor() {
        return new f_2();
    }

    public l6 createInitializer() {
        return new l6(z3.a());
    }
}
