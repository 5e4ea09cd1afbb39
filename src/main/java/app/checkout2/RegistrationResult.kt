/*
 * A registration status plus a customer number and an error message, both null by default.
 */
package app.checkout2

import de.renrifen.mad.core.resources.DataResource

data class RegistrationResult(
        val statusCode: DataResource.Status,
        val customerNumber: String? = null,
        val errorMessage: String? = null)
