package com.dravirix.moa.shared.features.explorefeed.api.explorefeed

/**
 * Represents the navigation context for fetching the explore feed.
 * Ensures type-safe context selection with mutually exclusive filters.
 *
 * Each context is type-safe: AppCity requires cityId, AppCategory requires category/subcategory.
 */
sealed interface ExploreFeedContext {
    /**
     * Value sent to the API, fixed per subtype. Every subtype's value must round-trip through
     * from.
     */
    val contextString: String
    /**
     * Holds at most one of category or subcategory, so categoryId and subcategoryId are never both
     * non-null.
     */
    val filter: CategoryFilter?
    val cityId: String?

    /**
     * Category filter for category-specific feeds.
     */
    val categoryId: String?
        get() = (filter as? CategoryFilter.Category)?.categoryId

    /**
     * Subcategory filter for subcategory-specific feeds.
     */
    val subcategoryId: String?
        get() = (filter as? CategoryFilter.Subcategory)?.subcategoryId

    /**
     * App feed context - main feed or feed with optional category or subcategory filter.
     *
     * @property filter Optional filter for category or subcategory selection
     * @property cityId Optional city ID for location-based filtering
     */
    data class AppFeed(
        override val filter: CategoryFilter? = null,
        override val cityId: String? = null,
    ) : ExploreFeedContext {
        override val contextString = CONTEXT_APP_FEED
    }

    /**
     * City context for destinations feed.
     *
     * @property cityId Required city ID
     * @property filter Optional filter for category or subcategory selection
     */
    data class AppCity(
        override val cityId: String,
        override val filter: CategoryFilter? = null,
    ) : ExploreFeedContext {
        override val contextString = CONTEXT_APP_CITY
    }

    /**
     * Category context for category or subcategory feeds.
     *
     * @property filter Required filter for category or subcategory selection
     * @property cityId Optional city ID for location-based filtering
     */
    data class AppCategory(
        override val filter: CategoryFilter,
        override val cityId: String? = null,
    ) : ExploreFeedContext {
        override val contextString = CONTEXT_APP_CATEGORY
    }

    /**
     * The constants are case-sensitive: from matches them exactly, so "App_Feed" yields null.
     */
    companion object {
        // Context string values for API communication
        const val CONTEXT_APP_FEED = "app_feed"
        const val CONTEXT_APP_CITY = "app_city"
        const val CONTEXT_APP_CATEGORY = "app_category"

        /**
         * Creates an ExploreFeedContext from string context and optional filter parameters.
         *
         * @param contextString The context string (app_feed, app_city, or app_category) - case-sensitive
         * @param filter Optional category/subcategory filter for app_category or app_feed
         * @param cityId Optional city ID for app_city or location-filtered app_feed
         * @return Type-safe ExploreFeedContext or null if required parameters are missing
         */
        fun from(
            contextString: String,
            filter: CategoryFilter? = null,
            cityId: String? = null,
        ): ExploreFeedContext? = when (contextString) {
            // Always succeeds. Both optional parameters pass through unchanged, even when both are
            // null.
            CONTEXT_APP_FEED -> AppFeed(
                filter = filter,
                cityId = cityId,
            )
            // A missing cityId gives null here. It never falls back to AppFeed, so callers must
            // handle the null.
            CONTEXT_APP_CITY -> if (cityId != null) {
                AppCity(
                    cityId = cityId,
                    filter = filter,
                )
            } else {
                null // AppCity requires cityId
            }
            // Either filter kind satisfies this. The cityId is optional and kept as given.
            CONTEXT_APP_CATEGORY -> if (filter != null) {
                AppCategory(
                    filter = filter,
                    cityId = cityId,
                )
            } else {
                null // AppCategory requires at least one filter
            }
            else -> null
        }
    }
}
