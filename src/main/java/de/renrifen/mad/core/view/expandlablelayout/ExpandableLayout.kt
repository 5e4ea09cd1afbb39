/*
 * A vertical LinearLayout that takes its first inflated child as collapsible content and inserts
 * an inflated header row above it; tapping the header flips expanded. The XML values are read in
 * init before any header or child exists, so the setters only store them then, and onFinishInflate
 * reassigns each one to push it into the views. Changing expanded measures the child, animates its
 * height, alpha and indicator rotation, then sets the final visibility and height when the resize
 * ends. Only the expanded flag is saved and restored.
 */
package de.renrifen.mad.core.view.expandlablelayout

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.LinearLayout

import androidx.core.widget.TextViewCompat
import androidx.databinding.DataBindingUtil

import androidx.interpolator.view.animation.FastOutSlowInInterpolator as AnimationInterpolator

import de.renrifen.mad.core.R
import de.renrifen.mad.core.databinding.ViewExpandableLayoutHeaderBinding
import de.renrifen.mad.core.extensions.doOnAnimationEnd
import de.renrifen.mad.core.extensions.setAnimationDuration
import de.renrifen.mad.core.extensions.setAnimationInterpolator

class ExpandableLayout : LinearLayout {

  var title: String? = null
    set(value) {
      field = value
      headerViewBinding?.tvHeaderTitle?.text = value
    }
  var indicator: Int? = null
    set(value) {
      field = value
      if (value != null) {
        headerViewBinding?.ivHeaderIndicator?.setImageResource(value)
      } else {
        headerViewBinding?.ivHeaderIndicator?.setImageDrawable(null)
      }
    }
  var headerBackground: Int? = null
    set(value) {
      field = value
      if (value != null) {
        headerViewBinding?.root?.setBackgroundResource(value)
      } else {
        headerViewBinding?.root?.background = null
      }
    }
  var textAppearance: Int? = null
    set(value) {
      field = value
      // -1 means no text appearance was configured
      if (value != null && value != -1) {
        headerViewBinding?.tvHeaderTitle?.let { TextViewCompat.setTextAppearance(it, value) }
      }
    }
  /**
   * The first child captured in onFinishInflate; it is null until then, so every use goes through
   * safe calls.
   */
  private var collapsingView: View? = null
  /**
   * Rotation in degrees read from XML; the expanded state uses it as is and the collapsed state
   * adds 180.
   */
  private var initialIndicatorRotation = 0f
  private var headerViewBinding: ViewExpandableLayoutHeaderBinding? = null

  private var headerPaddingLeft = 0
  private var headerPaddingRight = 0
  private var headerPaddingTop = 0
  private var headerPaddingBottom = 0

  private var animDuration = context.resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
  /**
   * When false, expanded applies its state at once; callers turn it off only around a single
   * assignment and restore true right after.
   */
  private var animateExpand = true

