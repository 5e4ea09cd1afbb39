package app.main

import de.renrifen.mad.core.navigation.TransactionOptions

/**
 * Both templates share the first two animations and differ only in the last two.
 */
fun TransactionOptions.Templates.withEnterExitAnimations() =
    TransactionOptions.Builder().customAnimations(
        2130772052, 2130772053,
        2130772012, 2130772016
    )

fun TransactionOptions.Templates.withAlternateAnimations() =
    TransactionOptions.Builder().customAnimations(
        2130772052, 2130772053,
        2130772021, 2130772022
    )
