/*
 * Looks up the toggle at a lazy list position in its own list and shows it with
 * FeatureToggleOverviewRow. It wires the shared click callback so that a tap reports that exact
 * toggle.
 */
package de.dravirix.app.debugmenu.featuretoggle

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.dravirix.moa.core.api.featuretoggle.FeatureToggleInspection

/** Lazy list item content that renders the toggle at the given index as an overview row. */
class FeatureToggleOverviewMalformedItem(
    private val items: List<FeatureToggleInspection>,
    private val onToggleClick: (FeatureToggleInspection) -> Unit
) {
    @Composable
    fun LazyItemScope.invoke(index: Int) {
        // An index outside items throws, so the item count the lazy list is given must match
        // items.size.
        val item = items[index]
        // Remembering per item avoids a fresh lambda each recomposition, which would otherwise
        // force every row to recompose.
        val onToggle = remember(onToggleClick, item) {
            { onToggleClick(item) }
        }
        FeatureToggleOverviewRow(
            item,
            onToggle
        )
    }
}
