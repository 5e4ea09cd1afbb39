/*
 * Routes each launch to MainActivity when RepositoryLocator reports that it is initialized,
 * otherwise to OnboardingActivity, and then finishes itself.
 */
package com.brisadex.brisadex

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.locator2.RepositoryLocator
import com.brisadex.brisadex.onboarding.OnboardingActivity

class LauncherActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        if (RepositoryLocator.isInitialized()) {
            val intent = Intent(applicationContext, MainActivity::class.java)
            // Both branches copy the launching intent's action, extras and data, so a deep link
            // survives the hop.
            intent.action = this.intent.action
            Bundle().let { bundle ->
                this.intent.extras?.let { bundle.putAll(it) }
                intent.putExtras(bundle)
            }
            intent.data = this.intent.data
            // CLEAR_TOP with SINGLE_TOP reuses a running MainActivity instead of stacking a new
            // copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(intent)
        } else {
            val intent = Intent(applicationContext, OnboardingActivity::class.java)
            intent.action = this.intent.action
            Bundle().let { bundle ->
                this.intent.extras?.let { bundle.putAll(it) }
                intent.putExtras(bundle)
            }
            intent.data = this.intent.data
            // Onboarding starts in a fresh task and clears the existing one, so no earlier screens
            // remain behind it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
        }
        finish()
        super.onCreate(savedInstanceState)
    }
}
