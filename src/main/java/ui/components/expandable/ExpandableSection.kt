package ui.components.expandable

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.collapse
import androidx.compose.ui.semantics.expand
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import com.brisadex.brisadex.loyalty.R
import dimens.Spacing
import androidx.compose.material3.MaterialTheme

/**
 * An expandable section that displays a title and contains animated expandable content below.
 *
 * Features:
 * - Tap anywhere on the header to expand/collapse
 * - Expand/collapse icon on the right
 * - Smooth animations for both expand and collapse
 *
 * @param modifier Optional modifier, applied to the root Column and to the clickable header.
 * @param title The title text to display in the header
 * @param titleStyle The text style of the title
 * @param content The composable content to show when expanded
 */

@Composable
fun ExpandableSection(modifier: Modifier = Modifier,
                      title: String,
                      titleStyle: androidx.compose.ui.text.TextStyle,
                      content: @Composable () -> Unit) {
    // rememberSaveable keeps the expanded flag across recomposition and configuration changes, so
    // an open section stays open after rotation.
    var expanded = rememberSaveable { createExpandedState() }
    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        // Clickable header with expand/collapse icon and title
        ExpandableSectionTitle(
            modifier = modifier.clickable { expanded.toggleExpanded() }
                .buttonSemantics()
                .then(if (expanded.isExpanded) Modifier.expandedSemantics(expanded) else Modifier.collapsedSemantics(expanded)),
            expanded = expanded.isExpanded,
            title = title,
            titleStyle = titleStyle,
        )

        // Animated content
        AnimatedVisibility(
            visible = expanded.isExpanded,
            modifier = Modifier.fillMaxWidth().focusable(),
            content = { content() },
        )
    }
}

/**
 * Sections always start collapsed.
 */
private fun createExpandedState(): MutableState<Boolean> = mutableStateOf(false)

private val MutableState<Boolean>.isExpanded: Boolean
    get() = value

private fun MutableState<Boolean>.setExpanded(value: Boolean) {
    this.value = value
}

/**
 * Flips the flag from its current value, so each header tap alternates between expanded and
 * collapsed.
 */
private fun MutableState<Boolean>.toggleExpanded() {
    setExpanded(!isExpanded)
}

/**
 * The Button role makes accessibility services announce the header as something that can be
 * activated.
 */
private fun Modifier.buttonSemantics(): Modifier = this.semantics {
    role = Role.Button
}

/**
 * The expand action is attached only while collapsed and the collapse action only while expanded,
 * so screen readers offer exactly one of them.
 */
private fun Modifier.collapsedSemantics(state: MutableState<Boolean>): Modifier = this.semantics {
    expand("") { state.setExpanded(true); expandAction() }
}

// Only reports the action as handled; the caller sets the state.
private fun expandAction() = true

private fun Modifier.expandedSemantics(state: MutableState<Boolean>): Modifier = this.semantics {
    collapse("") { state.setExpanded(false); collapseAction() }
}

// Only reports the action as handled; the caller sets the state.
private fun collapseAction() = true

@Composable
fun ExpandableSectionTitle(modifier: Modifier = Modifier,
                           expanded: Boolean,
                           title: String,
                           titleStyle: androidx.compose.ui.text.TextStyle) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1 gives the title all width left after the icon, keeping the arrow at the right
        // edge and wrapping long titles.
        Text(
            text = title,
            style = titleStyle,
            modifier = Modifier.weight(1F),
        )

        // The icon has no description because the header's semantics already convey the state. It
        // is drawn unrotated when expanded and rotated 180 degrees when collapsed.
        Image(
            painter = painterResource(R.drawable.ic_expand_arrow),
            contentDescription = null,
            modifier = Modifier.padding(
                start = Spacing.iconGap,
            ).graphicsLayer(
                rotationZ = if (expanded) 0F else 180F
            ),
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary),
        )
    }
}
