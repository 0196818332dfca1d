/*
 * Holds one flag in a StateFlow that starts false. The mutable flow stays private, and callers get
 * a read-only view.
 */
package com.dravirix.moa.android.features.explorefeed.ui.screens

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** State the explore feed shares with the screens it opens: whether its listing page is on screen. */
class ExploreFeedSharedViewModel : ViewModel() {
    private val listingPageVisible = MutableStateFlow(false)

    fun isListingPageVisible(): StateFlow<Boolean> = listingPageVisible

    /**
     * Setting the value the flow already holds emits nothing, because StateFlow compares values by
     * equality.
     */
    fun setListingPageVisible(visible: Boolean) {
        listingPageVisible.value = visible
    }
}
