/*
 * Loading row model; each instance passes the constants "1" and 1 to its base.
 */
package app.ui.loading

import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel

class LoadingViewModel : RecyclerViewViewModel(
    "1",
    1
) {

    companion object
}
