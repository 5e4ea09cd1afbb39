package skeletons

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import be.ButtonTokens

/**
 * Composable que representa un esqueleto de botón.
 */
@Composable
fun ButtonSkeleton(modifier: Modifier) = RectangleSkeleton(modifier.height(ButtonTokens.minHeight))
