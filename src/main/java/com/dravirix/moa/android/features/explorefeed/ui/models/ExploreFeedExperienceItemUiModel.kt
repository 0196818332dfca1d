package com.dravirix.moa.android.features.explorefeed.ui.models

import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExperienceItem

/** An item of a swim lane as the explore feed's screens show it: [link] opens its details. */
data class ExploreFeedExperienceItemUiModel(val id: String, val link: String?, val item: ExperienceItem)
