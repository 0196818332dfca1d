/*
 * Shows a paged list of experience cards for one swim lane inside a pull-to-refresh scaffold, and
 * switches between loading skeletons, an error view with retry, and the card list.
 * ListingPageScreenRoot collects the view model's UI state and paging items. It turns the paging
 * refresh load state into loading, error or data states on the view model, and retries loading
 * once the connection comes back. ListingPageScreenContent tracks the screen view once and reports
 * each card that becomes at least half visible. It flushes pending view events on pause, dispose,
 * hiding, back navigation and item clicks, and the root also flushes them on refresh. The previews
 * render each state with fixed sample data.
 */
package com.dravirix.moa.android.features.explorefeed.ui.screens.listingpage

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onFirstVisible
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.connect.l10n.asTranslatable
import com.dravirix.moa.android.core.ui.composables.cards.EDSAppListingCardXS
import com.dravirix.moa.android.core.ui.composables.cards.EDSAppListingCardXSSkeleton
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.l10n.rememberLocalizedTextRes
import com.dravirix.moa.android.core.ui.testing.ScreenshotTest
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.tokens.color.localColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.localDimens
import com.dravirix.moa.android.core.ui.theme.typography.localTextStyles
import com.dravirix.moa.android.core.ui.windowsize.rememberDeviceType
import com.dravirix.moa.android.features.explorefeed.ui.toCardData
import com.dravirix.moa.android.features.explorefeed.ui.composables.error.ExploreFeedError
import com.dravirix.moa.android.features.explorefeed.ui.composables.wrappers.ListingPageScaffold
import com.dravirix.moa.android.features.explorefeed.ui.models.ExploreFeedExperienceItemUiModel
import com.dravirix.moa.android.features.explorefeed.ui.preview.ExploreFeedPreviewDataProvider
import com.dravirix.moa.android.features.explorefeed.ui.screens.ExploreFeedSharedViewModel
import com.dravirix.moa.android.features.explorefeed.util.swimgroupPadding
import com.dravirix.moa.core.api.error.CommonErrorMessage
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExperienceFeedMetadata
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.ExploreFeedSwimGroup
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.ExploreFeedSwimGroupLayout
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.ExploreFeedSwimGroupLayoutType
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimlane.ExploreFeedSwimlane
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flowOf
import org.koin.compose.viewmodel.koinViewModel
import java.util.UUID

/**
 * Used both as the test tag and as the list's content description, so tests can find the list by
 * either.
 */
private const val LISTING_PAGE_CONTENT_TEST_TAG = "LISTING_PAGE_SCREEN_CONTENT"
private const val TEXT_SINGLE_LINE = 1
private const val TEXT_MULTI_LINE = 2
/**
 * Number of placeholder cards drawn while the first page loads. It is fixed, whatever the page
 * size.
 */
private const val LOADING_SKELETON_COUNT = 15
/**
 * Share of a card's area that must be on screen before it counts as seen. 0.5 means half the card.
 */
private const val MIN_FRACTION_VISIBLE = 0.5f

