/*
 * Binds one overview row of a lazy list to a FeatureToggleInspection taken by index from a fixed
 * list. It also narrows the shared click callback into a per-row callback that passes that exact
 * toggle back.
 */
package de.dravirix.app.debugmenu.featuretoggle

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.dravirix.moa.core.api.featuretoggle.FeatureToggleInspection

/** Lazy list item content that renders the toggle at the given index as an overview row. */
class FeatureToggleOverviewFlatItem(
    private val items: List<FeatureToggleInspection>,
    private val onToggleClick: (FeatureToggleInspection) -> Unit
) {
    @Composable
    fun LazyItemScope.invoke(index: Int) {
        // index must lie in 0 until items.size; otherwise the list access throws.
        val item = items[index]
        // Keyed on callback and item, the lambda keeps its identity across recompositions, so the
        // row can skip redrawing unchanged toggles.
        val onToggle = remember(onToggleClick, item) {
            { onToggleClick(item) }
        }
        FeatureToggleOverviewRow(
            item,
            onToggle
        )
    }
}
