/*
 * Loads the code guard preferences from XML and, when the environment drop-down is clicked, swaps
 * the whole master container for the server list screen.
 */
package settings.codeguard

import android.os.Bundle
import androidx.preference.DropDownPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.brisadex.brisadex.R
import server.selection.ServerListFragment

class CodeGuardSettingsFragment : PreferenceFragmentCompat() {

  override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
    setPreferencesFromResource(R.xml.preferences_codeguard, rootKey)

    findPreference<DropDownPreference>("codeguard_select_environment")?.onPreferenceClickListener =
      Preference.OnPreferenceClickListener { _: Preference ->
        // replace all current fragments
        replaceWithEnvironmentFragment()
        // Returning true reports the click as handled by this listener.
        true
      }
  }

  /**
   * replace removes whatever occupies master_flow_container. With no addToBackStack, Back does not
   * bring this settings screen back through the fragment manager.
   */
  private fun replaceWithEnvironmentFragment() {
    val fragmentManager = requireActivity().supportFragmentManager
    val serverListFragment = ServerListFragment.newInstance()
    fragmentManager
        .beginTransaction()
        .replace(R.id.master_flow_container, serverListFragment)
        .commit()
  }

}
