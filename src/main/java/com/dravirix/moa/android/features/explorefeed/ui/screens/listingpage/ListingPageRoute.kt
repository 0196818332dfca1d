package com.dravirix.moa.android.features.explorefeed.ui.screens.listingpage

import kotlinx.serialization.Serializable

/** The listing page's navigation route: the swim lane whose items it pages through. */
@Serializable
data class ListingPageRoute(val swimlaneId: String, val url: String, val title: String, val subtitle: String? = null)
