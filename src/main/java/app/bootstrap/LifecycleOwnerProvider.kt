package app.bootstrap

import androidx.lifecycle.LifecycleOwner

/**
 * Provides the lifecycle owner the repositories observe with; the app's instance resolves the
 * current factory strategy.
 */
abstract class LifecycleOwnerProvider {
    abstract fun provide(): LifecycleOwner
}
