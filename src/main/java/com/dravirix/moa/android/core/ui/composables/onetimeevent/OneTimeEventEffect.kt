/*
 * Runs a suspend handler once for each Invoked event a screen state carries. LaunchedEffect
 * restarts on every new event, and because Invoked compares by identity, each fresh instance
 * triggers the action even with the same callback.
 */
package com.dravirix.moa.android.core.ui.composables.onetimeevent

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

/** An event of a UI state that is handled once: [Invoked] until its handler calls [Invoked.onConsumed]. */
sealed interface OneTimeEvent {
    data object Consumed : OneTimeEvent
    class Invoked(val onConsumed: () -> Unit) : OneTimeEvent
}

/** Runs [action] once for each [OneTimeEvent.Invoked] that [event] becomes. */
@Composable
fun OneTimeEventEffect(event: OneTimeEvent, action: suspend (OneTimeEvent.Invoked) -> Unit) {
    LaunchedEffect(event) {
        if (event is OneTimeEvent.Invoked) action(event)
    }
}
