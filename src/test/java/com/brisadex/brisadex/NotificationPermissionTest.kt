/*
 * Each test registers a new customer on the backend and signs in. It then starts MainActivity with
 * POST_NOTIFICATIONS denied and expects an intent for PermissionsServiceActivity carrying that
 * permission. The test answers that screen's last request with grant or denial. It then reads
 * FirebaseMessaging's auto-init flag. The MainActivity controller is kept so that close() can tear
 * it down after each test.
 */
package com.brisadex.brisadex

import android.Manifest
import android.content.pm.PackageManager
import app.locator2.RepositoryLocator
import com.brisadex.brisadex.common.permissions.PermissionsServiceActivity
import com.brisadex.repositories.repository.customer.Customer
import com.brisadex.repositories.repository.settings.SettingsRepository
import com.google.firebase.messaging.FirebaseMessaging
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.AppStart
import testing.AppStartTest
import testing.result

/** P4: MainActivity asks a registered customer for the notification permission; the answer enables or ends push. */
@RunWith(RobolectricTestRunner::class)
class NotificationPermissionTest : AppStartTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Null until askedForThePermission builds the activity.
     */
    private var main: org.robolectric.android.controller.ActivityController<MainActivity>? = null

    @After
    fun close() {
        // Safe calls leave nothing to close if a test failed before MainActivity was built.
        main?.pause()?.stop()?.destroy()
    }

    /** A registered customer's MainActivity, and the permission screen it opened. */
    private fun askedForThePermission(email: String): PermissionsServiceActivity {
        // Sets up the stored market and repositories before any repository is used.
        AppStart.setUp()
        // The permission starts out denied, so MainActivity has a reason to ask.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val customers = RepositoryLocator.customerRepository
        val newCustomer = Customer("").apply { login = email; this.email = email; firstName = "Test"; lastName = "Customer"; salutation = "Mr" }
        // Registers and then fetches with the same credentials, so MainActivity starts with a
        // registered customer signed in.
        customers.registerCustomer(newCustomer, null, false, "secret-1").result()
        customers.fetchCustomer(SettingsRepository.Credentials(email, "secret-1")).result()
        // settle lets MainActivity's start-up work finish before its started intents are read.
        main = Robolectric.buildActivity(MainActivity::class.java).setup().also { AppStart.settle() }
        val ask = shadowOf(app).nextStartedActivity
        assertEquals(PermissionsServiceActivity::class.java.name, ask.component?.className)
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, ask.getStringExtra("permissions"))
        // The screen is only created; that is enough to call onRequestPermissionsResult on it
        // directly.
        return Robolectric.buildActivity(PermissionsServiceActivity::class.java, ask).create().get()
    }

    @Test
    fun grantingThePermissionEnablesPush() {
        val screen = askedForThePermission("push.yes@example.com")
        // Reset first, so that a true value afterwards can only come from the grant.
        FirebaseMessaging.getInstance().isAutoInitEnabled = false
        // The shadow's permission state is granted as well, so it matches the result passed below.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The request code the screen used is passed back, so the result matches its own request.
        val request = shadowOf(screen).lastRequestedPermission
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        AppStart.settle()
        assertTrue(FirebaseMessaging.getInstance().isAutoInitEnabled)
    }

    @Test
    fun refusingThePermissionEndsPush() {
        val screen = askedForThePermission("push.no@example.com")
        val request = shadowOf(screen).lastRequestedPermission
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        AppStart.settle()
        // A denial leaves auto-init off.
        assertFalse(FirebaseMessaging.getInstance().isAutoInitEnabled)
    }
}
