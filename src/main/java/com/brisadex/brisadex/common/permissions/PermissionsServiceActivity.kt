/*
 * Asks the user for one runtime permission, named by the "permissions" string extra, and reports
 * the outcome as a broadcast limited to this app, then closes. onCreate answers at once when the
 * extra is missing (denied) or the permission is already held (granted). Otherwise it starts a
 * system request tagged with a random request code, and onRequestPermissionsResult matches that
 * code before broadcasting granted or denied. The code and the rationale flag go into the saved
 * state, so a recreated activity does not ask twice and still recognises the pending result.
 */
package com.brisadex.brisadex.common.permissions

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import kotlin.math.abs
import kotlin.random.Random

class PermissionsServiceActivity : AppCompatActivity() {

    companion object

    private var showRationale = false
    /**
     * Random code that ties the system's answer to this activity's own request.
     */
    private var requestCode = abs(Random.nextInt())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A recreated activity keeps waiting for the result of the request already in flight.
        if (savedInstanceState != null) {
            // If a key is absent, the freshly generated value is kept as the default.
            requestCode = savedInstanceState.getInt("requestCode", requestCode)
            showRationale = savedInstanceState.getBoolean("showRationale", showRationale)
            return
        }

        // Only a single permission name is read, and it is wrapped in a one-element array for the
        // request.
        val permissions = intent.getStringExtra("permissions")

        if (permissions == null) {
            // setPackage restricts delivery to receivers inside this app's own package.
            sendBroadcast(Intent("GetPermissionsActivity.permissions_denied").setPackage(packageName))
            finish()
            return
        }

        if (ContextCompat.checkSelfPermission(this, permissions) == PackageManager.PERMISSION_GRANTED) {
            sendBroadcast(Intent("GetPermissionsActivity.permissions_granted").setPackage(packageName))
            finish()
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions)) {
            // Records that a rationale was due before asking, which onRequestPermissionsResult
            // later uses to tell a plain denial from a permanent one.
            showRationale = true
            ActivityCompat.requestPermissions(this, arrayOf(permissions), requestCode)
        } else {
            showRationale = false
            ActivityCompat.requestPermissions(this, arrayOf(permissions), requestCode)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("requestCode", requestCode)
        outState.putBoolean("showRationale", showRationale)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Only the first entries are examined, matching the single permission requested; getOrNull
        // yields null for empty arrays, which the system delivers when the request is cancelled.
        val result = grantResults.getOrNull(0)
        val permission = permissions.getOrNull(0)

        if (requestCode == this.requestCode) {
            if (result != null && permission != null) {
                if (result == PackageManager.PERMISSION_GRANTED) { // Permissions granted
                    sendBroadcast(Intent("GetPermissionsActivity.permissions_granted").setPackage(packageName))
                    finish()
                } else {
                    val denied = result == PackageManager.PERMISSION_DENIED
                    // Example: if no rationale was due before the request and none is due after
                    // the denial, the system will no longer show the dialog, so foreverDenied is
                    // true; if showRationale was true, it is false. Either way the same denied
                    // broadcast follows.
                    val foreverDenied = denied && !ActivityCompat.shouldShowRequestPermissionRationale(this, permission) && !showRationale
                    if (denied && !foreverDenied) {
                        sendBroadcast(Intent("GetPermissionsActivity.permissions_denied").setPackage(packageName))
                        finish()
                    } else {
                        sendBroadcast(Intent("GetPermissionsActivity.permissions_denied").setPackage(packageName))
                        finish()
                    }
                }
            } else { // No result available, finish the activity with denied
                sendBroadcast(Intent("GetPermissionsActivity.permissions_denied").setPackage(packageName))
                finish()
            }
        } else {
            // A result for a code this activity did not issue goes to the superclass, and the
            // activity closes without broadcasting anything.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            finish()
        }
    }
}
