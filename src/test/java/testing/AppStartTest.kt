package testing

import org.junit.After
import org.junit.BeforeClass

/** A test class of the app as Android starts it: [AppStart.beforeClass] before its tests, [AppStart.after] after each. */
abstract class AppStartTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun start() = AppStart.beforeClass()
    }

    @After
    fun after() = AppStart.after()
}
