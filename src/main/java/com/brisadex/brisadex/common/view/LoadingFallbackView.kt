/*
 * Inflates a data-bound layout with a loading container and a reload container and attaches it to
 * this frame. setState decides which of the two is visible, and the reload button calls back
 * through setOnReloadListener. Optional XML attributes set the background of both containers and
 * the accent color of the texts and end icons.
 */
package com.brisadex.brisadex.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.ui.binding.LoadingFallbackBinding
import androidx.core.content.ContextCompat as ContextColors
import com.brisadex.brisadex.R

class LoadingFallbackView : FrameLayout {
    private val binding: LoadingFallbackBinding

    /**
     * Built from code with no attrs, so no colors are applied.
     */
    constructor(context: Context) : super(context) {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_loading_fallback,
            this,
            true
        )
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_loading_fallback,
            this,
            true
        )
        // A defStyleAttr of 0 means only XML attributes and theme values are read.
        if (attrs != null) {
            val a =
                context.theme.obtainStyledAttributes(attrs, R.styleable.LoadingFallbackView, 0, 0)
            applyAttributes(a)
        }
    }

    @SuppressLint("ResourceType")
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_loading_fallback,
            this,
            true
        )
        if (attrs != null) {
            val a = context.theme.obtainStyledAttributes(
                attrs, R.styleable.LoadingFallbackView, defStyleAttr, 0
            )
            applyAttributes(a)
        }
    }

    fun setButtonLabel(label: String) {
        // Removes every compound drawable from the reload button, so a custom label is shown
        // without an icon.
        binding.reloadButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        binding.reloadButton.text = label
    }

    fun setMessage(message: String) {
        binding.messageText.text = message
    }

    /**
     * Each call replaces the previous click listener.
     */
    fun setOnReloadListener(listener: () -> Unit) {
        binding.reloadButton.setOnClickListener { listener() }
    }

    /**
     * NONE hides both containers but leaves this view itself visible.
     */
    fun setState(state: LoadingState) {
        when (state) {
            LoadingState.LOADING -> {
                binding.loadingContainer.visibility = VISIBLE
                binding.reloadContainer.visibility = GONE
            }

            LoadingState.RELOAD -> {
                binding.loadingContainer.visibility = GONE
                binding.reloadContainer.visibility = VISIBLE
            }

            LoadingState.NONE -> {
                binding.loadingContainer.visibility = GONE
                binding.reloadContainer.visibility = GONE
            }
        }
    }

    private fun applyAttributes(styledAttributes: TypedArray) {
        // Index 0 is read as the background color and index 1 as the accent color; a resource id
        // of 0 means the attribute is unset, and that color is skipped.
        val backgroundColor = styledAttributes.getResourceId(0, 0)
        val accentColor = styledAttributes.getResourceId(1, 0)
        if (backgroundColor != 0) {
            binding.loadingContainer.setBackgroundColor(ContextColors.getColor(context, backgroundColor))
            binding.reloadContainer.setBackgroundColor(ContextColors.getColor(context, backgroundColor))
        }
        if (accentColor != 0) {
            binding.labelText.setTextColor(ContextColors.getColor(context, accentColor))
            binding.messageText.setTextColor(ContextColors.getColor(context, accentColor))
            binding.reloadButton.setTextColor(ContextColors.getColor(context, accentColor))

            // Slot 2 is the right-hand compound drawable; it is tinted only if it exists.
            binding.labelText.compoundDrawables[2]?.setTint(ContextColors.getColor(context, accentColor))
            binding.reloadButton.compoundDrawables[2]?.setTint(ContextColors.getColor(context, accentColor))
        }
        // The TypedArray is recycled here, so callers must not use it after applyAttributes
        // returns.
        styledAttributes.recycle()
    }

    enum class LoadingState {
        LOADING, RELOAD, NONE
    }
}
