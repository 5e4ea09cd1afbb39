package app.contact.binding

import androidx.lifecycle.LiveData
import com.brisadex.repositories.repository.config.contact.Contact

/**
 * Base class for displaying a [Contact].
 *
 * Subclasses implement [load], [getLiveData], [showContact] and [applyContact];
 * [setContact] applies a contact and then shows it.
 */
abstract class ContactPresenter {

    /** Refresh the presenter by calling [load]. */
    fun refresh() {
        load()
    }

    /** Load contact. */
    abstract fun load()

    /** Get the data of this presenter. */
    abstract fun getLiveData(): LiveData<*>

    /** Show the given [Contact]. */
    protected abstract fun showContact(contact: Contact)

    /** Apply the given [Contact] and then show it. */
    fun setContact(contact: Contact) {
        // applyContact runs before showContact, so subclasses can rely on the contact being
        // applied when it is shown.
        applyContact(contact)
        showContact(contact)
    }

    /** Apply the given [Contact]. */
    protected abstract fun applyContact(contact: Contact)
}
