/*
 * A footer view that inflates its data-bound layout into itself during construction and fills the
 * first text either from a configuration translation or from four string resources joined
 * together. Only when the text comes from resources does tapping the whole view open the dialer,
 * using the second of those strings as the number. The contact button calls onContactClick, which
 * the host sets, and an attribute can hide it.
 */
package com.brisadex.brisadex.common.view

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.TypedArray
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.ui.binding.ButtonLinearTextBinding
import com.brisadex.brisadex.R
import de.renrifen.mad.core.extensions.setGone
import app.locator2.RepositoryLocator

class SupportModuleView : LinearLayout {

    var viewBinding: ButtonLinearTextBinding? = null
    var onContactClick: (() -> Unit)? = null

    constructor(context: Context) : super(context) {
        applyAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // The two-argument constructor passes 0 for both style defaults; the three-argument one
        // passes defStyleAttr as both.
        applyAttributes(context, context.theme.obtainStyledAttributes(attrs, R.styleable.SupportModuleView, 0, 0))
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyAttributes(
            context,
            context.theme.obtainStyledAttributes(attrs, R.styleable.SupportModuleView, defStyleAttr, defStyleAttr)
        )
    }

    private fun applyAttributes(context: Context, styledAttributes: TypedArray?) {
        // Index 0 controls the contact button; a missing attribute or a null array leaves it
        // visible.
        val isContactButtonVisible = styledAttributes?.getBoolean(0, true) ?: true
        styledAttributes?.recycle()
        viewBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), 2131559006, this, true)
        val explicitTranslation =
            RepositoryLocator.instance.getConfigRepository().getTranslations()
                .firstOrNull { it.key == "basket.footer.text" }
        var phoneNumber: String? = null
        // A matching translation replaces the text and leaves phoneNumber null, so the view gets
        // no click listener.
        explicitTranslation?.let {
            viewBinding?.firstText?.text  = it.value
            phoneNumber = null
        } ?: run {
            var composedText = ""
            composedText += context.resources.getString(2131953182)
            composedText += context.resources.getString(2131953181)
            composedText += context.resources.getString(2131953180)
            composedText += context.resources.getString(2131953183)
            viewBinding?.firstText?.text = composedText
            // The same resource appears inside the composed text and is used as the dial number.
            phoneNumber = context.resources.getString(2131953181)
        }

        if (phoneNumber != null) {
            setOnClickListener {
                val uri = Uri.parse("tel:".plus(phoneNumber))
                val intent = Intent(Intent.ACTION_DIAL, uri)
                // A SecurityException or ActivityNotFoundException from starting the dialer is
                // caught and not rethrown.
                try {
                    context.startActivity(intent)
                } catch (e: SecurityException) {
                    e.message
                } catch (e: ActivityNotFoundException) {
                    e.message
                }
            }
        }
        // Hides the whole button container when the attribute turned the contact button off.
        viewBinding?.buttonLayout?.setGone(!isContactButtonVisible)
        viewBinding?.button?.setOnClickListener { onContactClick?.invoke() }
    }

    /**
     * Changes only the button itself, not the buttonLayout container that the attribute toggles.
     */
    fun setContentHidden(hide: Boolean) {
        viewBinding?.button?.visibility = if (hide) View.GONE else View.VISIBLE
    }
}
