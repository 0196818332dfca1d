/*
 * Backs the listing page. It reads the route from the saved state, pages the swim lane's items
 * through Paging, and keeps one screen state that the UI changes through small setters. A network
 * callback registered in init and removed in onCleared keeps the connectivity flag current. Item
 * views are deduplicated by id and queued until flushViewEvents. Every tracking call ends in
 * track, which only writes a debug log line.
 */
package com.dravirix.moa.android.features.explorefeed.ui.screens.listingpage

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.dravirix.moa.android.core.connect.l10n.Translatable
import com.dravirix.moa.android.core.connect.logger.AndroidKLogger
import com.dravirix.moa.android.features.explorefeed.ui.models.ExploreFeedExperienceItemUiModel
import com.dravirix.moa.shared.features.explorefeed.api.experience.ExperienceService
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExperienceFeedMetadata
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.ExploreFeedSwimGroup
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimlane.ExploreFeedSwimlane
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * The number of items per page. Paging's default initial load is three pages, so the first request
 * asks for 30.
 */
private const val PAGE_SIZE = 10

/**
 * The listing page of the swim lane named by the navigation route: its items page by page, the page's state,
 * connectivity, and the tracking of the screen view, seen items (sent in batches) and clicks, written to the log.
 */
class ListingPageViewModel(
    savedStateHandle: SavedStateHandle,
    experienceService: ExperienceService,
    private val context: Context,
) : ViewModel() {
    private val logger = AndroidKLogger(this)
    /**
     * Decoded from the navigation arguments, so the view model must be created for a
     * ListingPageRoute destination.
     */
    private val route = savedStateHandle.toRoute<ListingPageRoute>()
    private val connectivityManager = context.getSystemService(ConnectivityManager::class.java)!!
    /**
     * Ids queued since the last clear. add returning false is what keeps a second view of the same
     * item out of the queue.
     */
    private val seenItemIds = mutableSetOf<String>()
    /**
     * Entries waiting for the next flush, in the order they were first seen.
     */
    private val pendingSeenItems = mutableListOf<String>()

    /**
     * Starts in Loading with the route's title. Connectivity is a snapshot taken at creation,
     * which networkCallback keeps current afterwards.
     */
    private val _uiState = MutableStateFlow(
        ListingPageScreenState(
            listingPageUiState = ListingPageUiState.Loading(route.title, route.subtitle.orEmpty()),
            hasInternetConnection = connectivityManager.activeNetworkInfo?.isConnected == true,
        ),
    )
    val uiState: StateFlow<ListingPageScreenState> = _uiState

    /**
     * The factory creates a new paging source on every refresh or invalidation. cachedIn keeps the
     * loaded pages in the view model's scope, so a new collector, such as after a rotation, does
     * not reload them.
     */
    val pagingDataFlow: Flow<PagingData<ExploreFeedExperienceItemUiModel>> =
        Pager(PagingConfig(pageSize = PAGE_SIZE)) {
            ListingPagePagingSource(experienceService, route.swimlaneId, route.url)
        }.flow.cachedIn(viewModelScope)

    /**
     * Must stay above the init block. Initializers run from top to bottom, so an earlier init
     * would register a null callback.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = _uiState.update { it.copy(hasInternetConnection = true) }
        override fun onLost(network: Network) = _uiState.update { it.copy(hasInternetConnection = false) }
    }

    init {
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
    }

    /**
     * Unregisters the callback from init; otherwise the system keeps calling it while it still
     * holds this view model's state.
     */
    override fun onCleared() = connectivityManager.unregisterNetworkCallback(networkCallback)

    fun setRefreshing(isRefreshing: Boolean) = _uiState.update { it.copy(isRefreshing = isRefreshing) }

    fun setUiStateLoading() = setPage(ListingPageUiState.Loading(route.title, route.subtitle.orEmpty()))

    fun setUiStateData() = setPage(ListingPageUiState.Data(route.title, route.subtitle.orEmpty()))

    /** Shows the page's error view, which offers a retry; the view does not show the [error] itself. */
    fun setUiStateError(@Suppress("UNUSED_PARAMETER") error: Translatable) = setPage(ListingPageUiState.Error(route.title, route.subtitle.orEmpty()))

    /**
     * Replaces only the page state and keeps the connectivity and refresh flags.
     */
    private fun setPage(page: ListingPageUiState) = _uiState.update { it.copy(listingPageUiState = page) }

    /**
     * Sets a flag that stays true for this view model's lifetime; trackScreenView does not read
     * it.
     */
    fun setHasTrackedScreenView() = _uiState.update { it.copy(hasTrackedScreenView = true) }

    fun trackScreenView() = track("listing_page_view", "swimlane" to route.swimlaneId)

    /** Queues the item's first view; [flushViewEvents] sends the queue. */
    fun registerItemSeen(item: ExploreFeedExperienceItemUiModel, swimLane: ExploreFeedSwimlane, swimGroup: ExploreFeedSwimGroup, index: Int) {
        // For example, group g1, lane recommendations, item 3 at index 2 queues
        // "g1/recommendations/3@2". Only the index of the first sighting is kept.
        if (seenItemIds.add(item.id)) pendingSeenItems += "${swimGroup.id}/${swimLane.id}/${item.id}@$index"
    }

    fun flushViewEvents() {
        // Nothing is logged when no new item has been seen since the last flush.
        if (pendingSeenItems.isEmpty()) return
        // toList hands track a copy, so clearing the queue on the next line cannot empty what is
        // logged.
        track("items_view", "items" to pendingSeenItems.toList())
        pendingSeenItems.clear()
    }

    /** Forgets the queued and seen items, so that the reloaded list is tracked anew. */
    fun clearPendingItemsForFlush() {
        // Queued entries are dropped without being logged.
        pendingSeenItems.clear()
        seenItemIds.clear()
    }

    /**
     * recommendation is logged as null when there is no metadata.
     */
    fun trackClickEvent(
        item: ExploreFeedExperienceItemUiModel,
        position: Int,
        swimGroup: ExploreFeedSwimGroup,
        swimLane: ExploreFeedSwimlane,
        experienceFeedMetadata: ExperienceFeedMetadata?,
    ) = track(
        "item_click", "item" to item.id, "position" to position, "swimgroup" to swimGroup.id, "swimlane" to swimLane.id,
        "recommendation" to experienceFeedMetadata?.recommendationId,
    )

    fun trackAddToBookmark(itemId: String, itemName: String, swimLaneName: String) =
        track("add_to_bookmark", "item" to itemId, "name" to itemName, "swimlane" to swimLaneName)

    /** Opens the item's details through its link; a link that no app opens is logged. */
    fun handleSwimLaneItemClick(item: ExploreFeedExperienceItemUiModel) {
        // An item without a link is logged and the method returns; the elvis returns the Unit of
        // logger.d.
        val link = item.link ?: return logger.d { "Item ${item.id} has no link" }
        try {
            // NEW_TASK is needed because the context is the application's, not an activity's.
            // Uri.parse does not check the link, so a malformed link shows up only as no matching
            // activity.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            logger.d { "No app opens $link" }
        }
    }

    /**
     * The properties become a map, so a repeated key keeps its last value. Nothing goes beyond
     * this debug log line.
     */
    private fun track(event: String, vararg properties: Pair<String, Any?>) = logger.d { "track $event ${properties.toMap()}" }
}
