/*
 * Gathers every value a token card screen reads into one immutable data class. Only state, header
 * and description have no default, so any other field left out takes its default. All fields are
 * val, so a change means a new instance, such as one made with the generated copy.
 */
package app.ui.animation

import androidx.compose.ui.text.AnnotatedString
import androidx.annotation.DrawableRes
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.brisadex.brisadex.loyalty.R
import be.TokenDefaults
import tokendetails.unlocked.RevelationStep

data class TokenCardState(
    val state: String,
    val stateInformation: String? = null,
    val header: String?,
    val description: String?,

    val locked: Boolean = false,
    val cardLabel: AnnotatedString? = null,
    val dividerColor: Color? = null,
    val tapToView: String? = null,
    val showHexagonButton: Boolean = false,
    val showDefaultButton: Boolean = false,
    val showBackgroundCube: Boolean = false,
    val showForegroundCube: Boolean = false,
    val showCheckInProgress: Boolean = false,
    val cubeImageUrl: String? = null,
    @DrawableRes val hexagonButtonId: Int = R.drawable.hexagon_button,
    val topScreenPadding: Dp = 0.dp,
    val contentBottomPadding: Dp = TokenDefaults.defaultContentBottomPadding(),
    val cubeSizeRelationToCardSize: Float = 1.5f,
    val checkIns: Int? = null,
    val revelationAnimationStep: RevelationStep = RevelationStep.NONE,
    val cardSize: DpSize = DpSize.Zero,
    val contentSize: DpSize = DpSize.Zero,
    val hexagonButtonPosition: Offset = Offset.Zero,
    val movingCubeWidth: Float = 0f,
    val movingCubeHeight: Float = 0f,
    val movingCubeOffsetY: Float = 0f,
    val movingCubeBlur: Float = 20f
)
