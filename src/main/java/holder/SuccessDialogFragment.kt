/*
 * Shows a non-cancelable confirmation dialog that waits for the dependency state to report success
 * and then plays a timed exit animation before dismissing itself. A SUCCESS result from the view
 * model's LiveData schedules the animation one second later through the Handler. The animation
 * scales and fades the icon while fading the background, and its end callback hides the views and
 * dismisses the dialog. The isDismissing flag makes the animation and dismissal run at most once
 * per instance.
 */
package holder

import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.DialogInterface
import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.main.AppDialogFragment
import app.ui.binding.FrameImageBase
import app.util5.observeUntilFinished
import de.renrifen.mad.core.extensions.doOnAnimationEnd
import de.renrifen.mad.core.extensions.doOnAnimationStart
import de.renrifen.mad.core.extensions.doOnLayout
import de.renrifen.mad.core.extensions.setAnimationDuration
import de.renrifen.mad.core.extensions.setAnimationInterpolator
import de.renrifen.mad.core.resources.DataResource

open class SuccessDialogFragment : AppDialogFragment() {

    private var onDismissCallback: (() -> Unit)? = null
    private var viewModelFactory: ViewModelProvider.Factory? = null
    private var binding: FrameImageBase? = null
    private val handler = Handler()
    /**
     * Set once the exit animation begins and never reset, so later success results and posted
     * calls are ignored.
     */
    private var isDismissing = false

    /**
     * The factory producer falls back to InstanceHolder.getInstance() whenever no factory has been
     * assigned.
     */
    private val viewModel: DependenciesViewModel by viewModels(
        factoryProducer = { viewModelFactory ?: InstanceHolder.getInstance() })

    private fun startDismissAnimation(animationDuration: Long) {
        handler.removeCallbacksAndMessages(null)
        // The delayed call may arrive after the fragment has left its activity, so it only
        // animates while attached and not yet dismissing.
        if (!isDetached && this.isAdded && !isDismissing) {
            isDismissing = true

            // Alpha holds at 1 for the first 40 percent of the run, then falls linearly to 0.
            val holderAlpha = PropertyValuesHolder.ofKeyframe(
                "alpha",
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(0.4f, 1f),
                Keyframe.ofFloat(1f, 0f)
            )
            // With the linear interpolator the fraction equals elapsed time over duration; at 0.5
            // the scale is one sixth of the way from 0.9 to 300, about 50.75, while alpha is about
            // 0.83.
            val holderScaleX = PropertyValuesHolder.ofKeyframe(
                "scaleX",
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(0.4f, 0.9f),
                Keyframe.ofFloat(1f, 300f)
            )
            val holderScaleY = PropertyValuesHolder.ofKeyframe(
                "scaleY",
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(0.4f, 0.9f),
                Keyframe.ofFloat(1f, 300f)
            )
            val animator = ObjectAnimator.ofPropertyValuesHolder(
                binding?.icon,
                holderScaleX,
                holderScaleY,
                holderAlpha
            )
            animator.setAnimationInterpolator(LinearInterpolator())
                .setAnimationDuration(animationDuration)
                .doOnAnimationStart { showImage() }
                .doOnAnimationEnd { hideImageAndDismiss() }
                .start()

            // The background reuses the same alpha keyframes, so it fades in step with the icon.
            val animator2 = ObjectAnimator.ofPropertyValuesHolder(binding?.background, holderAlpha)
            animator2.setAnimationInterpolator(LinearInterpolator())
                .setAnimationDuration(animationDuration)
                .doOnAnimationStart { showView() }
                .doOnAnimationEnd { hideView() }
                .start()
            dismissAnimated()
        }
    }

    private fun showImage() {
        binding?.icon?.setVisibility(View.VISIBLE)
    }

    private fun hideImageAndDismiss() {
        binding?.icon?.setVisibility(View.GONE)
        // The isAdded check skips dismissal once the fragment is gone, and
        // dismissAllowingStateLoss lets it proceed even after the host's state is saved.
        if (this.isAdded) {
            dismissAllowingStateLoss()
        }
    }

    private fun showView() {
        binding?.background?.setVisibility(View.VISIBLE)
    }

    private fun hideView() {
        binding?.background?.setVisibility(View.GONE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style and the non-cancelable flag are applied only on a fresh creation; a restored
        // instance returns before reaching them.
        if (savedInstanceState != null) {
            return
        }
        setStyle(STYLE_NORMAL, R.style.Theme_Recommerce_TrackingFlow_BottomSheet)
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.success_confirmation_dialog_fragment, container, false
        )
        return binding?.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }

    /**
     * Called when the Fragment is visible to the user.
     */
    override fun onStart() {
        super.onStart()

        viewModel.dependencies.observeUntilFinished(viewLifecycleOwner) {
            onDataResult(
                it
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.doOnLayout { measureDisplay(view) }
    }

    private fun onDataResult(resource: DataResource) {
        when (resource.status) {
            // Only SUCCESS starts the exit, and it passes the duration from an integer resource on
            // to the animators.
            DataResource.Status.SUCCESS -> dismissAnimated(
                resources.getInteger(R.integer.success_dialog_dismiss_anim_duration).toLong()
            )
            // Loading and error leave the dialog open, and because it is not cancelable, back
            // presses and outside touches do not close it.
            DataResource.Status.LOADING -> Unit
            DataResource.Status.ERROR -> Unit
        }
    }

    private fun measureDisplay(view: View) {
        val display = baseActivity.windowManager?.defaultDisplay
        if (display != null) {
            val rectangleVisible = Rect()

            view.getWindowVisibleDisplayFrame(rectangleVisible)

            val screenSize = Point()
            display.getRealSize(screenSize)
        }
    }

    override fun dismissAnimated(animationDuration: Long) {
        // Once the exit has begun, calls return at once; before that, each call posts another
        // delayed start, and the first start to run clears the rest.
        if (isDismissing) {
            return
        }

        handler.postDelayed({
            startDismissAnimation(animationDuration)
        }, 1000)
    }

    companion object {
        fun newInstance(): SuccessDialogFragment {
            return SuccessDialogFragment()
        }
    }
}
