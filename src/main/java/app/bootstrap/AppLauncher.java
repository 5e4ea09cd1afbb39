/*
 * Declares the app startup lifecycle: init, restart, pause, resume, shutdown, reset, data sync,
 * cache and session clearing, and repository preparation, including an onboarding variant. The
 * static bridges forward to init, restart and initRepoForOnboarding. They fill each omitted
 * argument with null, or with AppComponent.Mode.NONE for the mode. StartupListener instances and
 * activity lifecycle callbacks reach the launcher through addListener and
 * registerActivityCallbacks.
 */
package app.bootstrap;

import app.locator2.AppComponent;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.brisadex.repositories.config.Mandator;
import com.brisadex.repositories.config.countries.CountryServerConfig;

import kotlin.coroutines.Continuation;

public interface AppLauncher {

    // Kotlin default-argument bridges: each set bit in the mask selects the default value
    static void initRepoForOnboarding$default(AppLauncher launcher, Mandator mandator, CountryServerConfig config, int mask, Object handler) {
        // A non-null handler is rejected outright, so every caller of these bridges passes null
        // and only the mask picks defaults.
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: initRepoForOnboarding");
        }
        launcher.initRepoForOnboarding((mask & 1) != 0 ? null : mandator, (mask & 2) != 0 ? null : config);
    }

    static void init$default(AppLauncher launcher, Mandator mandator, CountryServerConfig config, AppComponent.Mode mode, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: init");
        }
        // Mask bits follow parameter order: 1 is mandator, 2 is config and 4 is mode. Mask 5 calls
        // init(null, config, AppComponent.Mode.NONE).
        launcher.init((mask & 1) != 0 ? null : mandator, (mask & 2) != 0 ? null : config, (mask & 4) != 0 ? AppComponent.Mode.NONE : mode);
    }

    static void restart$default(AppLauncher launcher, Mandator mandator, CountryServerConfig config, AppComponent.Mode mode, Activity activity, Bundle bundle,
            int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: restart");
        }
        // Bits 8 and 0x10 cover activity and bundle; mask 0x18 keeps mandator, config and mode but
        // passes null for both.
        launcher.restart((mask & 1) != 0 ? null : mandator, (mask & 2) != 0 ? null : config, (mask & 4) != 0 ? AppComponent.Mode.NONE : mode,
                (mask & 8) != 0 ? null : activity, (mask & 0x10) != 0 ? null : bundle);
    }

    void addListener(StartupListener util);

    void init(Mandator mandator, CountryServerConfig config, AppComponent.Mode mode);

    void shutdown();

    void reset();

    void restart(Mandator mandator, CountryServerConfig config, AppComponent.Mode mode, Activity activity, Bundle bundle);

    void pause();
    void resume();

    void clearCache();

    boolean hasPendingSync();

    void syncData();

    void release();

    void prepareRepos();

    void initRepoForOnboarding(Mandator mandator, CountryServerConfig config);

    void registerActivityCallbacks(Application.ActivityLifecycleCallbacks util);

    void loadConfig();

    void clearSession();

    void refreshRepos();

    boolean isOnboarding();

    boolean isReady();

    void finishSetup();

    /**
     * Taking a Continuation and returning Object is the Java view of a Kotlin suspend function: it
     * returns either the result or the coroutine suspension marker.
     */
    Object fetchRemoteConfig(Continuation continuation);

    void onForeground();

    void onBackground();

    void stopAll();
}
