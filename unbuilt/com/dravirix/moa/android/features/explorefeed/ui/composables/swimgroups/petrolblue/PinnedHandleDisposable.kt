/*
 * Wraps an optional pinned handle as a disposable effect result, so disposing the effect releases
 * the pin.
 */
package com.dravirix.moa.android.features.explorefeed.ui.composables.swimgroups.petrolblue

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.layout.PinnableContainer

class PinnedHandleDisposable(private val pinnedHandle: PinnableContainer.PinnedHandle?) : DisposableEffectResult {
    override fun dispose() {
        // With a null handle nothing was pinned, and dispose does nothing.
        pinnedHandle?.release()
    }
}
