package de.renrifen.mad.core.navigation

import androidx.annotation.AnimRes
import androidx.annotation.AnimatorRes

/**
 * Options of one navigation transaction of the [FragmentNavigationController]: the custom
 * animations for the entering and leaving fragments (0 is no animation).
 */
class TransactionOptions private constructor(builder: Builder) {

    @AnimatorRes @AnimRes val enterAnimation: Int = builder.enterAnimation
    @AnimatorRes @AnimRes val exitAnimation: Int = builder.exitAnimation
    @AnimatorRes @AnimRes val popEnterAnimation: Int = builder.popEnterAnimation
    @AnimatorRes @AnimRes val popExitAnimation: Int = builder.popExitAnimation

    class Builder {
        internal var enterAnimation = 0
        internal var exitAnimation = 0
        internal var popEnterAnimation = 0
        internal var popExitAnimation = 0

        fun customAnimations(
            @AnimatorRes @AnimRes enter: Int,
            @AnimatorRes @AnimRes exit: Int,
            @AnimatorRes @AnimRes popEnter: Int,
            @AnimatorRes @AnimRes popExit: Int
        ): Builder = apply {
            enterAnimation = enter
            exitAnimation = exit
            popEnterAnimation = popEnter
            popExitAnimation = popExit
        }

        fun build() = TransactionOptions(this)
    }

    /**
     * Ready-made builders; each call hands out a new one, so changing it leaves the template alone.
     */
    object Templates {
        val NONE: Builder
            get() = Builder()

        /** Clears the animations a previous transaction set, e.g. after the stack was cleared. */
        fun resetTransition(): Builder = Builder().customAnimations(0, 0, 0, 0)
    }
}
