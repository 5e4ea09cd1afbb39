package app.errors

import androidx.lifecycle.MutableLiveData
import com.brisadex.repositories.network.dralelor.dto.OCAPIMessage

/**
 * OCAPI messages a backend call answered with, for the screen that shows them (the basket tab shows
 * one in a dialog and posts null afterwards, so it is shown once).
 */
class ErrorRepository {
    val ocapiErrors = MutableLiveData<OCAPIMessage?>()
}
