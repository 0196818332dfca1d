/*
 * Holds seven composable lambdas, each of which renders SwimGroupPetrolBlue with placeholder text,
 * one layout variation and dummy swim lanes from ExploreFeedPreviewDataProvider. Each lambda first
 * picks a variation, then asks the provider for the lane set named after that same variation. It
 * then passes everything positionally, with the flag set to true and six no-op callbacks. The
 * lambdas share no state: each one gets its own lanes from the provider and remembers its own
 * callbacks.
 */
package com.dravirix.moa.android.features.explorefeed.ui.composables.swimgroups.petrolblue

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.dravirix.moa.android.features.explorefeed.ui.preview.ExploreFeedPreviewDataProvider
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.ExploreFeedSwimGroupLayoutVariation

/**
 * Preview content for [SwimGroupPetrolBlue], built from dummy swim lanes for each layout variation
 * and with callbacks that do nothing.
 */
object ComposableSingletonsSwimGroupPetrolBlue {

    /**
     * Arguments are positional, so their order must follow SwimGroupPetrolBlue's parameter list.
     * The two strings share a type and would be swapped silently if that list were reordered. Each
     * callback is wrapped in remember so the same no-op instance survives recomposition instead of
     * a new lambda being passed every time. The third and fourth callbacks take three arguments
     * and ignore them.
     */
    internal val locationDravirixEncorePreview: @Composable () -> Unit = {
        val variation = ExploreFeedSwimGroupLayoutVariation.LOCATION
        val swimLanes = ExploreFeedPreviewDataProvider.provideDummySwimLanePetrolBlueLocation()
        SwimGroupPetrolBlue(
            "LOREM IPSUM DOLOR SIT AMET.",
            "Lorem ipsum dolor sit amet, consectetur adipiscing elit.",
            variation,
            swimLanes,
            true,
            remember { {} },
            remember { {} },
            remember { { _, _, _ -> } },
            remember { { _, _, _ -> } },
            remember { {} },
            remember { {} },
        )
    }

    /**
     * Has the same body as locationDravirixEncorePreview: the LOCATION variation with the LOCATION
     * dummy lanes, the same strings and flag, and the same remembered no-op callbacks. Only the
     * property name differs.
     */
    internal val locationFnacEncorePreview: @Composable () -> Unit = {
        val variation = ExploreFeedSwimGroupLayoutVariation.LOCATION
        val swimLanes = ExploreFeedPreviewDataProvider.provideDummySwimLanePetrolBlueLocation()
        SwimGroupPetrolBlue(
            "LOREM IPSUM DOLOR SIT AMET.",
            "Lorem ipsum dolor sit amet, consectetur adipiscing elit.",
            variation,
            swimLanes,
            true,
            remember { {} },
            remember { {} },
            remember { { _, _, _ -> } },
            remember { { _, _, _ -> } },
            remember { {} },
            remember { {} },
        )
    }

    /**
     * Chooses the variation and the lane set together, both STAR. The lanes shown are therefore
     * the ones the provider builds for the layout being previewed. The other arguments match the
     * LOCATION previews.
     */
    internal val starDravirixEncorePreview: @Composable () -> Unit = {
        val variation = ExploreFeedSwimGroupLayoutVariation.STAR
        val swimLanes = ExploreFeedPreviewDataProvider.provideDummySwimLanePetrolBlueStar()
        SwimGroupPetrolBlue(
            "LOREM IPSUM DOLOR SIT AMET.",
            "Lorem ipsum dolor sit amet, consectetur adipiscing elit.",
            variation,
            swimLanes,
            true,
            remember { {} },
            remember { {} },
            remember { { _, _, _ -> } },
            remember { { _, _, _ -> } },
            remember { {} },
            remember { {} },
        )
    }

    /**
     * Has the same body as starDravirixEncorePreview: the STAR variation with
     * provideDummySwimLanePetrolBlueStar lanes and identical placeholder text and callbacks.
     */
    internal val starFnacEncorePreview: @Composable () -> Unit = {
        val variation = ExploreFeedSwimGroupLayoutVariation.STAR
        val swimLanes = ExploreFeedPreviewDataProvider.provideDummySwimLanePetrolBlueStar()
        SwimGroupPetrolBlue(
            "LOREM IPSUM DOLOR SIT AMET.",
            "Lorem ipsum dolor sit amet, consectetur adipiscing elit.",
            variation,
            swimLanes,
            true,
            remember { {} },
            remember { {} },
            remember { { _, _, _ -> } },
            remember { { _, _, _ -> } },
            remember { {} },
            remember { {} },
        )
    }

    /**
     * Pairs the NONE variation with the lanes from provideDummySwimLanePetrolBlueNone. Every other
     * argument is the same as in the other previews in this object.
     */
    internal val noneDravirixEncorePreview: @Composable () -> Unit = {
        val variation = ExploreFeedSwimGroupLayoutVariation.NONE
        val swimLanes = ExploreFeedPreviewDataProvider.provideDummySwimLanePetrolBlueNone()
        SwimGroupPetrolBlue(
            "LOREM IPSUM DOLOR SIT AMET.",
            "Lorem ipsum dolor sit amet, consectetur adipiscing elit.",
            variation,
            swimLanes,
            true,
            remember { {} },
            remember { {} },
            remember { { _, _, _ -> } },
            remember { { _, _, _ -> } },
            remember { {} },
            remember { {} },
        )
    }

    /**
     * Has the same body as noneDravirixEncorePreview, with the NONE variation and its matching
     * dummy lanes.
     */
    internal val noneFnacEncorePreview: @Composable () -> Unit = {
        val variation = ExploreFeedSwimGroupLayoutVariation.NONE
        val swimLanes = ExploreFeedPreviewDataProvider.provideDummySwimLanePetrolBlueNone()
        SwimGroupPetrolBlue(
            "LOREM IPSUM DOLOR SIT AMET.",
            "Lorem ipsum dolor sit amet, consectetur adipiscing elit.",
            variation,
            swimLanes,
            true,
            remember { {} },
            remember { {} },
            remember { { _, _, _ -> } },
            remember { { _, _, _ -> } },
            remember { {} },
            remember { {} },
        )
    }

    /**
     * Its arguments match locationDravirixEncorePreview exactly, so any difference in what it
     * shows must come from outside this lambda rather than from the values passed to
     * SwimGroupPetrolBlue.
     */
    internal val locationScreenSizesPreview: @Composable () -> Unit = {
        val variation = ExploreFeedSwimGroupLayoutVariation.LOCATION
        val swimLanes = ExploreFeedPreviewDataProvider.provideDummySwimLanePetrolBlueLocation()
        SwimGroupPetrolBlue(
            "LOREM IPSUM DOLOR SIT AMET.",
            "Lorem ipsum dolor sit amet, consectetur adipiscing elit.",
            variation,
            swimLanes,
            true,
            remember { {} },
            remember { {} },
            remember { { _, _, _ -> } },
            remember { { _, _, _ -> } },
            remember { {} },
            remember { {} },
        )
    }
}
