package app.navigation2

import android.os.Bundle
import androidx.compose.runtime.saveable.SaverScope
import androidx.navigation.NavHostController

/**
 * Saves the state of a NavHostController into a Bundle.
 */
internal object BundleSaver {

    /**
     * A null result means nothing is saved for this controller.
     */
    internal fun SaverScope.saveState(
        navController: NavHostController
    ): Bundle? = navController.saveState()
}
