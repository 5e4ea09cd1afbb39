/*
 * Supplies composable lambdas for the back-to-top button. One draws its icon image with a
 * localized content description. The other two each place a BackToTopButton in a centered column
 * with a no-op click handler, one on a black background and one on a white one.
 */
package buttons

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.brisadex.brisadex.loyalty.R
import app.ui.theme2.ColorPalette

/**
 * BackToTopButton passes this as its content, so changing the icon here changes every back-to-top
 * button.
 */
val iconLambda: @Composable () -> Unit = { IconPreview() }

val buttonLambda: @Composable () -> Unit = { ButtonPreview() }

val previewLambda: @Composable () -> Unit = { TextButtonPreview() }

@Composable
private fun IconPreview(){
    Image(
        painter = painterResource(R.drawable.ic_back_to_top),
        contentDescription = stringResource(R.string.back_to_top_content_description)
    )
}

@Composable
private fun ButtonPreview(){
    Column(
        modifier = Modifier
            .background(ColorPalette.black)
            .wrapContentSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ){
        BackToTopButton(onClick = ::emptyClick)
    }
}

@Composable
private fun TextButtonPreview(){
    Column(
        modifier = Modifier
            .background(ColorPalette.white)
            .wrapContentSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ){
        BackToTopButton(onClick = ::emptyClickAction)
    }
}

/**
 * A click handler with no effect, used only by the black-background preview layout.
 */
private fun emptyClick(){}

private fun emptyClickAction(){}
