/*
 * Builds a hint spinner adapter whose items follow the Salutation declaration order. Each item
 * shows a localized label and carries the constant's name as its value.
 */
package app.validation

import android.content.Context
import app.ui.util.HintSpinnerAdapter
import app.ui.util.SpinnerAdapterModel
import com.brisadex.brisadex.R
import com.brisadex.repositories.repository.customer.Salutation

fun createSalutationDropdown(
    context: Context,
    hintText: String = context.getString(R.string.profile_field_salutation),
    textStyle: Int? = null,
    hintStyleEnabled: Boolean = false,
): HintSpinnerAdapter {
    val elements = Salutation.entries
        .map { s -> SpinnerAdapterModel(context.getString(s.getLabelRes()), s.name) }
        .toTypedArray()
    return HintSpinnerAdapter(context, hintText, elements, textStyle, hintStyleEnabled)
}

/**
 * The when is exhaustive, so a new Salutation constant won't compile until it gets a label here.
 */
private fun Salutation.getLabelRes(): Int = when (this) {
    Salutation.Mr -> R.string.salutation_mr
    Salutation.Ms -> R.string.salutation_ms
    Salutation.None -> R.string.salutation_none
}
