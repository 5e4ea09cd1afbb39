/*
 * Opens UsercentricsConsentManagerActivity with a view intent for a terms-of-use link after the
 * app's start is set up. It idles the main looper so pending fragment work runs, then checks that
 * the single InfoFragment carries TERMSOFUSE as its content-type argument.
 */
package com.brisadex.brisadex.common.consentManager

import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.info.InfoFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.AppStart
import testing.AppStartTest

/** App from the manifest: the activity's base (AppNavigationActivity) takes the app's start from Koin. */
@RunWith(RobolectricTestRunner::class)
class UsercentricsConsentManagerActivityTest : AppStartTest() {
    @Test
    fun aLegalLinkOpensThePageItsHostNames() {
        AppStart.setUp()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://termsofuse.shopapp.example/"))
        // use closes the controller when the block ends, even if an assertion fails.
        Robolectric.buildActivity(UsercentricsConsentManagerActivity::class.java, link).setup().use { controller ->
            shadowOf(Looper.getMainLooper()).idle()
            val page = controller.get().supportFragmentManager.fragments.filterIsInstance<InfoFragment>().single()
            assertEquals(InfoFragment.ContentType.TERMSOFUSE, page.requireArguments().getSerializable("ARG_CONTENT_TYPE"))
        }
    }
}
