package com.brisadex.brisadex

import android.app.Application
import app.bootstrap.AppInitializer
import app.bootstrap.AppInitializer2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.core.component.KoinComponent

class App : Application(), KoinComponent {

    /**
     * The scope to be used by the initializer.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * The initializer and its tasks share one scope, whose SupervisorJob keeps one failing child
     * from cancelling the others.
     */
    private val appInitializer = AppInitializer(this, scope, AppInitializer2(this, scope))

    override fun onCreate() {
        super.onCreate()

        appInitializer.start()
    }

    companion object {

        val TAG: String = App::class.java.name
    }
}
