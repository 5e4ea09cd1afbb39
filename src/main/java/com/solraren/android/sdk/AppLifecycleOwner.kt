/*
 * Exposes an app-wide Lifecycle that moves to CREATED when the first activity is created. The init
 * block registers activity callbacks on the application context, then builds the registry that
 * getLifecycle returns. Later activity creations leave the registry unchanged.
 */
package com.solraren.android.sdk

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

internal class AppLifecycleOwner(context: Context) : LifecycleOwner {

    // этот регистр позволяет слушать эвенты
    lateinit var registry: LifecycleRegistry

    /**
     * Stays true after the first ON_CREATE, so later activities never send the event again.
     */
    private var created: Boolean = false // ну, что-то вроде флага - было ли вызвано onCreate()

    init {
        val lifecycleCallbacks = object : ActivityLifecycleCallbacksAdapter() {

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                if (!created) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
                    created = true
                }
            }
        }

        context.applicationContext?.let {
            (it as Application).registerActivityLifecycleCallbacks(lifecycleCallbacks)
        }
        registry = LifecycleRegistry(this)
    }

    override fun getLifecycle(): Lifecycle {
        return registry
    }
}
