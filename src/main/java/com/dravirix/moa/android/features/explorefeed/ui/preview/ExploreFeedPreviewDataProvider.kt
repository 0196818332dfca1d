/*
 * Builds sample items and a sample swim lane for the explore feed's previews.
 */
package com.dravirix.moa.android.features.explorefeed.ui.preview

import com.dravirix.moa.android.features.explorefeed.ui.models.ExploreFeedExperienceItemUiModel
import com.dravirix.moa.android.features.explorefeed.ui.toUiModel
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExperienceItem
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimlane.ExploreFeedSwimlane

/** Sample data for the explore feed's previews. */
object ExploreFeedPreviewDataProvider {
    /**
     * Ids run from "1" to "5" and are never blank, so mapNotNull keeps all five. The long rating
     * shows as 4.7 once toCardData floors it.
     */
    fun provideDummyItemsForCard(): List<ExploreFeedExperienceItemUiModel> = (1..5).mapNotNull {
        ExperienceItem(
            id = "$it", title = "Lorem Ipsum $it", numEvents = 11, venue = "Venue Name", city = "New York",
            dateStart = "2026-05-07T18:00:00Z", dateEnd = "2026-08-13T16:50:00Z", timeZone = "Europe/Berlin",
            rating = 4.7325346345, numRatings = 1234,
        ).toUiModel()
    }

    /**
     * The swim lane is built from positional arguments of ExploreFeedSwimlane.
     */
    fun provideDummySwimLane() = ExploreFeedSwimlane("recommendations", "Your personal recommendations", null, "")
}
