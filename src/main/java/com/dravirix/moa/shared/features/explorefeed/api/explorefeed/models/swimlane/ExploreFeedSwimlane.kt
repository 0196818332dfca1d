package com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimlane

/** A swim lane of the explore feed: its items are paged from [url]. */
data class ExploreFeedSwimlane(val id: String, val title: String, val subtitle: String?, val url: String)
