/*
 * Renders a level-progress card with a headline, two stacked progress bars and a bottom row
 * holding a details button, and switches layout between the final level and any other level.
 * LevelProgressSection works out the two bar fractions from the point counts. It passes those
 * fractions, the texts and the caller's shouldBlurBackground state down to private composables.
 * Pressing a details button sets local dialog state, which shows LevelProgressDetailsDialog and,
 * through an effect, copies the open or closed flag into shouldBlurBackground. The headline, the
 * bars and the non-final bottom read that flag and apply blurCompat(30.dp) to themselves only
 * below Android 12 (API 31, S).
 */
package app.dashboard.levelprogress

import android.os.Build
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.ImageShader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.R
import extensions.blurCompat
import ui.progressindicator.CustomLinearProgressIndicator
import app.ui.theme2.SpacingTokens
import app.ui.theme2.ColorPalette
import app.ui.theme2.FontSizes
import java.util.Locale

/**
 * pointsToGoText, pointsText and pointsPendingText may hold a literal {0} that the child
 * composables replace with the matching count. The caller owns shouldBlurBackground: this function
 * writes it when the dialog opens or closes, and reads it to blur its own content.
 */
@Composable
fun LevelProgressSection(
    modifier: Modifier,
    isFinalLevel: Boolean,
    nextLevel: Int,
    pointsToGo: Int,
    pendingPoints: Int,
    earnedPoints: Int,
    points: Int,
    nextLevelText: String,
    pointsToGoText: String,
    pointsPendingText: String,
    pointsText: String,
    detailsButtonText: String,
    finalLevelText: String,
    detailsDialogTitle: String,
    detailsPendingTitle: String,
    detailsPendingDescription: String,
    detailsPointsTitle: String,
    detailsPointsDescription: String,
    detailsConfirmationButtonText: String,
    shouldBlurBackground: MutableState<Boolean>,
) {
    // Starts as null rather than false so the effect below writes nothing on first composition,
    // leaving any value the caller put in shouldBlurBackground untouched until the user opens or
    // dismisses the dialog.
    val showDialog: MutableState<Boolean?> = remember { mutableStateOf(null) }

    // Reruns on every change of showDialog; the let skips the null start state.
    LaunchedEffect(showDialog.value) {
        showDialog.value?.let {
            shouldBlurBackground.value = it
        }
    }

    // onDismiss sets false, which removes the dialog and, via the effect above, also clears the
    // shared blur flag.
    if (showDialog.value == true) {
        LevelProgressDetailsDialog(
            modifier = Modifier,
            dialogTitle = detailsDialogTitle,
            pendingPointsTitle = detailsPendingTitle,
            pendingPointsDescription = detailsPendingDescription,
            pointsTitle = detailsPointsTitle,
            pointsDescription = detailsPointsDescription,
            buttonText = detailsConfirmationButtonText,
            onDismiss = { showDialog.value = false },
        )
    }

    Column(modifier = modifier) {
        // On API 31 and newer this is the plain Modifier, so nothing is blurred here.
        val modifierWithBlur =
            if (shouldBlurBackground.value && Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                Modifier.blurCompat(30.dp)
            } else {
                Modifier
            }

        if (isFinalLevel) {
            FinalLevelHeadline(
                modifier = Modifier.padding(horizontal = SpacingTokens.spaceM).then(modifierWithBlur),
                finalLevelText = finalLevelText,
            )
        } else {
            DefaultHeadline(
                modifier = Modifier.padding(horizontal = SpacingTokens.spaceM).then(modifierWithBlur),
                nextLevelText = nextLevelText,
                nextLevel = nextLevel,
                pointsToGoText = pointsToGoText,
                pointsToGo = pointsToGo,
            )
        }
        // The first bar measures pending plus earned points against the total pointsToGo + points.
        // For example, pending 20, earned 30, pointsToGo 50 and points 50 give 50 / 100 = 0.5. The
        // numerator is a Float, so a total of zero gives NaN or Infinity instead of throwing.
        val progress = (pendingPoints.toFloat() + earnedPoints) / (pointsToGo + points)
        // Earned points only: with the same numbers this is 30 / 100 = 0.3, so the 0.2 gap between
        // the two fractions is the pending share.
        val progress2 = earnedPoints.toFloat() / (pointsToGo + points)

        // On the final level the computed fractions are not used: the first bar gets 0 and the
        // second bar gets 1.
        LevelProgressIndicator(
            modifier =
                Modifier
                    .padding(horizontal = SpacingTokens.spaceL, vertical = SpacingTokens.spaceL),
            progress = if (isFinalLevel) 0.0f else progress,
            progress2 = if (isFinalLevel) 1.0f else progress2,
            shouldBlurBackground,
        )

        if (isFinalLevel) {
            // This bottom has only the details button and, unlike the other children, gets no blur
            // modifier.
            FinalLevelBottom(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = SpacingTokens.spaceM),
                text = detailsButtonText,
                onClick = { showDialog.value = true },
            )
        } else {
            DefaultBottom(
                modifier = Modifier.padding(horizontal = SpacingTokens.spaceM),
                pointsText = pointsText,
                points = points,
                pointsPendingText = pointsPendingText,
                pointsPending = pendingPoints,
                detailsText = detailsButtonText,
                onDetailsClick = { showDialog.value = true },
                shouldBlurBackground = shouldBlurBackground,
            )
        }
    }
}

