/*
 * Shows a list of communication-setting rows, each with a title, an optional value line, an
 * optional HTML disclaimer with clickable links, and a toggle. Each row model carries its display
 * data and two callbacks, so user actions flow back out through those lambdas rather than being
 * handled here. The model's isSameAs compares only the setting, while hasSameContentsAs compares
 * every displayed field. The view holder copies a model's fields onto the row's views and wires
 * the toggle and link clicks to the callbacks.
 */
package app.communication

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import app.ui.binding.SwitchTextRowBinding
import app.ui.util.UrlClickMovementMethod
import com.brisadex.brisadex.R
import com.brisadex.brisadex.common.enums.CommunicationSetting
import de.renrifen.mad.core.view.recyclerview.RecyclerViewAdapter
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel

class CommunicationSettingsAdapter : RecyclerViewAdapter() {

    companion object

    /**
     * The setting's enum name is handed to the base model as its key, so two rows for the same
     * setting share a key.
     */
    class CommunicationSettingViewModel(
        val commSetting: CommunicationSetting,
        val title: String,
        val value: String,
        val disclaimer: String,
        val isDisabled: Boolean,
        val isChecked: Boolean,
        val onActuate: (CommunicationSetting, Boolean) -> Unit,
        val disclaimerClicked: (CommunicationSetting, String) -> Unit
    ) : RecyclerViewViewModel(commSetting.name) {

        /**
         * The setting, title, value, disclaimer, the checked state and the disabled state count as
         * content.
         */
        override fun hasSameContentsAs(other: RecyclerViewViewModel): Boolean {
            return other is CommunicationSettingViewModel &&
                    this.commSetting == other.commSetting &&
                    this.title == other.title &&
                    this.value == other.value &&
                    this.disclaimer == other.disclaimer &&
                    this.isChecked == other.isChecked &&
                    this.isDisabled == other.isDisabled
        }

        /**
         * Identity rests on the setting alone, so a row whose title or checked state changed still
         * counts as the same item.
         */
        override fun isSameAs(other: RecyclerViewViewModel): Boolean {
            return other is CommunicationSettingViewModel &&
                    this.commSetting == other.commSetting
        }

    }

    class CommunicationSettingViewHolder(viewBinding: SwitchTextRowBinding) : RecyclerViewViewHolder<SwitchTextRowBinding, RecyclerViewViewModel>(viewBinding) {

        override fun onBind(viewModel: RecyclerViewViewModel) {
            // The cast assumes every model bound by this adapter is a
            // CommunicationSettingViewModel; any other model type throws ClassCastException here.
            bindViewModel(viewModel as CommunicationSettingViewModel)
        }

        fun bindViewModel(viewModel: CommunicationSettingViewModel) {
            val binding = viewBinding
            binding.titleText.text = viewModel.title

            // MAIL and OFFERS never show a value line; every other setting shows valueText, even
            // when value is an empty string.
            when (viewModel.commSetting) {
                CommunicationSetting.MAIL,
                CommunicationSetting.OFFERS -> {
                   binding.valueText.visibility = View.GONE
                }
                else -> {
                    binding.valueText.visibility = View.VISIBLE
                    binding.valueText.text = viewModel.value
                }
            }

            // The disclaimer is trimmed before the check, so a disclaimer of only spaces hides the
            // subtitle just like an empty one.
            if (viewModel.disclaimer.trim().isEmpty()) {
                binding.subtitleText.visibility = View.GONE
            } else {
                binding.subtitleText.visibility = View.VISIBLE
                // The disclaimer is parsed as HTML, and its links are routed through
                // UrlClickMovementMethod, which hands the clicked link string, together with the
                // setting, to disclaimerClicked.
                binding.subtitleText.text = HtmlCompat.fromHtml(viewModel.disclaimer, HtmlCompat.FROM_HTML_MODE_COMPACT)
                binding.subtitleText.movementMethod = UrlClickMovementMethod {
                    viewModel.disclaimerClicked(viewModel.commSetting, it)
                }
            }

            binding.toggle.isChecked = viewModel.isChecked
            // Disabling only blocks user input: the checked state is still shown.
            binding.toggle.isEnabled = !viewModel.isDisabled

            // The listener reads toggle.isChecked at click time, after a checkable button has
            // already flipped, so onActuate receives the state the user is asking for.
            binding.toggle.setOnClickListener {
                viewModel.onActuate(viewModel.commSetting, binding.toggle.isChecked)
            }
        }

    }

    /**
     * The view type is ignored, so every row uses the same layout; attachToParent is false because
     * the RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewViewHolder<*, *> {
        val binding = DataBindingUtil.inflate<SwitchTextRowBinding>(
            LayoutInflater.from(parent.context),
            R.layout.view_account_communication_settings_item,
            parent,
            false
        )
        return CommunicationSettingViewHolder(binding)
    }

}
