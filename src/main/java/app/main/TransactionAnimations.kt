/*
 * Two fragment-transaction builders that share the same enter and exit animations and differ only
 * in the animations played when the transaction is popped.
 */
package app.main

import de.renrifen.mad.core.navigation.TransactionOptions
import com.brisadex.brisadex.R

fun TransactionOptions.Templates.withEnterExitAnimations() =
    TransactionOptions.Builder().customAnimations(
        R.anim.transaction_enter, R.anim.transaction_exit,
        R.anim.navigation_pop_enter, R.anim.navigation_pop_exit
    )

fun TransactionOptions.Templates.withAlternateAnimations() =
    TransactionOptions.Builder().customAnimations(
        R.anim.transaction_enter, R.anim.transaction_exit,
        R.anim.navigation_pop_enter_alternate, R.anim.navigation_pop_exit_alternate
    )
