/*
 * Turns a list position into an overview row. invoke runs as a LazyItemScope extension inside a
 * lazy list's item content, reads the toggle at that position and hands it to
 * FeatureToggleOverviewRow.
 */
package de.dravirix.app.debugmenu.featuretoggle

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.dravirix.moa.core.api.featuretoggle.FeatureToggleInspection

/** Lazy list item content that renders the toggle at the given index as an overview row. */
class FeatureToggleOverviewValidItem(
    private val items: List<FeatureToggleInspection>,
    private val onToggleClick: (FeatureToggleInspection) -> Unit
) {
    @Composable
    fun LazyItemScope.invoke(index: Int) {
        val item = items[index]
        // The lambda is rebuilt only when the callback or item changes, keeping its identity
        // stable so unchanged rows skip recomposition.
        val onToggle = remember(onToggleClick, item) {
            { onToggleClick(item) }
        }
        // The row receives the toggle and the remembered handler; invoking the handler forwards
        // that same toggle to onToggleClick.
        FeatureToggleOverviewRow(
            item,
            onToggle
        )
    }
}
