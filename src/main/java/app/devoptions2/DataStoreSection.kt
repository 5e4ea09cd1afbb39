/*
 * Shows a titled section holding one full-width button that triggers the caller's data store
 * reset; nothing is stored here, and the click is simply forwarded.
 */
package app.devoptions2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import buttons.LoyaltyWhiteButton
import com.brisadex.brisadex.loyalty.R
import be.TokenDefaults

@Composable
fun DataStoreSection(
    modifier: Modifier,
    resetDataStore: () -> Unit
) {
    // The caller's modifier applies to this Column only, and the button fills the column's width.
    Column(modifier = modifier) {
        Text(
            text = stringResource(R.string.loyalty_dev_datastore_title),
            modifier = Modifier.padding(bottom = TokenDefaults.spacing()),
            style = MaterialTheme.typography.titleMedium
        )
        // resetDataStore becomes the button's click handler as is, with no confirmation or
        // wrapping in this composable.
        LoyaltyWhiteButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.loyalty_dev_datastore_reset),
            onClick = resetDataStore
        )
    }
}
