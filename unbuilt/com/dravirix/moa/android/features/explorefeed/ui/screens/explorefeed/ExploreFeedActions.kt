/*
 * Groups the callbacks that the explore feed screen uses for banner refresh, reloading,
 * pull-to-refresh state, item clicks, seen-item registration, swipes and click tracking into one
 * value. Every field defaults to a no-op lambda, so a caller sets only the handlers it needs, by
 * named arguments or copy.
 */
package com.dravirix.moa.android.features.explorefeed.ui.screens.explorefeed

import com.braze.events.BannersUpdatedEvent
import com.dravirix.moa.android.features.explorefeed.ui.models.ExploreFeedExperienceItemUiModel
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExperienceFeedMetadata
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.ExploreFeedSwimGroup
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimlane.ExploreFeedSwimlane
import com.dravirix.moa.shared.features.explorefeed.api.tracking.SwipeDirection

/**
 * As a data class, two instances are equal only when each lambda is equal, so freshly created
 * lambdas make otherwise identical instances compare unequal.
 */
internal data class ExploreFeedActions(
    val onBannersRefreshed: (BannersUpdatedEvent?) -> Unit = {},
    val onFlushViewEvents: (String) -> Unit = {},
    val onSetRefreshing: (Boolean) -> Unit = {},
    val onReload: () -> Unit = {},
    val onTrackClick: (ExploreFeedExperienceItemUiModel, Int, String, ExploreFeedSwimGroup, ExploreFeedSwimlane, ExperienceFeedMetadata?) -> Unit = { _, _, _, _, _, _ -> },
    val onHandleItemClick: (ExploreFeedExperienceItemUiModel) -> Unit = {},
    val onRegisterItemSeen: (ExploreFeedExperienceItemUiModel, ExploreFeedSwimGroup, ExploreFeedSwimlane, Int) -> Unit = { _, _, _, _ -> },
    val onTrackSeeMore: (String) -> Unit = {},
    val onOpenExternalBrowser: (String) -> Unit = {},
    val onTrackSwipe: (String, SwipeDirection, String, Int) -> Unit = { _, _, _, _ -> },
)
