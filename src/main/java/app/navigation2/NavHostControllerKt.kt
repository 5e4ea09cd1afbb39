/*
 * Remembers a NavHostController across recreation using rememberSaveable with a custom Saver.
 * Saving stores the controller's own saved-state Bundle. Restoring builds a fresh controller with
 * the same three built-in navigators before applying that Bundle, so saved destinations can be
 * resolved.
 */
package app.navigation2

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.Navigator

private fun createSaveableController(context: Context) = Saver<NavHostController, Any>(
    save = {
        with(BundleSaver) {
            this@Saver.saveState(it)
        }
    },
    restore = {
        createNavController(context).apply {
            restoreState(it as Bundle)
        }
    }
)

private fun createNavController(context: Context): NavHostController =
    NavHostController(context).apply {
        navigatorProvider.addNavigator(DialogNavigator(navigatorProvider))
        navigatorProvider.addNavigator(ComposeNavigator())
        navigatorProvider.addNavigator(AddressListHelper())
    }

@Composable
fun rememberNavController(vararg navigators: Navigator<*>): NavHostController {
    val context = LocalContext.current
    // Caller navigators also act as remember keys, so a different set yields a new controller.
    return rememberSaveable(*navigators, saver = createSaveableController(context)) {
        createNavController(context)
    }.also { controller ->
        navigators.forEach { navigator ->
            controller.navigatorProvider.addNavigator(navigator)
        }
    }
}
