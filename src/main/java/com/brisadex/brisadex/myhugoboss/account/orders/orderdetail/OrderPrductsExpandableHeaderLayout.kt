/*
 * A vertical LinearLayout that inflates a clickable header row with a title, a hint and an
 * indicator image, and inserts it as its first child once inflation finishes. The constructors
 * read style attributes into backing fields before the header exists, and the property setters
 * push values into the header only when it is present. onFinishInflate assigns each property to
 * itself so the stored values reach the new views. A header tap toggles expanded, which hides or
 * shows the hint, turns the indicator by 180 degrees from its initial rotation and then notifies
 * onExpandedChanged.
 */
package com.brisadex.brisadex.myhugoboss.account.orders.orderdetail

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.databinding.DataBindingUtil
import app.ui.binding.ImageLabelBinding
import androidx.interpolator.view.animation.FastOutSlowInInterpolator as AnimationInterpolator
import de.renrifen.mad.core.R

class OrderPrductsExpandableHeaderLayout : LinearLayout {

	constructor(context: Context) : super(context) {
		// With no AttributeSet, applyStyleAttributes returns right after setting the orientation,
		// so every property keeps its declared default.
		applyStyleAttributes(null, R.attr.orderPrductsExpandableLayoutStyle)
	}

	constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
		applyStyleAttributes(attrs, R.attr.orderPrductsExpandableLayoutStyle)
	}

	constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
		applyStyleAttributes(attrs, defStyle)
	}

	/**
	 * Invoked only after a header tap, with the new value; assigning expanded from code does not
	 * call it.
	 */
	var onExpandedChanged: ((Boolean) -> Unit)? = null
	var title: String? = null
		set(value) {
			field = value
			// binding stays null until onFinishInflate, so a value set earlier is only stored and
			// applied there.
			binding?.titleText?.text = value
		}

	var hint: String? = null
		set(value) {
			field = value
			hintView?.text = value
			if (expanded) {
				hintView?.visibility = View.GONE
			} else {
				hintView?.visibility = View.VISIBLE
			}
		}

	var indicator: Int? = null
		set(value) {
			field = value
			if (value != null) {
				binding?.imageView?.setImageResource(value)
			} else {
				binding?.imageView?.setImageDrawable(null)
			}
		}

	private var headerBackground: Int? = null
	var textAppearance: Int? = null
		set(value) {
			field = value
			// -1 is the fallback used by applyStyleAttributes when no text appearance is styled;
			// it and null leave the title's appearance as it is.
			if (value != null && value != -1) {
				binding?.titleText?.let { TextViewCompat.setTextAppearance(it, value) }
			}
		}
	private var indicatorRotation = 0f

	private var hintView: TextView? = null

	private var binding: ImageLabelBinding? = null
	private var paddingLeft = 0
	private var paddingRight = 0
	private var paddingTop = 0
	private var paddingBottom = 0

	/**
	 * Property initializers run after the super call but before the constructor bodies, so this is
	 * set before applyStyleAttributes reads the style.
	 */
	private var animationDuration: Long = context.resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
	var animateExpand: Boolean = true
	var expanded: Boolean = true
		set(value) {
			field = value

			// The target angle is absolute, not added to the current one: with an initial rotation
			// of 0, expanded gives 0 and collapsed gives 180, so repeated toggles swing between
			// those two angles.
			val destination = if (expanded) indicatorRotation else indicatorRotation + 180f

			if (expanded) {
				hintView?.visibility = View.GONE
			} else {
				hintView?.visibility = View.VISIBLE
			}

			if (animateExpand) {
				binding?.imageView?.animate()
					?.setInterpolator(AnimationInterpolator())
					?.setDuration(animationDuration)
					?.rotation(destination)
			} else {
				binding?.imageView?.rotation = destination
			}

		}

	private fun applyStyleAttributes(attrs: AttributeSet?, defStyle: Int) {
		orientation = VERTICAL

		if (attrs == null) return

		val typedArray = context.theme.obtainStyledAttributes(
			attrs, R.styleable.ExpandableLayout, defStyle, 0
		)

		// Animation is switched off so the styled initial state is applied at once and not
		// animated.
		animateExpand = false
		// This runs before indicatorRotation is read and while binding is still null, so nothing
		// visible changes yet; onFinishInflate applies it again once the header exists.
		expanded = typedArray.getBoolean(R.styleable.ExpandableLayout_expanded, true)
		animateExpand = true
		title = typedArray.getString(R.styleable.ExpandableLayout_title)
		indicator = typedArray.getResourceId(R.styleable.ExpandableLayout_indicator, R.drawable.ic_chevron_down)
		setHeaderBackground(
			typedArray.getResourceId(R.styleable.ExpandableLayout_headerBackground, android.R.color.transparent)
		)
		textAppearance = typedArray.getResourceId(R.styleable.ExpandableLayout_textAppearance, -1)
		indicatorRotation = typedArray.getInt(R.styleable.ExpandableLayout_initialIndicatorRotation, 0).toFloat()

		// Each side falls back to headerPadding, and headerPadding falls back to a computed
		// default.
		val defaultPadding = typedArray.getDimensionPixelSize(
			R.styleable.ExpandableLayout_headerPadding, TypedValue.complexToDimensionPixelSize(
				8, resources.displayMetrics
			)
		)
		paddingLeft = typedArray.getDimensionPixelSize(R.styleable.ExpandableLayout_headerPaddingLeft, defaultPadding)
		paddingRight = typedArray.getDimensionPixelSize(R.styleable.ExpandableLayout_headerPaddingRight, defaultPadding)
		paddingTop = typedArray.getDimensionPixelSize(R.styleable.ExpandableLayout_headerPaddingTop, defaultPadding)
		paddingBottom = typedArray.getDimensionPixelSize(R.styleable.ExpandableLayout_headerPaddingBottom, defaultPadding)

		// Recycled only after the last attribute read, because the TypedArray cannot be used after
		// this call.
		typedArray.recycle()
	}

	//region click listener
	private fun onHeaderClick(layout: OrderPrductsExpandableHeaderLayout, view: View) {
		// The toggle goes through the setter, so the hint and the indicator update before the
		// listener sees the new value.
		layout.expanded = !layout.expanded
		layout.onExpandedChanged?.invoke(layout.expanded)
	}
	//endregion

	private fun setHeaderBackground(value: Int?) {
		headerBackground = value
		if (value != null) {
			binding?.root?.setBackgroundResource(value)
		} else {
			binding?.root?.background = null
		}
	}

	override fun onFinishInflate() {
		super.onFinishInflate()

		// Not attached here; the header is added by hand at index 0 so it sits above any children
		// declared in XML.
		binding = DataBindingUtil.inflate(
			LayoutInflater.from(context), R.layout.view_order_detail_products_expandable_header, this, false
		)

		if (binding == null) {
			// error() throws IllegalStateException, so a failed inflation stops construction of
			// the view.
			error("Could not inflate header")
		}

		hintView = binding?.subtitleText
		addView(binding!!.root, 0)
		//region click listener
		binding?.root?.setOnClickListener {
			onHeaderClick(this, it)
		}
		//endregion
		binding?.root?.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
		// The base rotation has to be in place before expanded is applied again, so the collapsed
		// state ends at indicatorRotation + 180.
		binding?.imageView?.rotation = indicatorRotation

		// Each self-assignment runs the setter, which copies the value stored during construction
		// into the new binding.
		title = title
		hint = hint
		indicator = indicator
		// The initial state snaps into place without animating.
		animateExpand = false
		expanded = expanded
		animateExpand = true
		setHeaderBackground(headerBackground)
		textAppearance = textAppearance // setter will apply the attribute
	}

	override fun onRestoreInstanceState(state: Parcelable?) {
		// super gets null and not the Bundle, because the Bundle holds only this class's own key.
		super.onRestoreInstanceState(null)
		animateExpand = false
		// If the state is missing or is not a Bundle, the current value is kept; the restored
		// value is applied without animation.
		expanded = (state as? Bundle)?.getBoolean("expanded") ?: expanded
		animateExpand = true
	}

	override fun onSaveInstanceState(): Parcelable {
		// The superclass state is discarded and only expanded is saved; the other properties come
		// back from the layout XML and style.
		super.onSaveInstanceState()
		return Bundle().apply {
			putBoolean("expanded", expanded)
		}
	}
}
