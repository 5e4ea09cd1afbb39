// Stand-in for the activity of the "ar" dynamic feature module (a renderer and camera host, not in the first commit).
package com.brisadex.brisadex.ar

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/** The AR experience once its module is installed: a plain screen that names it. */
class ArActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = "AR" })
    }
}