/**
 * Connects the view model, the paging items and the shared visibility flow to the scaffold. It
 * also owns the list scroll state, so the scroll-to-top button and the content list share one
 * position.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ListingPageScreenRoot(
    viewModel: ListingPageViewModel = koinViewModel(),
    onNavigateBack: () -> Unit,
    onBookmarkClick: () -> Unit = {},
    swimGroup: ExploreFeedSwimGroup,
    swimLane: ExploreFeedSwimlane,
    experienceFeedMetadata: ExperienceFeedMetadata?,
    exploreFeedSharedViewModel: ExploreFeedSharedViewModel,
) {
    // One horizontal padding, chosen by device type, is shared by the content list and the loading
    // list so both line up.
    val padding: Dp = swimgroupPadding(rememberDeviceType())

    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val items = viewModel.pagingDataFlow.collectAsLazyPagingItems()
    val listState = rememberLazyListState()
    val pullToRefreshState: PullToRefreshState = rememberPullToRefreshState()
    // Kept as a State and read with .value when passed to the content, so a change in visibility
    // recomposes the content and restarts its flush effect.
    val isListingPageVisible = exploreFeedSharedViewModel.isListingPageVisible().collectAsState()
    // derivedStateOf makes readers recompose only when the boolean flips. Scrolling from index 3
    // to 4 keeps it true and causes no recomposition; reaching index 0 turns it false.
    val showScrollToTop by remember {
        derivedStateOf {
            listState.firstVisibleItemIndex > 0
        }
    }

    // Retry loading and reload images when the connection is restored
    var prevHasInternet by remember { mutableStateOf(uiState.hasInternetConnection) }
    // Passed down to every card; incrementing it is how images are asked to reload after
    // reconnecting.
    var imageReloadKey by remember { mutableIntStateOf(0) }
    // The effect restarts on every change of the connection flag. prevHasInternet starts at the
    // first value, so the first run never retries. Only an offline-to-online change (prev false,
    // now true) triggers the retry; going online-to-offline only records the new value.
    LaunchedEffect(uiState.hasInternetConnection) {
        if (!prevHasInternet && uiState.hasInternetConnection) {
            delay(600)
            items.retry()
            imageReloadKey++
        }
        prevHasInternet = uiState.hasInternetConnection
    }

    // Reruns whenever any part of the combined load state changes, including append and prepend.
    // Only the refresh part decides the screen state.
    LaunchedEffect(items.loadState) {
        val isRefreshLoading = items.loadState.refresh is LoadState.Loading
        // Cold start means a refresh is loading with no items yet; the loading skeleton covers
        // that case, so the pull indicator stays hidden. With 0 items, setRefreshing(false); with
        // 20 items and a refresh loading, setRefreshing(true).
        val isColdStart = isRefreshLoading && items.itemCount == 0
        viewModel.setRefreshing(isRefreshLoading && !isColdStart)

        when (val refreshState = items.loadState.refresh) {
            is LoadState.Loading -> {
                // Pending view events are sent before the list is swapped for the loading state.
                viewModel.flushViewEvents()
                viewModel.setUiStateLoading()
            }
            is LoadState.Error -> viewModel.setUiStateError(refreshState.error.toString().asTranslatable())
            is LoadState.NotLoading -> {
                // A refresh that finishes with zero items is treated as an error with the generic
                // unknown message. An empty lane therefore shows the error view with retry, not an
                // empty list.
                if (items.itemCount > 0) {
                    viewModel.setUiStateData()
                } else {
                    viewModel.setUiStateError(CommonErrorMessage.UNKNOWN.asTranslatable())
                }
            }
        }
    }

    // The first three arguments are positional: the current page state, the back handler and the
    // scroll-to-top visibility.
    ListingPageScaffold(
        uiState.listingPageUiState,
        {
            // Pending view events are flushed before leaving, so they are sent before navigation
            // happens.
            viewModel.flushViewEvents()
            onNavigateBack()
        },
        showScrollToTop,
        hasInternetConnection = uiState.hasInternetConnection,
        onScrollToTop = { listState.animateScrollToItem(0) },
    ) { contentPadding ->
        PullToRefreshBox(
            isRefreshing = uiState.isRefreshing,
            onRefresh = {
                if (uiState.hasInternetConnection) {
                    // A pull while offline does nothing. When online, pending view events are sent
                    // and the view model's pending items are cleared before paging reloads from
                    // the start.
                    viewModel.flushViewEvents()
                    viewModel.clearPendingItemsForFlush()
                    items.refresh()
                }
            },
            state = pullToRefreshState,
            indicator = {
                if (uiState.hasInternetConnection) {
                    // Drawn only when online, and pushed down by the scaffold's top inset so it is
                    // not hidden under it.
                    PullToRefreshDefaults.Indicator(
                        modifier = Modifier
                            .align(Alignment.TopCenter)
                            .padding(top = contentPadding.calculateTopPadding()),
                        state = pullToRefreshState,
                        isRefreshing = uiState.isRefreshing,
                        containerColor = localColors.current.container.background.secondary,
                        color = localColors.current.content.primary,
                    )
                }
            },
        ) {
            // The error view's retry calls items.refresh() directly. Unlike pull-to-refresh, it
            // does not flush events or clear pending items, and it does not check the connection.
            when (val state = uiState.listingPageUiState) {
                is ListingPageUiState.Data -> ListingPageScreenContent(
                    viewModel = viewModel,
                    swimGroup = swimGroup,
                    swimLane = swimLane,
                    listState = listState,
                    state = state,
                    items = items,
                    onBookmarkClick = onBookmarkClick,
                    innerPadding = contentPadding,
                    imageReloadKey = imageReloadKey,
                    hasTrackedScreenView = uiState.hasTrackedScreenView,
                    isListingPageVisible = isListingPageVisible.value,
                    experienceFeedMetadata = experienceFeedMetadata,
                    horizontalPadding = padding,
                )
                is ListingPageUiState.Error -> ListingPageScreenError(state, contentPadding) { items.refresh() }
                is ListingPageUiState.Loading -> ListingPageScreenLoading(state, contentPadding, padding)
            }
        }
    }
}

/**
 * Renders the header and the paged cards, and forwards seen, click and bookmark events with their
 * lane, group and position to the view model.
 */
