package listener

import com.brisadex.repositories.config.Mandator

/**
 * Told when the country or the signed-in user changes, so tracking can follow.
 */
interface TrackingStateListener {
    fun onMandatorChanged(mandator: Mandator)

    fun onUserChanged(loggedIn: Boolean, userId: String?, hashedEmail: String?, customerNo: String?)
}
