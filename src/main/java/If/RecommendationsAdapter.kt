/*
 * Turns a RecyclerView view-type integer into a view holder for one of sixteen view-model classes,
 * each of which builds its own holder. Every branch passes the same inflater and parent to that
 * class's createViewHolder. Any view type that matches no branch throws IllegalArgumentException,
 * so each view model shown in this adapter must report one of these types.
 */
package If

import android.view.LayoutInflater
import android.view.ViewGroup
import app.loyalty.promotion.AccordionViewModel
import app.loyalty.promotion.ActivePromotionViewModel
import app.loyalty.promotion.CampaignOverViewModel
import app.loyalty.promotion.CongratulationsViewModel
import app.loyalty.promotion.IconWithTextViewModel
import app.loyalty.promotion.InfoViewModel
import app.loyalty.promotion.LamItemViewModel
import app.loyalty.promotion.LamVouchersViewModel
import app.loyalty.promotion.NoActivePromotionViewModel
import app.loyalty.promotion.NotParticipatingViewModel
import app.loyalty.promotion.ParticipationViewModel
import app.loyalty.promotion.PromotionViewModel
import app.loyalty.promotion.SpacerViewModel
import app.loyalty.promotion.VoucherViewModel
import app.loyalty.promotion.VouchersIntroViewModel
import app.loyalty.promotion.WithdrawParticipationViewModel
import de.renrifen.mad.core.view.recyclerview.RecyclerViewAdapter
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder

class RecommendationsAdapter : RecyclerViewAdapter() {
    /**
     * The inflater comes from the parent's context, so every holder's views are inflated with that
     * context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewViewHolder<*, *> {
        val inflater = LayoutInflater.from(parent.context)
        // Kotlin checks the branches from top to bottom and takes the first match. If two classes
        // reported the same view type, the later branch could never be reached. Some types are
        // read as properties, some through getViewType() and some as VIEW_TYPE constants, and each
        // is read again on every call.
        return when (viewType) {
            LamItemViewModel.VIEW_TYPE -> LamItemViewModel.createViewHolder(inflater, parent)
            AccordionViewModel.viewType -> AccordionViewModel.createViewHolder(inflater, parent)
            IconWithTextViewModel.getViewType() -> IconWithTextViewModel.createViewHolder(inflater, parent)
            ParticipationViewModel.viewType -> ParticipationViewModel.createViewHolder(inflater, parent)
            WithdrawParticipationViewModel.viewType -> WithdrawParticipationViewModel.createViewHolder(inflater, parent)
            NoActivePromotionViewModel.getViewType() -> NoActivePromotionViewModel.createViewHolder(inflater, parent)
            PromotionViewModel.getViewType() -> PromotionViewModel.createViewHolder(inflater, parent)
            NotParticipatingViewModel.getViewType() -> NotParticipatingViewModel.createViewHolder(inflater, parent)
            ActivePromotionViewModel.getViewType() -> ActivePromotionViewModel.createViewHolder(inflater, parent)
            CongratulationsViewModel.getViewType() -> CongratulationsViewModel.createViewHolder(inflater, parent)
            CampaignOverViewModel.getViewType() -> CampaignOverViewModel.createViewHolder(inflater, parent)
            VouchersIntroViewModel.viewType -> VouchersIntroViewModel.createViewHolder(inflater, parent)
            InfoViewModel.viewType -> InfoViewModel.createViewHolder(inflater, parent)
            VoucherViewModel.viewType -> VoucherViewModel.createViewHolder(inflater, parent)
            LamVouchersViewModel.VIEW_TYPE -> LamVouchersViewModel.createViewHolder(inflater, parent)
            SpacerViewModel.getViewType() -> SpacerViewModel.createViewHolder(inflater, parent)
            else -> throw IllegalArgumentException("Unknown viewType is not allowed!")
        }
    }
}