@Composable
fun ListingPageScreenContent(
    viewModel: ListingPageViewModel,
    swimGroup: ExploreFeedSwimGroup,
    swimLane: ExploreFeedSwimlane,
    listState: LazyListState,
    state: ListingPageUiState.Data,
    items: LazyPagingItems<ExploreFeedExperienceItemUiModel>,
    onBookmarkClick: () -> Unit = {},
    innerPadding: PaddingValues,
    imageReloadKey: Int,
    hasTrackedScreenView: Boolean,
    isListingPageVisible: Boolean,
    experienceFeedMetadata: ExperienceFeedMetadata?,
    horizontalPadding: Dp,
) {
    val openDetailsMessage = rememberLocalizedTextRes(TextRes.ExploreFeed.OPEN_DETAILS)
    // Runs each time the content enters composition, for example again after a refresh passes
    // through Loading. The hasTrackedScreenView flag kept in the view model's state stops a second
    // screen-view event.
    LaunchedEffect(Unit) {
        if (!hasTrackedScreenView) {
            viewModel.trackScreenView()
            viewModel.setHasTrackedScreenView()
        }
    }
    // Flushes when the lifecycle pauses or when this content leaves composition. Keyed on the view
    // model, so it is set up again only if the view model instance changes.
    LifecycleResumeEffect(viewModel) {
        onPauseOrDispose {
            viewModel.flushViewEvents()
        }
    }
    // Flush pending view events once the listing page is no longer visible.
    LaunchedEffect(isListingPageVisible) {
        if (!isListingPageVisible) viewModel.flushViewEvents()
    }
    // Uses the shared listState, which is why the scaffold's scroll-to-top can animate this list.
    LazyColumn(
        modifier = Modifier
            .testTag(LISTING_PAGE_CONTENT_TEST_TAG)
            .semantics(mergeDescendants = false) {
                contentDescription = LISTING_PAGE_CONTENT_TEST_TAG
            }
            .fillMaxWidth()
            .padding(top = innerPadding.calculateTopPadding())
            .padding(horizontal = horizontalPadding),
        state = listState,
        contentPadding = PaddingValues(bottom = localDimens.current.container.gap.xs),
        verticalArrangement = Arrangement.spacedBy(localDimens.current.container.gap.xs, Alignment.Top),
    ) {
        // The header is the first lazy item, so it scrolls with the cards and card indices in the
        // next block start at 0.
        item {
            Column(
                verticalArrangement = Arrangement.spacedBy(localDimens.current.container.padding.xxs, Alignment.Top),
            ) {
                state.title.run {
                    EDSAppText(
                        template = localTextStyles.current.title.emphasize.medium,
                        text = this,
                        maxLines = TEXT_MULTI_LINE,
                        color = localColors.current.content.primary,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }

                // An empty subtitle is skipped completely, so spacedBy adds no gap below the
                // title.
                if (state.subtitle.isNotEmpty()) {
                    state.subtitle.run {
                        EDSAppText(
                            template = localTextStyles.current.subtitle.default.medium,
                            text = this,
                            maxLines = TEXT_SINGLE_LINE,
                            color = localColors.current.content.secondary,
                        )
                    }
                }
            }
        }

        // Reading items[index] tells paging which index is shown, which drives loading of further
        // pages. Null placeholders, and items whose toCardData returns null, draw nothing in their
        // slot.
        items(count = items.itemCount) { index ->
            items[index]?.let { eventItem ->
                val cardData = eventItem.toCardData() ?: return@items

                // Arguments are the 1-based position, the total count and the localized events
                // word. The first of 20 items gives 1 and 20.
                val itemPositionText = rememberLocalizedTextRes(
                    TextRes.ExploreFeed.ITEM_POSITION,
                    index + 1,
                    items.itemCount,
                    rememberLocalizedTextRes(TextRes.ExploreFeed.EVENTS),
                )

                EDSAppListingCardXS(
                    modifier = Modifier
                        .onFirstVisible(minFractionVisible = MIN_FRACTION_VISIBLE) {
                            // Called the first time at least half of the card is on screen. The
                            // view model receives the item with its lane, group and 0-based index.
                            viewModel.registerItemSeen(
                                item = eventItem,
                                swimLane = swimLane,
                                swimGroup = swimGroup,
                                index = index,
                            )
                        }
                        .semantics(mergeDescendants = true) {
                            // Merging descendants makes the whole card one accessibility node,
                            // announced with the position text.
                            contentDescription = itemPositionText
                            // The accessibility click action replaces the card's own in the merged
                            // node, so it does what onItemClick below does: flushes events, records
                            // the click and opens the details, then returns true as handled.
                            onClick(label = openDetailsMessage) {
                                viewModel.flushViewEvents()
                                viewModel.trackClickEvent(
                                    item = eventItem,
                                    position = index,
                                    swimGroup = swimGroup,
                                    swimLane = swimLane,
                                    experienceFeedMetadata = experienceFeedMetadata,
                                )
                                viewModel.handleSwimLaneItemClick(item = eventItem)
                                true
                            }
                        },
                    title = cardData.title,
                    subtitle = cardData.subtitle,
                    eventSeries = cardData.eventSeries,
                    numEvents = cardData.numEvents,
                    venue = cardData.venue,
                    city = cardData.city,
                    dateStart = cardData.dateStart,
                    dateEnd = cardData.dateEnd,
                    timeZone = cardData.timeZone,
                    rating = cardData.rating.toString(),
                    numRatings = cardData.numRatings,
                    imageUrl = cardData.imageUrl,
                    isBookmarked = false,
                    onBookmarkClick = {
                        viewModel.trackAddToBookmark(
                            itemId = eventItem.id,
                            itemName = cardData.title,
                            swimLaneName = swimLane.title,
                        )
                        onBookmarkClick()
                    },
                    onItemClick = {
                        viewModel.flushViewEvents()
                        viewModel.trackClickEvent(
                            item = eventItem,
                            position = index,
                            swimGroup = swimGroup,
                            swimLane = swimLane,
                            experienceFeedMetadata = experienceFeedMetadata,
                        )
                        viewModel.handleSwimLaneItemClick(item = eventItem)
                    },
                    imageReloadKey = imageReloadKey,
                )
            }
        }
        // An extra footer row is added while the next page loads. A failed append also shows a
        // skeleton row here, with no retry control in the list.
        when (items.loadState.append) {
            is LoadState.Loading, is LoadState.Error -> {
                item { EDSAppListingCardXSSkeleton() }
            }
            else -> Unit
        }
    }
}

/**
 * Shows the same header as the other states, followed by the shared error block whose click
 * triggers onRetry. The side padding comes from a page token, not the device-based padding.
 */
@Composable
fun ListingPageScreenError(
    state: ListingPageUiState.Error,
    innerPadding: PaddingValues,
    onRetry: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(localColors.current.page.background.primary)
            .padding(top = innerPadding.calculateTopPadding()),
    ) {
        Column(
            modifier = Modifier.padding(horizontal = localDimens.current.page.padding.xxs),
            verticalArrangement = Arrangement.spacedBy(localDimens.current.container.padding.xxs, Alignment.Top),
        ) {
            state.title.run {
                EDSAppText(
                    template = localTextStyles.current.title.emphasize.medium,
                    text = this,
                    maxLines = TEXT_MULTI_LINE,
                    color = localColors.current.content.primary,
                    modifier = Modifier.fillMaxWidth(),
                )
            }

            if (state.subtitle.isNotEmpty()) {
                state.subtitle.run {
                    EDSAppText(
                        template = localTextStyles.current.subtitle.default.medium,
                        text = this,
                        maxLines = TEXT_SINGLE_LINE,
                        color = localColors.current.content.secondary,
                    )
                }
            }
        }

        ExploreFeedError(onClick = onRetry)
    }
}

