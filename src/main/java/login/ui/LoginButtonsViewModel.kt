/*
 * Model for the login buttons row. Content equality compares only the logged-in flag and ignores
 * the click callback.
 */
package login.ui

import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel

class LoginButtonsViewModel(private var loggedIn: Boolean, val onItemClicked: (AuthAction) -> Unit) : RecyclerViewViewModel("2", 2) {
  override fun hasSameContentsAs(other: RecyclerViewViewModel): Boolean {
    return other is LoginButtonsViewModel && other.isLoggedIn == loggedIn
  }

  val isLoggedIn: Boolean
    get() = loggedIn


}
