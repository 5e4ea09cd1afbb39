/*
 * Orders size labels by their leading number and, on a tie, by their trailing letters, which are
 * mapped to five-digit codes so that string order matches size order.
 */
package app.sizing

import app.util.compareNullsLast
import java.util.Comparator
import java.util.Locale

class SizeComparator(private val sizeAsString: (Any) -> String) : Comparator<Any> {

    private val letterSuffixRegex = "[A-Z]*$".toRegex()
    private val numberRegex = "[0-9.]*".toRegex()
    private val invalidCharRegex = "[^0-9A-Z.]".toRegex()

    // Letter sizes become numeric codes so that they sort from smallest to largest
    private fun String.toSizeCode() = when (this) {
        "XS" -> "10001"
        "S" -> "10002"
        "M" -> "10003"
        "L" -> "10004"
        "XL" -> "10005"
        "XXL" -> "10006"
        "XXXL" -> "10007"
        "XXXXL" -> "10008"
        "XXXXXL" -> "10009"
        "XXXXXXL" -> "10010"
        "XXS" -> "10000"
        else -> this
    }

    override fun compare(size1: Any, size2: Any): Int {

        // Uppercasing with Locale.ROOT and stripping everything but digits, A to Z and dots turns
        // m / 38 into M38.
        val sizeName1: String = invalidCharRegex.replace(sizeAsString(size1).uppercase(Locale.ROOT), "")
        val sizeName2: String = invalidCharRegex.replace(sizeAsString(size2).uppercase(Locale.ROOT), "")

        // The number regex can match empty at the start, so only a leading number counts: M38
        // yields null, while 38L yields 38.0 with letter code 10004.
        val number1 = numberRegex.find(sizeName1)?.value?.toDoubleOrNull()
        val letter1 = letterSuffixRegex.find(sizeName1)?.value?.toSizeCode()

        val number2 = numberRegex.find(sizeName2)?.value?.toDoubleOrNull()
        val letter2 = letterSuffixRegex.find(sizeName2)?.value?.toSizeCode()

        // Labels with no leading number both yield null and fall through to the letter codes; XS
        // against M compares 10001 with 10003.
        return if (number1 == number2) {
            letter1.compareNullsLast(letter2)
        } else {
            number1.compareNullsLast(number2)
        }

    }
}
