package dortaRo

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import be.TokenDefaults
import skeletons.HexagonSkeleton
import skeletons.LineSkeleton

/** A token card's texts while loading: the state line, then the header and two description lines. */
@Composable
private fun TokenCardTextsSkeleton() {
    LineSkeleton(modifier = Modifier.fillMaxWidth(0.4f))
    Spacer(modifier = Modifier.height(TokenDefaults.dividerSpacing))
    LineSkeleton(modifier = Modifier.fillMaxWidth(0.6f))
    Spacer(modifier = Modifier.height(TokenDefaults.verticalPadding))
    LineSkeleton(modifier = Modifier.fillMaxWidth(), lines = 2)
}

/** What the locked token card skeleton shows inside its container. */
object LockedTokenCardSkeletonLambdas {
    val content: @Composable () -> Unit = {
        Column(modifier = Modifier.padding(TokenDefaults.padding)) { TokenCardTextsSkeleton() }
    }
}

/** What the unlocked token card skeleton shows: the texts and the hexagon button below them. */
object UnlockedTokenCardSkeletonLambdas {
    val content: @Composable () -> Unit = {
        Column(modifier = Modifier.padding(TokenDefaults.padding), horizontalAlignment = Alignment.CenterHorizontally) {
            TokenCardTextsSkeleton()
            Spacer(modifier = Modifier.height(TokenDefaults.dividerSpacing))
            HexagonSkeleton(modifier = Modifier.size(48.dp))
        }
    }
}

/** One past token while loading: its hexagon and its name. */
object PastTokenSkeletonLambdas {
    val content: @Composable () -> Unit = {
        Column(modifier = Modifier.padding(TokenDefaults.padding), horizontalAlignment = Alignment.CenterHorizontally) {
            HexagonSkeleton(modifier = Modifier.size(48.dp))
            Spacer(modifier = Modifier.height(TokenDefaults.verticalPadding))
            LineSkeleton(modifier = Modifier.fillMaxWidth())
        }
    }
}

/** The past tokens card while loading: its title and one line of text. */
object PastTokensCardSkeletonLambdas {
    val content: @Composable () -> Unit = {
        Column(modifier = Modifier.padding(TokenDefaults.padding)) {
            LineSkeleton(modifier = Modifier.fillMaxWidth(0.4f))
            Spacer(modifier = Modifier.height(TokenDefaults.verticalPadding))
            LineSkeleton(modifier = Modifier.fillMaxWidth())
        }
    }
}
