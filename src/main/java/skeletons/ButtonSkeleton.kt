package skeletons

import androidx.compose.foundation.layout.C_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import tokens.PaddingTokens

/**
 * Composable que representa un esqueleto de botón.
 */
@Composable
fun ButtonSkeleton(modifier: Modifier) = RectangleSkeleton(C_2.i(modifier, PaddingTokens.buttonHeight))
