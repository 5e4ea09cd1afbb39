/*
 * Finds #md#…#/md# hyperlink markup in a message and turns it into either clickable colored spans
 * or plain text. parseHyperlinks scans once, lets each HyperlinkMarkup parse its own text and URL,
 * and keeps only valid ones. buildSpannable and stripMarkup then walk the message against that
 * list, replacing each markup with its text. No state is kept between calls.
 */
package app.text.hyperlink

import android.text.SpannableStringBuilder
import android.text.Spanned
import data.error.ErrorCode
import app.logging.Logger2

object HyperlinkParser {
    private const val EXPECT_START = 0
    private const val EXPECT_END = 1

    /**
     * Expects markups from parseHyperlinks on the same message, ordered and non-overlapping. Text
     * between them is copied, each markup is replaced by its text, and a span covering just that
     * text is attached. For "See #md#[a](b)#/md#!" the output is "See a!" with the span on [4, 5).
     */
    fun buildSpannable(
        message: String,
        hyperlinkList: List<HyperlinkMarkup>,
        spanColor: Int
    ): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        var hyperlinkListIndex = 0
        var index = 0
        while (index < message.length) {
            if (hyperlinkListIndex < hyperlinkList.size) {
                val current = hyperlinkList[hyperlinkListIndex]
                builder.append(message.substring(index, current.startIndex))
                builder.append(current.text)
                val hyperlinkSpan = HyperlinkSpan(current.url, spanColor)
                builder.setSpan(
                    hyperlinkSpan, builder.length - current.text!!.length, builder.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                hyperlinkListIndex++
                index = current.endIndex
            } else {
                // No more hyperlinks.
                builder.append(message.substring(index, message.length))
                break
            }
        }
        return builder
    }

    fun parseHyperlinks(message: String): List<HyperlinkMarkup> {
        val markups = mutableListOf<HyperlinkMarkup>()

        // State machine for parsing the message.
        var state = EXPECT_START // or EXPECT_END
        var index = 0

        // Two-state scan: a start marker creates a markup and switches to EXPECT_END. In that
        // state further start markers are ordinary text until an end marker sets endIndex and lets
        // the markup parse its target.
        while (index <= message.length - 5) {
            when (state) {
                EXPECT_START -> {
                    if ("#md#" == message.substring(
                            index,
                            index + 4
                        )
                    ) {
                        HyperlinkMarkup().also { markup ->
                            markups.add(markup)
                            markup.startIndex = index
                        }
                        index += 4
                        state = EXPECT_END
                    } else {
                        index++
                    }
                }

                EXPECT_END -> {
                    if ("#/md#" == message.substring(index, index + 5)) {
                        markups.last().also { markup ->
                            markup.endIndex = index + 5
                            markup.parseTarget(message)
                        }
                        index += 5
                        state = EXPECT_START
                    } else {
                        index++
                    }
                }
            }
        }

        // An unclosed start keeps endIndex -1 and fails isValid. Dropped markups stay in the
        // output as plain text, since only valid ones are replaced.
        return markups.filter { link ->
            link.isValid.also {
                if (!it) {
                    Logger2.d(
                        "HyperLinkUtils", ErrorCode.ERR_00000149,
                        "Invalid markdown hyperlink format."
                    )
                }
            }
        }
    }

    /**
     * Same walk as buildSpannable without spans, so "See #md#[a](b)#/md#!" becomes "See a!".
     */
    fun stripMarkup(message: String): String {
        val hyperlinkList = parseHyperlinks(message)
        val builder = StringBuilder()
        var hyperlinkListIndex = 0
        var index = 0
        while (index < message.length) {
            if (hyperlinkListIndex < hyperlinkList.size) {
                val current = hyperlinkList[hyperlinkListIndex]
                builder.append(message.substring(index, current.startIndex))
                builder.append(current.text)
                hyperlinkListIndex++
                index = current.endIndex
            } else {
                // No more hyperlinks.
                builder.append(message.substring(index, message.length))
                break
            }
        }
        return builder.toString()
    }

}
