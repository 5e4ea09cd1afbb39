/*
 * Feeds one MutableLiveData a fixed run of values and checks what each combinator built on it
 * passes on. It then checks when the side-effect hooks run and how a resettable live data moves to
 * a new source. Every observer is registered before anything is emitted, so no value is missed.
 */
package de.renrifen.mad.core.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Each combinator passes on only the values its rule lets through, in order. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LiveDataCombinatorsTest {

    /**
     * Observes forever and records every delivered value in order.
     */
    private fun <T> LiveData<T>.collect(): MutableList<T> = mutableListOf<T>().also { list -> observeForever { list += it } }

    private fun <T> emit(source: MutableLiveData<T>, vararg values: T) = values.forEach { source.value = it }

    @Test
    fun filteringCombinators() {
        val source = MutableLiveData<Int?>()
        val distinct = source.distinct().collect()
        val untilChanged = source.distinctUntilChanged().collect()
        val filtered = source.filter { it != null && it % 2 == 0 }.collect()
        val nonNull = source.nonNull().collect()
        val skipped = source.skip(2).collect()
        val taken = source.take(2).collect()
        val first = source.first().collect()

        // Trace with 1, 1, 2, null, 1, 4: distinct drops every value it has seen before,
        // distinctUntilChanged drops only direct repeats, skip(2) drops the first two values and
        // take(2) keeps them.
        emit(source, 1, 1, 2, null, 1, 4)

        assertEquals(listOf(1, 2, null, 4), distinct)
        assertEquals(listOf(1, 2, null, 1, 4), untilChanged)
        assertEquals(listOf(2, 4), filtered)
        assertEquals(listOf(1, 1, 2, 1, 4), nonNull)
        assertEquals(listOf(2, null, 1, 4), skipped)
        assertEquals(listOf(1, 1), taken)
        assertEquals(listOf(1), first)
    }

    @Test
    fun sideEffectsRunBeforeOrAfterObserversAndResettableSwitchesSource() {
        val source = MutableLiveData<String>()
        val order = mutableListOf<String>()
        source.doBeforeNext { order += "before $it" }.observeForever { order += "got $it" }
        source.doAfterNext { order += "after $it" }.observeForever { order += "seen $it" }
        source.value = "x"
        // The before hook and the after hook bracket the two observers, which run in the order
        // they were registered.
        assertEquals(listOf("before x", "got x", "seen x", "after x"), order)

        var current = just("old")
        val resettable = resettable { current }
        val values = resettable.collect()
        current = just("new")
        // Reset asks the factory again and switches to the new source, whose later values then
        // flow through.
        resettable.reset()
        current.value = "newer"
        assertEquals(listOf("old", "new", "newer"), values)
    }
}
