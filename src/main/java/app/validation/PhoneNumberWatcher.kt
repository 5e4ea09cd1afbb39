/*
 * Reformats phone input live for mandators whose country equals the US one, steering the text
 * toward +1, a space and digits; other countries are left alone. Edits made in afterTextChanged
 * re-enter this method, so the rules run again on the changed text.
 */
package app.validation

import android.text.Editable
import android.text.TextWatcher
import app.locator2.RepositoryLocator
import com.brisadex.repositories.config.Mandator

class PhoneNumberWatcher : TextWatcher {
    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
        // do nothing
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        // do nothing
    }

    override fun afterTextChanged(editable: Editable?) {
        if (RepositoryLocator.instance.settingsRepository.getMandator().country == Mandator.US.country) {
            if (editable?.isNotEmpty() == true) {
                if (editable.toString() == "1") {
                    editable.insert(0, "+")
                }
                if (editable.startsWith("+1", true) &&
                    !editable.startsWith("+1 ", true) &&
                    editable.length >= 3
                ) {
                    editable.insert(2, " ")
                }
                val string = editable.toString()
                // A plus followed by any other first digit has that digit replaced, so +5 becomes
                // +1.
                if (string.matches(Regex("^\\+(?!1)[0-9] ?(:?[0-9]{1,10})?+$"))) {
                    editable.replace(1, 2, "1")
                }
                if (!editable.toString().matches(Regex("^\\+1 ?(:?[0-9]{1,10})?+$")) &&
                    !editable.contains("+")
                ) {
                    editable.insert(0, "+1")
                }
                // Text that still misses the pattern loses its last character, so +1 5a becomes +1
                // 5.
                if (!editable.toString().matches(Regex("^\\+?1? ?(:?[0-9]{1,10})?+$"))) {
                    editable.delete(editable.length - 1, editable.length)
                }
            }
        }
    }
}
