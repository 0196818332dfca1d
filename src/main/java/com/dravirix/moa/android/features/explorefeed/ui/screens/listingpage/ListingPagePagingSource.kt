package com.dravirix.moa.android.features.explorefeed.ui.screens.listingpage

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.dravirix.moa.android.core.connect.logger.AndroidKLogger
import com.dravirix.moa.android.features.explorefeed.ui.models.ExploreFeedExperienceItemUiModel
import com.dravirix.moa.android.features.explorefeed.ui.toUiModel
import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.shared.features.explorefeed.api.experience.ExperienceService

import kotlin.math.max

class ListingPagePagingSource
    (
    private val experienceService: ExperienceService,
    private val swimlaneId: String,
    private val url: String,
) : PagingSource<Int, ExploreFeedExperienceItemUiModel>() {
    private val logger = AndroidKLogger(this)

    /**
     * Loads a page of data for the paging source.
     *
     * This method is called by the Paging library whenever new data needs to be loaded,
     * such as during the initial load or when the user scrolls near the end of the currently
     * loaded data. It handles the logic for fetching data from the provided `ExperienceService`
     * and converting it into a `LoadResult` that the Paging library can interpret.
     *
     * @param params Parameters for the load operation, including the key (offset in this case)
     * and the desired number of items to load.
     * @return A `LoadResult` indicating either a successful page load or an error.
     * On success, it contains the list of UI models and keys for previous/next pages.
     * On error, it contains the exception that occurred.
     */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ExploreFeedExperienceItemUiModel> {
        // A missing key means the first load. A negative key is clamped to 0, so the service never
        // receives a negative offset.
        val offset =
            max(
                0,
                params.key ?: 0
            )
        // Paging may ask for more than the page size on the initial load, so the limit can change
        // from call to call.
        val limit = params.loadSize

        return try {
            val result =
                experienceService.getItemFeed(
                    swimlaneId,
                    url,
                    offset,
                    limit
                )
            when (result) {
                is ServiceResult.Success -> {
                    val experienceFeed = result.resultObject
                    // Items whose mapping returns null are dropped, so a page can hold fewer than
                    // limit items, or none, while the service still has further pages.
                    val items = experienceFeed.items.mapNotNull { it.toUiModel() }
                    // Requiring the next offset to be greater than the current one stops paging
                    // from requesting the same or an earlier page forever.
                    val nextKey = experienceFeed.nextOffset

                    // Determine the nextKey: If the nextOffset from the service is greater than the current offset
                    // and the service's page is not empty, use the nextOffset.
                    // Otherwise, set nextKey to null to indicate no more pages.
                    val validNextKey = if (experienceFeed.items.isNotEmpty() && nextKey != null && nextKey > offset) nextKey else null

                    val previousKey = if (offset != 0) {
                        // The previous page starts one limit back and is clamped at 0. For
                        // example, offset 20 with limit 30 gives 0.
                        max(0, offset - limit)
                    } else {
                        null
                    }

                    logger.d {
                        "Loaded page: offset=$offset, loadSize=$limit, itemsLoaded=${items.size}, nextKey=$validNextKey"
                    }
                    LoadResult.Page(
                        data = items,
                        prevKey = previousKey,
                        nextKey = validNextKey
                    )
                }

                is ServiceResult.Error -> {
                    // Service failures become Paging load errors, the same as thrown exceptions
                    // below.
                    LoadResult.Error(result.sdkException)
                }
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /**
     * Refreshes the data for the paging source.
     *
     * This method is called by the Paging library when a new instance of [androidx.paging.PagingData]
     * needs to be created, typically due to invalidation of the previous one. For this
     * implementation, we always want to start loading from the beginning, so we return 0
     * as the refresh key.
     *
     * @param state The current paging state, containing information about loaded pages,
     * anchor position, and recent access. Not used in this implementation.
     * @return The key (offset in this case) to be used for the initial load of the new
     * `PagingSource`. Returns 0 to always start from the beginning.
     */
    override fun getRefreshKey(state: PagingState<Int, ExploreFeedExperienceItemUiModel>): Int? = 0
}
