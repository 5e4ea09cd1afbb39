package com.brisadex.brisadex

import android.app.Application
import androidx.work.Configuration
import app.bootstrap.AppInitializer
import app.bootstrap.AppInitializer2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.core.component.KoinComponent

class App : Application(), KoinComponent, Configuration.Provider {

    /**
     * The scope to be used by the initializer.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * The initializer and its tasks share one scope, whose SupervisorJob keeps one failing child
     * from cancelling the others.
     */
    private val appInitializer = AppInitializer(this, scope, AppInitializer2(this, scope))

    /** WorkManager's setup where androidx.startup's provider (merged manifest) is not run: AppInitializer2 schedules work at start. */
    override val workManagerConfiguration: Configuration get() = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()

        appInitializer.start()
    }

    companion object {

        val TAG: String = App::class.java.name
    }
}