/**
 * Shows the header plus a fixed number of skeleton cards. It uses its own list state, so scrolling
 * here does not move the shared list state used by the content.
 */
@Composable
fun ListingPageScreenLoading(
    state: ListingPageUiState.Loading,
    innerPadding: PaddingValues,
    horizontalPadding: Dp,
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = innerPadding.calculateTopPadding())
            .padding(horizontal = horizontalPadding),
        contentPadding = PaddingValues(bottom = localDimens.current.container.gap.xs),
        verticalArrangement = Arrangement.spacedBy(localDimens.current.container.gap.xs, Alignment.Top),
    ) {
        item {
            Column(
                verticalArrangement = Arrangement.spacedBy(localDimens.current.container.padding.xxs, Alignment.Top),
            ) {
                state.title.run {
                    EDSAppText(
                        template = localTextStyles.current.title.emphasize.medium,
                        text = this,
                        maxLines = TEXT_MULTI_LINE,
                        color = localColors.current.content.primary,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }

                if (state.subtitle.isNotEmpty()) {
                    state.subtitle.run {
                        EDSAppText(
                            template = localTextStyles.current.subtitle.default.medium,
                            text = this,
                            maxLines = TEXT_SINGLE_LINE,
                            color = localColors.current.content.secondary,
                        )
                    }
                }
            }
        }

        items(count = LOADING_SKELETON_COUNT) {
            EDSAppListingCardXSSkeleton()
        }
    }
}

