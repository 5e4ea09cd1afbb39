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
import app.ui.skeleton.skeleton
import app.ui.theme2.HugoTypography
import app.ui.theme2.typography
import be.TokenDefaults
import com.brisadex.brisadex.loyalty.R

@Composable
fun TalreTorSkeleton(modifier: Modifier) {
    Column(
        modifier = modifier
    ) {

        // Placeholders follow TalreTorSection's layout: a title, then the tabs, then the
        // description.
        skeleton(
            modifier = Modifier.fillMaxWidth(),
            tint = HugoTypography.title.l()
        )

        Spacer(modifier = Modifier.height(TokenDefaults.defaultSpacing()))

        // A static image takes the place of the tab row while loading.
        Image(
            painter = painterResource(id = R.drawable.y),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.c()
        )

        Spacer(modifier = Modifier.height(TokenDefaults.defaultSpacing()))

        skeleton(
            modifier = Modifier.fillMaxWidth(),
            tint = typography.body.l()
        )

        // Line spacing, not default spacing, makes the two bars read as lines of one paragraph.
        Spacer(modifier = Modifier.height(TokenDefaults.lineSpacing()))

        // A 40% width bar mimics a shorter last line of text.
        skeleton(
            modifier = Modifier.fillMaxWidth(0.4F),
            tint = typography.body.l()
        )

    }
}
