/*
 * Lists the selectable user genders with their numeric id, main category id and tracking value.
 * Both lookups scan the entries in declaration order and fall back to UNKNOWN.
 */
package com.brisadex.repositories.repository.settings

/**
 * Different user genders can be selected through the app
 */
enum class Gender(
    val id: Int,
    private val title: String,
    val mainCategoryId: String,
    val trackingValue: String?,
    private val aemValue: String,
) {
    MALE(
        id = 1,
        title = "male",
        mainCategoryId = "20000",
        trackingValue = "m",
        aemValue = "men",
    ),
    FEMALE(
        id = 2,
        title = "female",
        mainCategoryId = "10000",
        trackingValue = "w",
        aemValue = "women"
    ),
    KIDS(
        id = 3,
        title = "kids",
        mainCategoryId = "76000",
        trackingValue = "k",
        aemValue = "kids",
    ),
    UNKNOWN(
        id = 4,
        title = "unknown",
        mainCategoryId = "20000",
        trackingValue = "u",
        aemValue = "men",
    );

    companion object {
        fun byId(genderId: Int?): Gender {
            // Null, or an id outside 1 to 4, gives UNKNOWN.
            return values().find { it.id == genderId } ?: UNKNOWN
        }

        fun byMainCategoryId(aemCategoryId: String?): Gender {
            // UNKNOWN shares "20000" with MALE, which is declared first, so "20000" yields MALE
            // and UNKNOWN comes only from the fallback.
            return values().find { it.mainCategoryId == aemCategoryId } ?: UNKNOWN
        }
    }
}
