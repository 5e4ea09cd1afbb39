/*
 * A text view whose loading flag starts or stops any animated vector drawables among its compound
 * drawables. Once inflated from XML, it is set to loading.
 */
package com.brisadex.brisadex.common.view

import android.content.Context
import android.graphics.drawable.AnimatedVectorDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class LoadingTextView : AppCompatTextView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    var loading: Boolean = false
        set(isLoading) {
            if (field != isLoading) {
                field = isLoading

                // Only drawables already attached when the flag changes are affected; drawables
                // set later are not started.
                compoundDrawables
                    .filterIsInstance<AnimatedVectorDrawable>()
                    .forEach {
                        if (isLoading) {
                            it.start()
                        } else {
                            it.stop()
                        }
                    }
            }
        }

    /**
     * Views built in code rather than inflated stay not loading until the flag is set.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        loading = true
    }

}
