/*
 * Collects text pieces, each with its own spans, and joins them into a fresh
 * SpannableStringBuilder on every build call, so toString also rebuilds everything.
 */
package de.renrifen.mad.core.text

import android.text.ParcelableSpan
import android.text.Spannable
import android.text.SpannableStringBuilder

class SpannableBuilder {
  private val spanSections = ArrayList<SpanSection>()

  fun append(text: CharSequence, vararg spans: ParcelableSpan): SpannableBuilder {
    spanSections.add(SpanSection(text, *spans))
    return this
  }

  fun build(): SpannableStringBuilder {
    val spanStringBuilder = SpannableStringBuilder()
    for (section in spanSections) {
      section.apply(spanStringBuilder)
    }

    return spanStringBuilder
  }

  override fun toString(): String {
    return build().toString()
  }

  private inner class SpanSection(private val text: CharSequence, vararg spans: ParcelableSpan) {

    private val spans = spans

    fun apply(spanStringBuilder: SpannableStringBuilder) {
      val start = spanStringBuilder.length
      spanStringBuilder.append(text)
      for (span in spans) {
        // Each span covers only its own piece: a 5-char piece appended at offset 3 gets 3 to 8.
        // Inclusive-exclusive means text inserted at the start joins the span, text at the end
        // does not.
        spanStringBuilder.setSpan(span, start, start + text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
      }
    }
  }
}
