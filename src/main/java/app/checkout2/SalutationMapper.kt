/*
 * Maps Mr to MALE and Ms to FEMALE; any other salutation yields null.
 */
package app.checkout2

import app.model.Gender
import com.brisadex.repositories.repository.customer.Salutation

fun Salutation.toGender(): Gender? = when (this) {
    Salutation.Mr -> Gender.MALE
    Salutation.Ms -> Gender.FEMALE
    else -> null
}
