/*
 * Draws a loading placeholder in the order of TalreTorSection's content: a title-height line, a
 * fixed tabs image, then two body-height lines standing in for the description. Line heights reuse
 * the font sizes of the real title and body styles, so the placeholder takes about the same height
 * as the loaded section.
 */
package app.talretor

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import skeletons.LineSkeleton
import app.ui.theme2.HugoTypography
import be.TokenDefaults
import com.brisadex.brisadex.loyalty.R

@Composable
fun TalreTorSkeleton(modifier: Modifier) {
    Column(
        modifier = modifier
    ) {

        // Placeholders follow TalreTorSection's layout: a title, then the tabs, then the
        // description.
        LineSkeleton(
            modifier = Modifier.fillMaxWidth(),
            height = HugoTypography.title.fontSize
        )

        Spacer(modifier = Modifier.height(TokenDefaults.defaultSpacing()))

        // The tabs placeholder is a drawable scaled to the full width. Its null contentDescription
        // keeps it out of accessibility output.
        Image(
            painter = painterResource(id = R.drawable.loyalty_tabs_skeleton),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )

        Spacer(modifier = Modifier.height(TokenDefaults.defaultSpacing()))

        LineSkeleton(
            modifier = Modifier.fillMaxWidth(),
            height = HugoTypography.typography.body.fontSize
        )

        // lineSpacing is used here instead of defaultSpacing, so the two body lines read as one
        // description.
        Spacer(modifier = Modifier.height(TokenDefaults.lineSpacing()))

        LineSkeleton(
            modifier = Modifier.fillMaxWidth(0.4F),
            height = HugoTypography.typography.body.fontSize
        )

    }
}
