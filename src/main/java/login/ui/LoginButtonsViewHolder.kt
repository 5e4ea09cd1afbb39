package login.ui

import android.view.View
import app.ui.binding.IncludeActionButtonsBase
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel

class LoginButtonsViewHolder(viewBinding: IncludeActionButtonsBase) : RecyclerViewViewHolder(viewBinding) {

  /**
   * Throws ClassCastException if the adapter gives this holder any other model type.
   */
  override fun onBind(model: RecyclerViewViewModel) {
    bindViewModel(model as LoginButtonsViewModel)
  }

  fun bindViewModel(viewModel: LoginButtonsViewModel) {

    // The base binding runs first, and the login-specific views are set on top of it.
    super.onBind(viewModel)

    // Both branches set all three views, so a recycled holder never keeps the other state's icon
    // or texts.
    if (viewModel.isLoggedIn) {
      (viewBinding as IncludeActionButtonsBase).actionIcon.setImageResource(R.drawable.ic_outline_logout_24)
      (viewBinding as IncludeActionButtonsBase).actionFirst.text = context.getString(R.string.txt_logout_done)
      (viewBinding as IncludeActionButtonsBase).actionLabel.text = context.getString(R.string.txt_loggedin)
    } else {
      (viewBinding as IncludeActionButtonsBase).actionIcon.setImageResource(R.drawable.ic_hb_login_24)
      (viewBinding as IncludeActionButtonsBase).actionFirst.text = context.getString(R.string.txt_login)
      (viewBinding as IncludeActionButtonsBase).actionLabel.text = context.getString(R.string.txt_login_prompt)
    }

    (viewBinding as IncludeActionButtonsBase).actionLogin.setOnClickListener { onLoginClicked(viewModel, it) }
    (viewBinding as IncludeActionButtonsBase).actionRegister.setOnClickListener { onRegisterClicked(viewModel, it) }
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
