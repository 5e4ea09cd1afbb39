/*
 * Picks one string at random from a TokensList after combining it with allValues through withExtra
 * and flattening the result; passing a seeded Random makes the pick repeatable.
 */
package app.rewards

import app.loyalty.tokens.TokensList
import app.rewards.ListUtilsKt.allValues
import app.rewards.ListUtilsKt.flattenItems
import app.rewards.ListUtilsKt.withExtra
import kotlin.random.Random

class RandomTokenPicker(
    private val random: Random = Random.Default,
) {

    /**
     * An empty flattened list gives null.
     */
    fun pickRandomToken(tokensList: TokensList): String? =
        tokensList
            .let { all -> withExtra(all, allValues(all)) }
            .let { absentable -> flattenItems(absentable) }
            // pick one
            .let { it.randomOrNull(random) as String? }
}
