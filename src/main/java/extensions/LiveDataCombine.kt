package extensions

import androidx.lifecycle.LiveData
import app.util5.combineLatest as combineWith

/**
 * Recomputes whenever either source emits (app.util5's combineLatest, called with both sources).
 */
fun <A, B, R> combineLatest(first: LiveData<A>, second: LiveData<B>, combine: (LiveData<A>, LiveData<B>) -> R): LiveData<R> =
    first.combineWith(second, combine)
