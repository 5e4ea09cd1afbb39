/*
 * Binds the app info row. It turns the model's legal link items into IconTextViewModel rows, shown
 * in a nested vertical RecyclerView through LegalLinkAdapter. It wires the change-server,
 * code-guards and clear-data buttons to Event callbacks, and labels the change-server button with
 * the current server environment title from the settings repository.
 */
package login.ui

import com.brisadex.brisadex.R
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.AppInfoBinding
import de.renrifen.mad.core.extensions.setGone
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel
import app.locator2.RepositoryLocator

class AppInfoViewHolder(viewBinding: AppInfoBinding) :
    RecyclerViewViewHolder<AppInfoBinding, RecyclerViewViewModel>(viewBinding) {

    override fun onBind(model: RecyclerViewViewModel) {
        bindAppInfo(model as AppInfoViewModel)

    }

    fun bindAppInfo(viewModel: AppInfoViewModel) {


        super.onBind(viewModel)

        // Each link's target goes into subtitle and its marketingId into hint. The last flag is
        // true for every row but the final one: three links give true, true, false, and
        // LegalLinkViewHolder uses this to show a divider between rows. An empty list gives no
        // rows.
        val legalInfos = viewModel.legalInfoLinkItems.mapIndexed { index, it ->
            IconTextViewModel(
                it.icon,
                it.text,
                it.target,
                it.marketingId,
                index < viewModel.legalInfoLinkItems.lastIndex
            )
        }
        // A fresh adapter and layout manager are set on every bind, so the nested list shows this
        // model's links.
        val adapter = LegalLinkAdapter()
        adapter.viewModels = legalInfos
        viewBinding.recyclerView.apply {
            this.adapter = adapter
            layoutManager = LinearLayoutManager(this@AppInfoViewHolder.context, LinearLayoutManager.VERTICAL, false)
        }

        viewBinding.btnChangeServer.setOnClickListener { onChangeServerClick(viewModel, it) }
        viewBinding.btnCodeGuards.setOnClickListener { onCodeGuardsClick(viewModel, it) }
        viewBinding.btnClearData.setOnClickListener { onClearDataClick(viewModel, it) }
        // Debug tools are shown only for debug and staging builds
        viewBinding.llDebug.setGone(!"release".equals("debug", true) && !"release".equals("staging", true))

        // The environment title is read at bind time, so a server change shows only after the row
        // is bound again.
        viewBinding.btnChangeServer.text = context.getString(
            R.string.debug_button_change_server_transre_api_1,
            RepositoryLocator.settingsRepository.getServerEnvironment().title)
    }

    private fun onChangeServerClick(
        viewModel: AppInfoViewModel,
        view: View,
    ) {
        viewModel.onItemClicked(Event.CHANGESERVER)
    }

    private fun onCodeGuardsClick(
        viewModel: AppInfoViewModel,
        view: View
    ) {
        viewModel.onItemClicked(Event.CODEGUARDS)
    }

    private fun onClearDataClick(
        viewModel: AppInfoViewModel,
        view: View
    ) {
        viewModel.onItemClicked(Event.CLEARDATA)
    }
}
