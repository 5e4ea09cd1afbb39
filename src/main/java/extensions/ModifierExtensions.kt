package extensions

import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Blur is only applied on Android 12 and newer; older versions get the modifier unchanged.
@Composable
fun Modifier.blurCompat(radius: Dp = 15.dp): Modifier {
    // VERSION_CODES.S is API level 31. Below it the receiver is returned as is, which keeps
    // modifiers already chained on it.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        this.blur(radius = radius)
    } else {
        this
    }
}
