package returnlabel

import androidx.lifecycle.LiveData
import com.brisadex.repositories.repository.config.state.State

/**
 * The market's state codes (stateCodes table) the address forms offer.
 */
abstract class ReturnLabelDao {
    abstract fun getStates(): LiveData<List<State>>

    abstract fun saveStates(states: List<State>)

    abstract fun clear()
}
