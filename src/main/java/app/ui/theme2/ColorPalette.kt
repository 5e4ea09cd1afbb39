/*
 * Compose Color constants in 0xAARRGGBB form (the top byte is alpha) followed by role names that
 * map a screen's use to one of those constants. Each role is a getter, so it reads the palette
 * field on every access rather than holding a copy. One role, CharcoalBackground, reads from
 * SecondaryColorPalette instead.
 */
package app.ui.theme2

import androidx.compose.ui.graphics.Color

/**
 * The loyalty app's colours in their Compose form (ColorPalette.java is the compiled form of this object).
 * The names after the palette are the roles the screens read, each one of the palette's colours.
 */
object ColorPalette {
    /**
     * Alpha byte 0x00 means this draws nothing, just like transparent below; the two differ only
     * in their RGB bytes.
     */
    val translucentWhite = Color(0x00FFFFFF)
    val transparent = Color(0x00000000)
    val black = Color(0xFF000000)
    val white = Color(0xFFFFFFFF)
    val red = Color(0xFFFF0000)
    val green = Color(0xFF987147)
    val blue = Color(0xFF392A19)
    /**
     * yellow through olive are opaque (alpha 0xFF) with equal R, G and B, so each is a grey; the
     * shade comes from the hex, e.g. 0xFFB7B7B7 is lighter than 0xFF484848.
     */
    val yellow = Color(0xFFF6F6F6)
    val orange = Color(0xFFB7B7B7)
    val amber = Color(0xFFB0B0B0)
    val brown = Color(0xFF999999)
    val gray = Color(0xFF929292)
    val darkGray = Color(0xFF858585)
    val silver = Color(0xFF7B7B7B)
    val slate = Color(0xFF6F6F6F)
    val navy = Color(0xFF484848)
    val indigo = Color(0xFF1C1C1C)
    val violet = Color(0xFF5C5C5C)
    val teal = Color(0xFF141414)
    val forest = Color(0xFF090909)
    val olive = Color(0xFF0E0E0E)
    /**
     * From here on, the alpha byte is below 0xFF, so these blend with whatever lies beneath: 0xCC
     * is 204 of 255, which is 80% opacity.
     */
    val lightBlue = Color(0xCC090909)
    val shadow = Color(0x597B7B7B)
    val steel = Color(0xA3262626)
    /**
     * overlay to crimson are black at rising alpha, from 0x33 (20%) through 0x4D (about 30%) and
     * 0x8C (about 55%) to 0xE6 (90%).
     */
    val overlay = Color(0x33000000)
    val scrim = Color(0x4D000000)
    val ember = Color(0x8C000000)
    val crimson = Color(0xE6000000)
    /**
     * glassLight to ivory are white at rising alpha, from 0x0D (about 5%) to 0xB3 (70%).
     */
    val glassLight = Color(0x0DFFFFFF)
    val glassMid = Color(0x1AFFFFFF)
    val glassDark = Color(0x26FFFFFF)
    val glassDeep = Color(0x33FFFFFF)
    val frost = Color(0x66FFFFFF)
    val mist = Color(0x75FFFFFF)
    val pearl = Color(0x80FFFFFF)
    val ivory = Color(0xB3FFFFFF)

    /**
     * textPrimary resolves to black while primaryText resolves to white, so the two similar names
     * give opposite colours.
     */
    val textPrimary get() = black
    val primaryText get() = white
    val primary get() = black
    val textSecondary get() = slate
    val secondary get() = slate
    val buttonBackground get() = silver
    val border get() = silver
    val outline get() = silver
    val background get() = white
    val surface get() = white
    val backToTopButton get() = white
    val WhiteClosetForeground get() = white
    /**
     * Because this is a getter, it does not read SecondaryColorPalette while this object is being
     * initialised; SecondaryColorPalette.teal also reads back here through a getter.
     */
    val CharcoalBackground get() = SecondaryColorPalette.charcoal
    val qrCodeForeground get() = black
    val qrCodeBackground get() = white
    val progressFill get() = black
    val placeholder get() = orange
    val lightGreen get() = green
    val grey get() = gray
    val cardBackground get() = yellow
    val defaultTokenColor get() = black
    /**
     * This is the only role exposed as a function rather than a property; it returns the same
     * colour as cardBackground.
     */
    fun getLabelBackground() = yellow
}