  var expanded = true
    set(value) {
      field = value
      val show = value
      // The field is stored first, so this early return still keeps the value. Assigning a state
      // that matches the current visibility changes nothing unless a resize animation is running.
      if ((collapsingView?.visibility == View.VISIBLE) == show && collapsingView?.animation?.hasEnded() != false) {
        return
      }
      // With initialIndicatorRotation 90, showing targets 90 and hiding targets 270. finalRotation
      // is used as the target alpha, 1 when showing and 0 when hiding.
      val initialRotation = if (show) initialIndicatorRotation else initialIndicatorRotation + 180f
      val finalRotation = if (show) 1f else 0f
      var oldHeight = 0
      var newHeight = 0

      if (show) {
        collapsingView?.visibility= View.VISIBLE
      }
      // Measure the content at full width to get its natural height
      collapsingView?.measure(
        MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.UNSPECIFIED)
      )
      // Hiding puts the measured height in newHeight and leaves oldHeight 0; showing does the
      // reverse. ResizeAnimation takes the target before the start, so hiding a 200px child
      // animates 200 to 0 and showing animates 0 to 200.
      if (!show) {
        collapsingView?.let {
          newHeight = it.measuredHeight
        }
      }
      if (show) {
        collapsingView?.let {
          oldHeight = it.measuredHeight
        }

      }
      // Pins the height to the animation's start value (200 when hiding, 0 when showing) so the
      // first frame does not jump.
      collapsingView?.layoutParams?.height = newHeight
      if (animateExpand) {
        collapsingView?.animate()?.setInterpolator(AnimationInterpolator())?.setDuration(animDuration)?.alpha(finalRotation)
        headerViewBinding?.ivHeaderIndicator?.animate()?.setInterpolator(AnimationInterpolator())
          ?.setDuration(animDuration)?.rotation(initialRotation)

        collapsingView?.startAnimation(
          ResizeAnimation(
            collapsingView,
            oldHeight,
            newHeight
          )
            .setAnimationDuration(animDuration)
            .setAnimationInterpolator(AnimationInterpolator())
            .doOnAnimationEnd {
              // Reads the current expanded rather than show, so the end action follows whichever
              // state was set last.
              if (!expanded) {
                collapsingView?.visibility = View.GONE
              } else {
                // Returns to wrap-content so the shown content can resize later instead of keeping
                // the measured pixel height.
                collapsingView?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                collapsingView?.requestLayout()
              }
            })
      } else {
        collapsingView?.alpha = finalRotation
        headerViewBinding?.ivHeaderIndicator?.rotation = initialRotation
        // Without animation, the height goes straight to wrap-content when showing, and to
        // oldHeight (0) when hiding.
        collapsingView?.layoutParams?.height = if (show) ViewGroup.LayoutParams.WRAP_CONTENT else oldHeight
        if (!show) {
          collapsingView?.visibility = View.GONE
        }
      }
    }

  constructor(context: Context) : super(context) {
    init()
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    init(attrs)
  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
    context,
    attrs,
    defStyleAttr
  ) {
    init(attrs, defStyleAttr)
  }

  private fun init(
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.expandableLayoutStyle
  ) {
    orientation = VERTICAL
    // Only the single-argument constructor passes null attrs; every property then keeps its
    // default.
    if (attrs == null) {
      return
    }

    val a = context.theme.obtainStyledAttributes(
      attrs,
      R.styleable.ExpandableLayout,
      defStyleAttr,
      0
    )

    // collapsingView is still null here, so this only stores the flag; onFinishInflate reapplies
    // it.
    animateExpand = false
    expanded = a.getBoolean(R.styleable.ExpandableLayout_expanded, true)
    animateExpand = true
    title = a.getString(R.styleable.ExpandableLayout_title)
    indicator = a.getResourceId(
      R.styleable.ExpandableLayout_indicator,
      R.drawable.ic_expandlable_layout_indicator_24dp
    )
    headerBackground = a.getResourceId(
      R.styleable.ExpandableLayout_headerBackground,
      android.R.color.transparent
    )
    textAppearance = a.getResourceId(R.styleable.ExpandableLayout_textAppearance, -1)
    initialIndicatorRotation =
      a.getInt(R.styleable.ExpandableLayout_initialIndicatorRotation, 0).toFloat()
    // A shared headerPadding, itself with a fallback from the display metrics, is the default for
    // all four sides; any side set on its own overrides it.
    val defaultPadding = a.getDimensionPixelSize(
      R.styleable.ExpandableLayout_headerPadding,
      TypedValue.complexToDimensionPixelSize(8, resources.displayMetrics)
    )
    headerPaddingLeft =
      a.getDimensionPixelSize(R.styleable.ExpandableLayout_headerPaddingLeft, defaultPadding)
    headerPaddingRight =
      a.getDimensionPixelSize(R.styleable.ExpandableLayout_headerPaddingRight, defaultPadding)
    headerPaddingTop =
      a.getDimensionPixelSize(R.styleable.ExpandableLayout_headerPaddingTop, defaultPadding)
    headerPaddingBottom =
      a.getDimensionPixelSize(R.styleable.ExpandableLayout_headerPaddingBottom, defaultPadding)

    a.recycle()
  }

  override fun onFinishInflate() {
    super.onFinishInflate()

    // Inflated unattached so it can be inserted at index 0 below, after the child is captured.
    headerViewBinding = DataBindingUtil.inflate(
      LayoutInflater.from(context),
      R.layout.view_expandable_layout_header, this, false
    )

    if (headerViewBinding == null) {
      throw IllegalStateException("Could not inflate header")
    }

    // The child must be captured before the header is added, since afterwards index 0 would be the
    // header.
    if (childCount < 1) {
      throw IllegalStateException("Must have one child")
    } else {
      collapsingView = getChildAt(0)
    }

    addView(headerViewBinding?.root, 0)

    headerViewBinding?.root?.setOnClickListener {
      expanded = !expanded
    }

    headerViewBinding?.root?.setPadding(
      headerPaddingLeft,
      headerPaddingTop,
      headerPaddingRight,
      headerPaddingBottom
    )
    headerViewBinding?.ivHeaderIndicator?.rotation = initialIndicatorRotation
    // These self-assignments rerun each setter now that the header and child exist.
    title = title
    indicator = indicator
    // Applied without animation; with expanded false the child ends at alpha 0, height 0 and GONE.
    animateExpand = false
    expanded = expanded
    animateExpand = true
    headerBackground = headerBackground
    textAppearance = textAppearance
  }

  override fun onRestoreInstanceState(state: Parcelable?) {
    super.onRestoreInstanceState(null)
    animateExpand = false
    // Falls back to the current value when state is not a Bundle.
    expanded = (state as? Bundle)?.getBoolean("expanded") ?: expanded
    animateExpand = true
  }

  override fun onSaveInstanceState(): Parcelable {
    super.onSaveInstanceState()

    return Bundle().apply {
      putBoolean("expanded", expanded)
    }
  }

  private class ResizeAnimation(
    var view: View?,
    val targetHeight: Int,
    var startHeight: Int
  ) : Animation() {

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
      // Linear blend by interpolated time: start 0 and target 200 at 0.5 give 100, and the Int
      // conversion truncates toward zero.
      val newHeight = (startHeight + (targetHeight - startHeight) * interpolatedTime).toInt()
      view?.layoutParams?.height = newHeight
      view?.requestLayout()
    }

    /**
     * Tells the animation system the view's bounds change on each frame.
     */
    override fun willChangeBounds(): Boolean {
      return true
    }
  }
}
