/*
 * Binds the login/register button row. It fills icon and labels from the model's logged-in state,
 * and it routes both button clicks to the model's callback as AuthAction.LOGIN or
 * AuthAction.REGISTER.
 */
package login.ui

import com.brisadex.brisadex.R
import android.view.View
import app.ui.binding.LoginButtonsBinding
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel

class LoginButtonsViewHolder(viewBinding: LoginButtonsBinding) :
    RecyclerViewViewHolder<LoginButtonsBinding, RecyclerViewViewModel>(viewBinding) {

  override fun onBind(model: RecyclerViewViewModel) {
    // The cast throws ClassCastException if this holder is handed any model other than
    // LoginButtonsViewModel.
    bindViewModel(model as LoginButtonsViewModel)
  }

  fun bindViewModel(viewModel: LoginButtonsViewModel) {

    super.onBind(viewModel)

    // Both branches set all three views, so a recycled holder keeps no labels from its previous
    // state.
    if (viewModel.isLoggedIn) {
      viewBinding.actionIcon.setImageResource(R.drawable.ic_outline_logout_24)
      viewBinding.actionFirst.text = context.getString(R.string.txt_logout_done)
      viewBinding.actionLabel.text = context.getString(R.string.txt_loggedin)
    } else {
      viewBinding.actionIcon.setImageResource(R.drawable.ic_hb_login_24)
      viewBinding.actionFirst.text = context.getString(R.string.txt_login)
      viewBinding.actionLabel.text = context.getString(R.string.txt_login_prompt)
    }

    // Listeners are replaced on each bind, so a click reaches the model bound most recently rather
    // than an earlier one.
    viewBinding.actionLogin.setOnClickListener { onLoginClicked(viewModel, it) }
    viewBinding.actionRegister.setOnClickListener { onRegisterClicked(viewModel, it) }
  }

  companion object {
    private fun onLoginClicked(viewModel: LoginButtonsViewModel, view: View) {
      viewModel.onItemClicked(AuthAction.LOGIN)
    }

    private fun onRegisterClicked(viewModel: LoginButtonsViewModel, view: View) {
      viewModel.onItemClicked(AuthAction.REGISTER)
    }
  }

}
