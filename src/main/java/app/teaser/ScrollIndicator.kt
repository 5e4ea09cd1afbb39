package app.teaser

import androidx.recyclerview.widget.RecyclerView
import com.brisadex.brisadex.R
import com.google.android.material.progressindicator.LinearProgressIndicator

/**
 * Makes the bar follow a horizontal list: it is filled up to the list's visible end, in percent of
 * the whole list. Binding another list moves the listener over to it.
 */
fun LinearProgressIndicator.setRecyclerView(recyclerView: RecyclerView) {
    val update = {
        val range = recyclerView.computeHorizontalScrollRange()
        val end = recyclerView.computeHorizontalScrollOffset() + recyclerView.computeHorizontalScrollExtent()
        max = 100
        setProgressCompat(if (range > 0) end * 100 / range else 100, false)
    }
    val listener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = update()
    }
    (getTag(R.id.indicator) as? Pair<*, *>)?.let { (list, old) ->
        (list as RecyclerView).removeOnScrollListener(old as RecyclerView.OnScrollListener)
    }
    setTag(R.id.indicator, recyclerView to listener)
    recyclerView.addOnScrollListener(listener)
    recyclerView.post { update() }
}
