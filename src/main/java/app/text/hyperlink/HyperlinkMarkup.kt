/*
 * Holds one #md#[text](url)#/md# markup found in a message and splits it into link text and URL.
 * The caller sets startIndex and endIndex first; parseTarget then fills text and url, and isValid
 * requires both to be non-empty.
 */
package app.text.hyperlink

import android.text.TextUtils

class HyperlinkMarkup {
    var startIndex = -1
    var endIndex = -1
    var text: String? = null
        private set
    var url: String? = null
        private set

    fun parseTarget(message: String) {
        val link = message.substring(startIndex, endIndex)

        // Find "](" that is not at the start of the link nor at the end.
        val indexList = findLinkSeparators(link)

        for (index in indexList) {
            text = link.substring(5, index)
            url = link.substring(index + 2,
                link.length - 6)
            if (null == url) {
                url = ""
                break
            }

            if (url!!.startsWith("http://",ignoreCase = true) || url!!.startsWith("https://",ignoreCase = true)) {
                break
            }
        }
    }

    private fun findLinkSeparators(link: String?): List<Int> {
        val indexList = mutableListOf<Int>()

        var index = 5
        while (index <= link!!.length - 7) {
            if ("](" == link.substring(index,
                    index + 2)
            ){
                indexList.add(index)
                index += 2
            } else {
                index++
            }
        }

        return indexList
    }

    val isValid: Boolean
        get() = startIndex != -1 && endIndex > startIndex &&
                !TextUtils.isEmpty(text) && !TextUtils.isEmpty(url)
}