/**
 * Horizontal padding comes from an empty PaddingValues, which gives 0.dp, so the skeletons span
 * the full width.
 */
@Composable
fun ListingPageScreenLoading_Preview_ScreenSizes() {
    EDSAppTheme {
        ListingPageScreenLoading(
            state = ListingPageUiState.Loading(
                title = "Your personal recommendations",
                subtitle = "Based on your preferences and purchases.",
            ),
            innerPadding = PaddingValues(),
            horizontalPadding = PaddingValues().calculateStartPadding(LayoutDirection.Ltr),
        )
    }
}

/**
 * Marked for screenshot testing; it renders the error state with a no-op retry.
 */
@ScreenshotTest
@Composable
fun ListingPageScreenError_Preview() {
    EDSAppTheme {
        ListingPageScreenError(
            state = ListingPageUiState.Error(
                title = "Something went wrong",
                subtitle = "Please try again later.",
            ),
            innerPadding = PaddingValues(),
            onRetry = {},
        )
    }
}

/**
 * Builds a fixed, single-page paging flow from dummy items. The view model is resolved through
 * koinViewModel, so rendering needs a Koin context.
 */
@Composable
fun ListingPageScreenRoot_Preview() {
    val items = flowOf(
        PagingData.from(
            ExploreFeedPreviewDataProvider.provideDummyItemsForCard(),
        ),
    ).collectAsLazyPagingItems()

    EDSAppTheme {
        ListingPageScreenContent(
            viewModel = koinViewModel(),
            swimGroup = ExploreFeedSwimGroup(
                id = UUID.randomUUID().toString(),
                name = null,
                layout = ExploreFeedSwimGroupLayout(
                    name = ExploreFeedSwimGroupLayoutType.GRADIENT_DARKBLUE,
                    items = null,
                ),
                startingItem = 0,
                associatedSwimLanes = listOf(),
                description = null,
            ),
            swimLane = ExploreFeedPreviewDataProvider.provideDummySwimLane(),
            listState = LazyListState(),
            state = ListingPageUiState.Data(
                title = "Your personal recommendations",
                subtitle = "Based on your preferences and purchases.",
            ),
            items = items,
            onBookmarkClick = {},
            innerPadding = PaddingValues(),
            imageReloadKey = 0,
            hasTrackedScreenView = false,
            isListingPageVisible = true,
            experienceFeedMetadata = null,
            horizontalPadding = localDimens.current.page.padding.xxs,
        )
    }
}
