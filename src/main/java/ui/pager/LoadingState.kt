package ui.pager

import android.view.View

/**
 * Switches a loading placeholder and its content: showContent hides the placeholder and shows the
 * content (the product tile's image pager once its images are known).
 */
class LoadingState {
    fun showContent(loadingView: View, contentView: View) {
        loadingView.visibility = View.GONE
        contentView.visibility = View.VISIBLE
    }
}
