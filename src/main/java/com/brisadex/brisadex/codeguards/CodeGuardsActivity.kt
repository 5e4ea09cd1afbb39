package com.brisadex.brisadex.codeguards

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.brisadex.brisadex.R
import settings.codeguard.CodeGuardSettingsFragment

/**
 * The QA screen of the code guard settings (account screen, debug builds): it hosts
 * CodeGuardSettingsFragment in master_flow_container, where the server list replaces it.
 */
class CodeGuardsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_code_guards)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.master_flow_container, CodeGuardSettingsFragment())
                .commit()
        }
    }
}
