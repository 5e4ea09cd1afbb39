/*
 * Shows web content full screen in one fragment, loading the intent extra "URL" or a default shop
 * address when the extra is absent. The toolbar is hidden and the fragment attached in
 * onPostResume, and on pause any stored sensor listener is passed to unregisterShakeListener.
 */
package com.brisadex.brisadex.myhugoboss.webview

import android.hardware.SensorEventListener
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.android.util.unregisterShakeListener
import com.brisadex.brisadex.R

class WebViewActivity : AppCompatActivity() {

    private var sensorListener: SensorEventListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)
    }


    override fun onPause() {
        super.onPause()
        if (sensorListener != null) {
            unregisterShakeListener(this, sensorListener!!)
        }
    }

    override fun onPostResume() {
        super.onPostResume()
        supportActionBar?.hide()

        val url = intent.getStringExtra("URL") ?: "https://www.shop.example"

        // The check stops repeated resumes, or a fragment the manager re-created after a
        // configuration change, from being replaced and the page reloaded.
        if (supportFragmentManager.findFragmentById(R.id.fragment_view) == null) {

            val fragment = WebViewFragment.newInstance(url)
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_view, fragment)
                .commit()

        }
    }

    override fun onResume() {
        super.onResume()
    }

}
