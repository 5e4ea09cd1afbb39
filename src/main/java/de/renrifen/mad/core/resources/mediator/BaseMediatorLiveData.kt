/*
 * Gives mediators that emit DataResource values one shared MediatorLiveData base, plus string
 * codes that name failed database or network transactions.
 */
package de.renrifen.mad.core.resources.mediator

import androidx.lifecycle.MediatorLiveData
import de.renrifen.mad.core.resources.DataResource

abstract class BaseMediatorLiveData<ResultType> : MediatorLiveData<DataResource<ResultType>>() {

    companion object {
        // Error codes for failed transactions
        const val DATABASE_TRANSACTION_ERROR = "dbTransactionError"
        const val NETWORK_TRANSACTION_ERROR = "networkTransactionError"
    }

}
