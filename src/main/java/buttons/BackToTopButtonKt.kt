package buttons

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme2.ColorPalette

/**
 * A floating button used for scrolling back to the top of a list.
 *
 * @param modifier Button specific modifiers
 * @param onClick Defines what to do when pressed
 */
@Composable
fun BackToTopButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
){
    // Zero elevation keeps the button flat. wrapContentSize sizes it to the icon that iconLambda
    // supplies.
    FloatingActionButton(
        onClick = onClick,
        modifier = modifier.wrapContentSize(),
        containerColor = ColorPalette.backToTopButton,
        contentColor = ColorPalette.backToTopButton,
        elevation = FloatingActionButtonDefaults.elevation(0.dp)
    ) { iconLambda() }
}