/**
 * Uppercases with Locale.ROOT so the result does not depend on the device locale; under a Turkish
 * locale, for example, i still becomes I.
 */
@Composable
private fun FinalLevelHeadline(
    modifier: Modifier,
    finalLevelText: String,
) {
    val text =
        finalLevelText.uppercase(Locale.ROOT)
    Text(
        text = text,
        modifier = modifier,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.bodyMedium,
    )
}

@Composable
private fun FinalLevelBottom(
    modifier: Modifier,
    text: String,
    onClick: () -> Unit,
) {
    // Arrangement.End puts the single button at the end edge of the full-width row.
    Row(modifier = modifier, horizontalArrangement = Arrangement.End) {
        DetailsButton(modifier = Modifier, text = text, onClick = onClick)
    }
}

/**
 * Lays out two lines: the next-level label with a trailing icon, then the points-to-go text.
 */
@Composable
private fun DefaultHeadline(
    modifier: Modifier,
    nextLevelText: String,
    nextLevel: Int,
    pointsToGoText: String,
    pointsToGo: Int,
) {
    Column(modifier = modifier) {
        // IntrinsicSize.Min makes the row only as tall as the text, so the icon's fillMaxHeight
        // plus aspectRatio(1) gives a square icon matching that height, less its vertical padding.
        Row(modifier = Modifier.height(IntrinsicSize.Min), verticalAlignment = Alignment.CenterVertically) {
            // Shadows the parameter; for example, "Level" and 5 become "LEVEL 5".
            val nextLevelText =
                (nextLevelText + " " + nextLevel).uppercase(Locale.ROOT)

            Text(
                text = nextLevelText,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodyMedium,
            )

            // A null contentDescription and hideFromAccessibility leave only the text for screen
            // readers.
            Icon(
                painter = painterResource(R.drawable.ic_next_level),
                contentDescription = null,
                modifier =
                    Modifier
                        .semantics { hideFromAccessibility() }
                        .padding(start = SpacingTokens.spaceS)
                        .padding(vertical = SpacingTokens.spaceXxs)
                        .fillMaxHeight()
                        .aspectRatio(1.0f),
            )
        }
        // replace swaps every literal {0}, so "{0} points to go" with 120 becomes "120 POINTS TO
        // GO"; text without {0} only changes case.
        val goalTextString =
            pointsToGoText.replace("{0}", pointsToGo.toString()).uppercase(Locale.ROOT)
        Text(
            text = goalTextString,
            modifier = Modifier.padding(top = SpacingTokens.spaceXs),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

@Composable
private fun DetailsButton(
    modifier: Modifier,
    text: String,
    onClick: () -> Unit,
) {
    val colors =
        ButtonDefaults.buttonColors(
            containerColor = ColorPalette.buttonBackground,
            contentColor = ColorPalette.black,
        )

    // A defaultMinSize of 1.dp replaces the Material button's larger default minimum, so the
    // button is only as big as its text plus the small content padding.
    Button(
        onClick = onClick,
        modifier = modifier.defaultMinSize(minWidth = 1.dp, minHeight = 1.dp),
        shape = RoundedCornerShape(10.dp),
        colors = colors,
        contentPadding = PaddingValues(horizontal = SpacingTokens.spaceS, vertical = SpacingTokens.spaceXs),
    ) {
        Text(
            text = text,
            color = ColorPalette.black,
            fontSize = FontSizes.button,
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.labelLarge,
        )
    }
}

@Composable
private fun DefaultBottom(
    modifier: Modifier,
    pointsText: String,
    points: Int,
    pointsPendingText: String,
    pointsPending: Int,
    detailsText: String,
    onDetailsClick: () -> Unit,
    shouldBlurBackground: MutableState<Boolean>,
) {
    // The blur covers this whole block, the details button included.
    val modifierWithBlur =
        if (shouldBlurBackground.value && Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            Modifier.blurCompat(30.dp)
        } else {
            Modifier
        }

    Column(modifier = modifier.then(modifierWithBlur)) {
        // The intrinsic height lets the right column fill the height of the two text lines, so the
        // button can align to the top.
        Row(modifier = Modifier.height(IntrinsicSize.Min), horizontalArrangement = Arrangement.SpaceBetween) {
            // weight(1) gives the texts all the width the button column does not take, so long
            // texts wrap rather than push the button out.
            Column(modifier = Modifier.weight(1.0f)) {
                // Unlike the headline, these strings keep their case after {0} is replaced with
                // the count.
                val pointsTextString = pointsText.replace("{0}", points.toString())
                Text(
                    text = pointsTextString,
                    color = ColorPalette.gray,
                    fontWeight = FontWeight.Normal,
                    style = MaterialTheme.typography.bodyMedium,
                )

                val pointsPendingTextString = pointsPendingText.replace("{0}", pointsPending.toString())
                Text(
                    text = pointsPendingTextString,
                    modifier = Modifier.padding(top = SpacingTokens.spaceXs),
                    color = ColorPalette.gray,
                    fontWeight = FontWeight.Normal,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            Column(
                modifier = Modifier.fillMaxHeight().padding(start = SpacingTokens.spaceL),
                verticalArrangement = Arrangement.Top,
            ) {
                // The 4.dp top padding sets the button slightly below the top of the text column.
                DetailsButton(
                    modifier = Modifier.padding(top = 4.dp),
                    text = detailsText,
                    onClick = onDetailsClick,
                )
            }
        }
    }
}

/**
 * Draws two bars of the same size in one Box; the second is declared later, so it is placed above
 * the first.
 */
@Composable
private fun LevelProgressIndicator(
    modifier: Modifier,
    progress: Float,
    progress2: Float,
    shouldBlurBackground: MutableState<Boolean>,
) {
    val modifierWithBlur =
        if (shouldBlurBackground.value && Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            Modifier.blurCompat(30.dp)
        } else {
            Modifier
        }

    Box(modifier = modifier.then(modifierWithBlur), contentAlignment = Alignment.CenterStart) {
        // Tiled drawable used as the brush of the earned-points bar
        val patternImage = ImageBitmap.imageResource(R.drawable.progress_pattern)
        // Keyed on the bitmap, so the shader brush is built once per bitmap instance instead of on
        // every recomposition; TileMode.Repeated on both axes tiles the pattern across the bar.
        val patternBrush =
            remember(patternImage) {
                ShaderBrush(ImageShader(patternImage, TileMode.Repeated, TileMode.Repeated))
            }
        // The gradient runs through these colors in list order from start to end.
        val pendingColors = listOf(ColorPalette.slate, ColorPalette.yellow, ColorPalette.white)

        // The lower bar is filled to progress, which is pending plus earned points, or 0 on the
        // final level.
        CustomLinearProgressIndicator(
            modifier = Modifier.fillMaxWidth().height(8.dp),
            progress = progress,
            brush = patternBrush,
            backgroundColor = ColorPalette.olive,
            color = ColorPalette.progressFill,
        )
        // The upper bar is filled to progress2, which is earned points only, or 1 on the final
        // level.
        CustomLinearProgressIndicator(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(8.dp),
            progress = progress2,
            brush = Brush.horizontalGradient(pendingColors),
            backgroundColor = ColorPalette.pearl,
            color = ColorPalette.white,
        )
    }
}
