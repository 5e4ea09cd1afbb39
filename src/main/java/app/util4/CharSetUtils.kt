package app.util4

/**
 * Characters that isNotSpecialChar treats as special.
 */
private val SPECIAL_CHARS: Set<Char> = setOf('+', '*', '#')

private val AT_SIGN_CHAR: Set<Char> = setOf('@')

/**
 * Positions out of range, including negative ones and any position in empty text, count as not in
 * the set.
 */
private fun CharSequence.isNotInSet(position: Int, set: Set<Char>): Boolean {
    var ans = true // default behaviour when the s is out of range
    // Example: for "a#", position 1 gives false and position 2 gives true.
    if (position in 0 .. this.lastIndex) {
        ans = this[position] !in set
    }
    return ans
}

/**
 * Checks if the string on index is not a special character
 * @return false if s is a special character, else true (including when index is out of range)
 */
fun CharSequence.isNotSpecialChar(position: Int): Boolean {
    return isNotInSet(position, SPECIAL_CHARS)
}

/**
 * Checks if the string on index is not an @ character
 * @return false if s is @, else true (including when index is out of range)
 */
fun CharSequence.isNotAtSign(position: Int): Boolean {
    return isNotInSet(position, AT_SIGN_CHAR)
}
