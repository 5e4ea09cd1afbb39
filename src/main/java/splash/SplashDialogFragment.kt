/*
 * Builds a full-screen splash in code: a frame filled with the current brand's background colour,
 * with the brand logo centred when the brand has one. After the splash_duration delay it fades
 * itself out over animation_fade_duration. The brand is read from the settings repository each
 * time the view is created.
 */
package splash

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import app.locator2.RepositoryLocator
import com.brisadex.brisadex.R
import com.brisadex.repositories.repository.settings.Brand
import de.renrifen.mad.core.fragment.BaseNavigationDialogFragment

/**
 * Full-screen splash with the selected brand's logo on its background colour, shown by MainActivity on a
 * fresh start; it fades out after splash_duration.
 */
class SplashDialogFragment : BaseNavigationDialogFragment() {

    companion object {
        fun newInstance() = SplashDialogFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        // Not cancelable, so back or an outside touch cannot skip the splash; only the delayed
        // dismiss ends it.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val brand = RepositoryLocator.settingsRepository.getBrand()
        return FrameLayout(context).apply {
            setBackgroundColor(Brand.getColor(brand.backgroundColor, context))
            // ALL_BRANDS has no logo: its splash is the plain background.
            if (brand.logo != null) {
                addView(ImageView(context).apply { setImageDrawable(Brand.getLogoDrawable(brand, context)) },
                    FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The main-looper post can outlive the fragment, so the isAdded check stops the delayed
        // dismiss from reading resources once the fragment is detached.
        Handler(Looper.getMainLooper()).postDelayed(
            { if (isAdded) dismissAnimated(resources.getInteger(R.integer.animation_fade_duration).toLong()) },
            resources.getInteger(R.integer.splash_duration).toLong()
        )
    }
}
