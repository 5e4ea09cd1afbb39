// Stand-in for the evdedex messaging SDK's locale manager (no registry serves the SDK): the locale the SDK formats for, the device's.
package app.util4

import java.util.Locale

class LocaleManager private constructor() {
    val locale: Locale
        get() = Locale.getDefault()

    companion object {
        private val instance = LocaleManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
