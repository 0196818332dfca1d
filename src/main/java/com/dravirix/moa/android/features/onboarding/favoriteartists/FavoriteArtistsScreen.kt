/*
 * Shows the artist step's title and text and a single-line search field. Once something is typed,
 * it adds one tappable row with the trimmed query, and tapping it hands control back through
 * onSearchResultClick.
 */
package com.dravirix.moa.android.features.onboarding.favoriteartists

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.l10n.rememberLocalizedTextRes
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.features.onboarding.ui.OnboardingStepContent

/**
 * The favourite-artists step: a search for an artist by name, whose result (the name as entered; no artist
 * catalogue is in this code) is picked to finish the step.
 */
@Composable
fun FavoriteArtistsScreen(onSearchResultClick: () -> Unit, modifier: Modifier = Modifier) {
    // remember keeps the text across recompositions only; the text is lost when the activity is
    // recreated.
    var query by remember { mutableStateOf("") }
    OnboardingStepContent(
        title = rememberLocalizedTextRes(TextRes.Onboarding.ARTISTS_TITLE),
        text = rememberLocalizedTextRes(TextRes.Onboarding.ARTISTS_TEXT),
        modifier = modifier,
    ) {
        OutlinedTextField(
            value = query,
            onValueChange = { query = it },
            label = { EDSAppText(rememberLocalizedTextRes(TextRes.Onboarding.ARTISTS_SEARCH)) },
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
        // A blank query shows no row, so whitespace alone cannot finish the step.
        if (query.isNotBlank()) {
            // Shows the trimmed text, so "  jazz trio " appears as "jazz trio". The click passes
            // nothing back, so the caller does not learn which name was picked. The row is padded
            // vertically by container.padding.xs, which is 12.dp by default.
            EDSAppText(
                query.trim(),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onSearchResultClick)
                    .padding(vertical = LocalDimens.current.container.padding.xs),
            )
        }
    }
}
