/*
 * Base for screens that need a session from g_2.b(): if it is null the activity finishes right
 * away and initialize is never called, otherwise the session is stored and initialize runs for the
 * subclass.
 */
package com.solraren.android.internal.features.clientmode.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.solraren.android.sdk.g_2;
import com.solraren.android.sdk.k1;

public abstract class BaseActivity extends AppCompatActivity {
    public k1 session;

    public abstract void initialize();

    @Override // androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, androidx.core.app.ComponentActivity, android.app.Activity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (g_2.b() == null) {
            finish();
            return;
        }
        this.session = g_2.b();
        initialize();
    }
}
