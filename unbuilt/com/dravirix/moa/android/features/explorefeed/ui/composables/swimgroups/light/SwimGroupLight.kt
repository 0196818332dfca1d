/*
 * Renders one light swimgroup as a vertical stack: an optional header with title, subtitle and a
 * chevron button, then one swimlane body chosen by the lane's contents layout type. Everything is
 * driven by a SwimLaneState. Its layoutType picks the branch, its feedItems feed the grid and row
 * composables, and its placement id feeds the Braze banner. Grid callbacks take (index, item), so
 * each branch wraps them in remembered lambdas that add the lane state before calling the caller's
 * three-argument callbacks. The preview functions render the composable inside EDSAppTheme with
 * sample lane states, and the private constants at the end fix the weight, line limits, button
 * size and banner visibility threshold.
 */
package com.dravirix.moa.android.features.explorefeed.ui.composables.swimgroups.light

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onFirstVisible
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.ui.composables.button.mono.icon.EDSAppMonoIconButtonHierarchy
import com.dravirix.moa.android.core.ui.composables.button.mono.icon.EDSAppMonoIconButton
import com.dravirix.moa.android.core.ui.composables.spacer.VerticalSpacer
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.l10n.rememberLocalizedTextRes
import com.dravirix.moa.android.core.ui.testing.ScreenshotTest
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles
import com.dravirix.moa.android.core.ui.windowsize.rememberDeviceType
import com.dravirix.moa.android.features.explorefeed.R
import com.dravirix.moa.android.features.explorefeed.ui.toInAppBannerData
import com.dravirix.moa.android.features.explorefeed.ui.composables.braze.BrazeBanner
import com.dravirix.moa.android.features.explorefeed.ui.composables.grids.Landscape2RowsSwiperXSGrid
import com.dravirix.moa.android.features.explorefeed.ui.composables.grids.Landscape3RowsSwiperXSGrid
import com.dravirix.moa.android.features.explorefeed.ui.composables.grids.Portrait1RowSwiperMRow
import com.dravirix.moa.android.features.explorefeed.ui.composables.grids.Portrait1RowSwiperSRow
import com.dravirix.moa.android.features.explorefeed.ui.composables.grids.Portrait2RowsSwiperSGrid
import com.dravirix.moa.android.features.explorefeed.ui.composables.swimlanes.banners.CampaignInAppBanner
import com.dravirix.moa.android.features.explorefeed.ui.models.ExploreFeedExperienceItemUiModel
import com.dravirix.moa.android.features.explorefeed.ui.screens.explorefeed.SwimLaneState
import com.dravirix.moa.android.features.explorefeed.util.swimgroupPadding
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.ExploreFeedSwimGroupLayoutType
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimlane.ExploreFeedSwimLaneContentsLayoutType

/**
 * Renders a single light swimgroup: title/subtitle header + the swimlane of the swimgroup.
 *
 * @param titleText Rendered title of the swimgroup, rendered using Title Emphasize Small style.
 * @param subtitleText Rendered subtitle of the swimgroup, used if title is shown, optional,
 * rendered using Subtitle Default Small style.
 * @param swimlaneState Defines the state of the swimlane related to the swimgroup.
 * @param hasValidSwimGroupTarget if swimlane/swimgroup has a target/navigation left to go (e.g. a
 * "see all" button gets shown if true)
 * @param onSeeMoreButtonClicked Invoked when the see more button is clicked.
 * @param onBookmarkClick Called when a bookmark icon is clicked on a card.
 * @param onItemClick Called when a card is tapped (index, swimLaneState, swimLaneItem).
 * @param onItemAppear Called when a card becomes visible (index, swimLaneState, swimLaneItem).
 * @param onSwipeRightEnd Called at the start edge of the carousel (swimLaneState).
 * @param onSwipeLeftEnd Called at the end edge of the carousel (swimLaneState).
 * @param imageReloadKey change it to force images reload
 */
@Composable
fun SwimGroupLight(
    titleText: String,
    subtitleText: String,
    swimlaneState: SwimLaneState,
    hasValidSwimGroupTarget: Boolean,
    onSeeMoreButtonClicked: (SwimLaneState) -> Unit,
    onBookmarkClick: (ExploreFeedExperienceItemUiModel) -> Unit = {},
    onItemClick: (Int, SwimLaneState, ExploreFeedExperienceItemUiModel) -> Unit,
    onItemAppear: (Int, SwimLaneState, ExploreFeedExperienceItemUiModel) -> Unit,
    onSwipeRightEnd: (SwimLaneState) -> Unit,
    onSwipeLeftEnd: (SwimLaneState) -> Unit,
    imageReloadKey: Int = 0,
) {
    // The device type is used only to work out the lateral padding below. It is not passed to the
    // grids or rows.
    val deviceType = rememberDeviceType()
    // The LIGHT layout type is passed as cardType to each grid and row composable, so every card
    // in this group is built for the light swimgroup variant whatever the lane layout is.
    val swimGroupType = ExploreFeedSwimGroupLayoutType.LIGHT
    // titleText is passed as an extra argument to the localized resource, so the spoken label of
    // the see-all button can name the group it belongs to, not just the generic action.
    val seeAllButtonA11yLabel = rememberLocalizedTextRes(
        textRes = TextRes.ExploreFeed.SEE_ALL_BUTTON,
        titleText,
    )
    // Used as the label of the custom accessibility click action on the campaign banner. It is
    // resolved here because semantics blocks are not composable and cannot call remember-based
    // helpers themselves.
    val openDetailsA11yLabel = rememberLocalizedTextRes(TextRes.ExploreFeed.OPEN_DETAILS)
    // This padding is applied to the header row and to the Braze banner only. The grid and row
    // composables are called without it, so any inset they need comes from their own code.
    val lateralContainerPadding = swimgroupPadding(deviceType)

    // The md gap separates the header from the swimlane body. When the title is empty the header
    // is skipped entirely, so the body starts at the top with no leading gap.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = LocalColors.current.page.background.primary),
        verticalArrangement = Arrangement.spacedBy(
            space = LocalDimens.current.container.gap.md, alignment = Alignment.Top
        ),
    ) {
        // Swimgroup Title + See All button, displayed only if title text is not empty
        if (titleText.isNotEmpty()) {
            // The header row pads both sides by the lateral padding and places the text column
            // first and the optional chevron button after it, xxs apart.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = lateralContainerPadding),
                horizontalArrangement = Arrangement.spacedBy(
                    space = LocalDimens.current.container.gap.xxs, alignment = Alignment.Start
                ),
                verticalAlignment = Alignment.Top,
            ) {
                // A weight of BASE_WEIGHT makes the text column take all width left after the
                // button is measured. The button therefore stays pinned to the end, and long
                // titles wrap instead of pushing it off screen. Without the button the column
                // spans the whole row.
                Column(
                    modifier = Modifier.weight(BASE_WEIGHT),
                    verticalArrangement = Arrangement.spacedBy(
                        space = LocalDimens.current.container.gap.xxxs, alignment = Alignment.Top
                    ),
                    horizontalAlignment = Alignment.Start
                ) {
                    // The text is pushed down by the same xxs gap that the button uses as top
                    // padding, so the first line of the title and the button start at the same
                    // height.
                    VerticalSpacer(size = LocalDimens.current.container.gap.xxs)

                    // Title
                    EDSAppText(
                        text = titleText,
                        textStyle = LocalTextStyles.current.title.emphasize.small,
                        maxLines = TEXT_MULTI_LINE,
                        textColor = LocalColors.current.content.primary,
                    )

                    // Subtitle (will be rendered below the Title),
                    // displayed only if subtitle text is not empty
                    if (subtitleText.isNotEmpty()) {
                        // The title may use TEXT_MULTI_LINE (two) lines, but the subtitle is held
                        // to a single line in the secondary content colour. It appears only when
                        // the title is also present, because it sits inside the title branch.
                        EDSAppText(
                            text = subtitleText,
                            textStyle = LocalTextStyles.current.subtitle.default.small,
                            maxLines = TEXT_SINGLE_LINE,
                            textColor = LocalColors.current.content.secondary,
                        )
                    }
                }

                // displayed only if the swim group has a valid target
                if (hasValidSwimGroupTarget) {
                    // The button is built only when hasValidSwimGroupTarget is true. Both the
                    // pointer onClick and the semantics onClick below call onSeeMoreButtonClicked
                    // with the same lane state, so touch and accessibility activation lead to the
                    // same place.
                    EDSAppMonoIconButton(
                        hierarchy = EDSAppMonoIconButtonHierarchy.PRIMARY,
                        icon = painterResource(id = R.drawable.ic_chevron_forward),
                        onClick = { onSeeMoreButtonClicked(swimlaneState) },
                        modifier = Modifier
                            .padding(top = LocalDimens.current.container.gap.xxs)
                            .semantics(mergeDescendants = true) {
                                // mergeDescendants folds the icon into one accessibility node
                                // announced with the title-aware label, instead of an unlabeled
                                // icon inside a button.
                                contentDescription = seeAllButtonA11yLabel
                                role = Role.Button
                                // The custom click action returns true to report that the action
                                // was handled. Accessibility services invoke this lambda rather
                                // than the pointer handler, which is why the callback is repeated
                                // here.
                                onClick {
                                    onSeeMoreButtonClicked(swimlaneState)
                                    true
                                }
                            },
                        minSize = baseButtonSize,
                    )
                }
            }
        }

        // key(swimlaneState.id) ties every remembered wrapper and the child grid's internal state,
        // such as scroll position, to this lane's id. If a different lane later occupies this call
        // site, that state is discarded and rebuilt instead of leaking from the previous lane.
        swimlaneState.layoutType.let { swimlaneContentsLayoutType ->
            key(swimlaneState.id) {
                // Each supported layout type maps to one body composable. Types not listed fall
                // into the empty else branch and render no body, but the header above can still
                // appear if a title is set.
                when (swimlaneContentsLayoutType) {
                    // The two bookmark variants differ from their plain counterparts only by
                    // passing showBookmark = true, isSEBCard = false and the caller's
                    // onBookmarkClick. That callback is forwarded as is, since it needs no lane
                    // state.
                    ExploreFeedSwimLaneContentsLayoutType.PORTRAIT_2_ROWS_BOOKMARK_SWIPER_S -> {
                        val model = swimlaneState.feedItems
                        // The grid reports (index, item). This wrapper inserts swimlaneState so
                        // the caller gets (index, lane, item). It is remembered against the
                        // callback and the state, so the grid receives the same lambda instance
                        // across recompositions until one of them changes. Otherwise a fresh
                        // lambda on every recomposition could make the grid recompose for no
                        // reason.
                        val onItemAppearLambda = remember(onItemAppear, swimlaneState) {
                            { index: Int, item: ExploreFeedExperienceItemUiModel ->
                                onItemAppear(index, swimlaneState, item)
                            }
                        }
                        // Same adapter pattern for taps: the grid's (index, item) is turned into
                        // onItemClick(index, swimlaneState, item), rebuilt only when the callback
                        // or the lane state changes.
                        val onItemClickLambda = remember(onItemClick, swimlaneState) {
                            { index: Int, item: ExploreFeedExperienceItemUiModel ->
                                onItemClick(index, swimlaneState, item)
                            }
                        }
                        // The edge callbacks take no arguments at the grid level, so the lane
                        // state is bound in here. The same remember keys keep the instance stable.
                        val onSwipeRightEndLambda = remember(onSwipeRightEnd, swimlaneState) {
                            { onSwipeRightEnd(swimlaneState) }
                        }
                        val onSwipeLeftEndLambda = remember(onSwipeLeftEnd, swimlaneState) {
                            { onSwipeLeftEnd(swimlaneState) }
                        }
                        // reloadKey receives imageReloadKey, so changing that number from the
                        // caller is what forces this grid's images to load again.
                        Portrait2RowsSwiperSGrid(
                            model = model,
                            onItemAppear = onItemAppearLambda,
                            onItemClick = onItemClickLambda,
                            showBookmark = true,
                            isSEBCard = false,
                            onBookmarkClick = onBookmarkClick,
                            onSwipeRightEnd = onSwipeRightEndLambda,
                            onSwipeLeftEnd = onSwipeLeftEndLambda,
                            cardType = swimGroupType,
                            reloadKey = imageReloadKey,
                        )
                    }

                    // The plain portrait two-row grid is called without showBookmark, isSEBCard or
                    // onBookmarkClick, so whatever defaults Portrait2RowsSwiperSGrid declares for
                    // them apply.
                    ExploreFeedSwimLaneContentsLayoutType.PORTRAIT_2_ROWS_SWIPER_S -> {
                        val model = swimlaneState.feedItems
                        val onItemAppearLambda = remember(onItemAppear, swimlaneState) {
                            { index: Int, item: ExploreFeedExperienceItemUiModel ->
                                onItemAppear(index, swimlaneState, item)
                            }
                        }
                        val onItemClickLambda = remember(onItemClick, swimlaneState) {
                            { index: Int, item: ExploreFeedExperienceItemUiModel ->
                                onItemClick(index, swimlaneState, item)
                            }
                        }
                        val onSwipeRightEndLambda = remember(onSwipeRightEnd, swimlaneState) {
                            { onSwipeRightEnd(swimlaneState) }
                        }
                        val onSwipeLeftEndLambda = remember(onSwipeLeftEnd, swimlaneState) {
                            { onSwipeLeftEnd(swimlaneState) }
                        }
                        // Apart from the missing bookmark arguments, this call is identical to the
                        // bookmark branch: same wrappers, card type and reload key.
                        Portrait2RowsSwiperSGrid(
                            model = model,
                            onItemAppear = onItemAppearLambda,
                            onItemClick = onItemClickLambda,
                            onSwipeRightEnd = onSwipeRightEndLambda,
                            onSwipeLeftEnd = onSwipeLeftEndLambda,
                            cardType = swimGroupType,
                            reloadKey = imageReloadKey,
                        )
                    }

                    // The medium portrait layout uses a single-row composable instead of a grid.
                    // The wrapping of the item and edge callbacks is the same as in the grid
                    // branches.
                    ExploreFeedSwimLaneContentsLayoutType.PORTRAIT_1_ROW_SWIPER_M -> {
                        val model = swimlaneState.feedItems
                        val onItemAppearLambda = remember(onItemAppear, swimlaneState) {
                            { index: Int, item: ExploreFeedExperienceItemUiModel ->
                                onItemAppear(index, swimlaneState, item)
                            }
                        }
                        val onItemClickLambda = remember(onItemClick, swimlaneState) {
                            { index: Int, item: ExploreFeedExperienceItemUiModel ->
                                onItemClick(index, swimlaneState, item)
                            }
                        }
                        val onSwipeRightEndLambda = remember(onSwipeRightEnd, swimlaneState) {
                            { onSwipeRightEnd(swimlaneState) }
                        }
                        val onSwipeLeftEndLambda = remember(onSwipeLeftEnd, swimlaneState) {
                            { onSwipeLeftEnd(swimlaneState) }
                        }
                        // As in every carousel branch, model is the lane's full feedItems list,
                        // passed on unchanged.
                        Portrait1RowSwiperMRow(
                            model = model,
                            onItemAppear = onItemAppearLambda,
                            onItemClick = onItemClickLambda,
                            onSwipeRightEnd = onSwipeRightEndLambda,
                            onSwipeLeftEnd = onSwipeLeftEndLambda,
                            cardType = swimGroupType,
                            reloadKey = imageReloadKey,
                        )
                    }

                    // The small portrait single row differs from the medium branch only in the
                    // composable it calls.
                    ExploreFeedSwimLaneContentsLayoutType.PORTRAIT_1_ROW_SWIPER_S -> {
                        val model = swimlaneState.feedItems
                        val onItemAppearLambda = remember(onItemAppear, swimlaneState) {
                            { index: Int, item: ExploreFeedExperienceItemUiModel ->
                                onItemAppear(index, swimlaneState, item)
                            }
                        }
                        val onItemClickLambda = remember(onItemClick, swimlaneState) {
                            { index: Int, item: ExploreFeedExperienceItemUiModel ->
                                onItemClick(index, swimlaneState, item)
                            }
                        }
                        val onSwipeRightEndLambda = remember(onSwipeRightEnd, swimlaneState) {
                            { onSwipeRightEnd(swimlaneState) }
                        }
                        val onSwipeLeftEndLambda = remember(onSwipeLeftEnd, swimlaneState) {
                            { onSwipeLeftEnd(swimlaneState) }
                        }
                        Portrait1RowSwiperSRow(
                            model = model,
                            onItemAppear = onItemAppearLambda,
                            onItemClick = onItemClickLambda,
                            onSwipeRightEnd = onSwipeRightEndLambda,
                            onSwipeLeftEnd = onSwipeLeftEndLambda,
                            cardType = swimGroupType,
                            reloadKey = imageReloadKey,
                        )
                    }

                    // The landscape bookmark grid mirrors the portrait bookmark branch, passing
                    // showBookmark = true, isSEBCard = false and the caller's onBookmarkClick.
                    ExploreFeedSwimLaneContentsLayoutType.LANDSCAPE_2_ROWS_BOOKMARK_SWIPER_XS -> {
                        val model = swimlaneState.feedItems
                        val onItemAppearLambda = remember(onItemAppear, swimlaneState) {
                            { index: Int, item: ExploreFeedExperienceItemUiModel ->
                                onItemAppear(index, swimlaneState, item)
                            }
                        }
                        val onItemClickLambda = remember(onItemClick, swimlaneState) {
                            { index: Int, item: ExploreFeedExperienceItemUiModel ->
                                onItemClick(index, swimlaneState, item)
                            }
                        }
                        val onSwipeRightEndLambda = remember(onSwipeRightEnd, swimlaneState) {
                            { onSwipeRightEnd(swimlaneState) }
                        }
                        val onSwipeLeftEndLambda = remember(onSwipeLeftEnd, swimlaneState) {
                            { onSwipeLeftEnd(swimlaneState) }
                        }
                        Landscape2RowsSwiperXSGrid(
                            model = model,
                            onItemAppear = onItemAppearLambda,
                            onItemClick = onItemClickLambda,
                            showBookmark = true,
                            isSEBCard = false,
                            onBookmarkClick = onBookmarkClick,
                            onSwipeRightEnd = onSwipeRightEndLambda,
                            onSwipeLeftEnd = onSwipeLeftEndLambda,
                            cardType = swimGroupType,
                            reloadKey = imageReloadKey,
                        )
                    }

                    // The plain landscape two-row grid relies on the composable's own defaults for
                    // the bookmark-related parameters.
                    ExploreFeedSwimLaneContentsLayoutType.LANDSCAPE_2_ROWS_SWIPER_XS -> {
                        val model = swimlaneState.feedItems
                        val onItemAppearLambda = remember(onItemAppear, swimlaneState) {
                            { index: Int, item: ExploreFeedExperienceItemUiModel ->
                                onItemAppear(index, swimlaneState, item)
                            }
                        }
                        val onItemClickLambda = remember(onItemClick, swimlaneState) {
                            { index: Int, item: ExploreFeedExperienceItemUiModel ->
                                onItemClick(index, swimlaneState, item)
                            }
                        }
                        val onSwipeRightEndLambda = remember(onSwipeRightEnd, swimlaneState) {
                            { onSwipeRightEnd(swimlaneState) }
                        }
                        val onSwipeLeftEndLambda = remember(onSwipeLeftEnd, swimlaneState) {
                            { onSwipeLeftEnd(swimlaneState) }
                        }
                        Landscape2RowsSwiperXSGrid(
                            model = model,
                            onItemAppear = onItemAppearLambda,
                            onItemClick = onItemClickLambda,
                            onSwipeRightEnd = onSwipeRightEndLambda,
                            onSwipeLeftEnd = onSwipeLeftEndLambda,
                            cardType = swimGroupType,
                            reloadKey = imageReloadKey,
                        )
                    }

                    // The three-row landscape layout has no bookmark variant in this when, so this
                    // is the only branch that reaches Landscape3RowsSwiperXSGrid.
                    ExploreFeedSwimLaneContentsLayoutType.LANDSCAPE_3_ROWS_SWIPER_XS -> {
                        val model = swimlaneState.feedItems
                        val onItemAppearLambda = remember(onItemAppear, swimlaneState) {
                            { index: Int, item: ExploreFeedExperienceItemUiModel ->
                                onItemAppear(index, swimlaneState, item)
                            }
                        }
                        val onItemClickLambda = remember(onItemClick, swimlaneState) {
                            { index: Int, item: ExploreFeedExperienceItemUiModel ->
                                onItemClick(index, swimlaneState, item)
                            }
                        }
                        val onSwipeRightEndLambda = remember(onSwipeRightEnd, swimlaneState) {
                            { onSwipeRightEnd(swimlaneState) }
                        }
                        val onSwipeLeftEndLambda = remember(onSwipeLeftEnd, swimlaneState) {
                            { onSwipeLeftEnd(swimlaneState) }
                        }
                        Landscape3RowsSwiperXSGrid(
                            model = model,
                            onItemAppear = onItemAppearLambda,
                            onItemClick = onItemClickLambda,
                            onSwipeRightEnd = onSwipeRightEndLambda,
                            onSwipeLeftEnd = onSwipeLeftEndLambda,
                            cardType = swimGroupType,
                            reloadKey = imageReloadKey,
                        )
                    }

                    // The campaign banner shows only the first feed item, and any further items
                    // are ignored. An empty list renders nothing.
                    ExploreFeedSwimLaneContentsLayoutType.CAMPAIGN_INAPP_BANNER -> {
                        val banner = swimlaneState.feedItems.firstOrNull()
                        if (banner != null) {
                            // map banner to InAppBannerData
                            val bannerData = banner.toInAppBannerData()
                            // If the item cannot be mapped to banner data, the branch renders
                            // nothing and neither appear nor click events can fire for it.
                            if (bannerData != null) {
                                // Unlike the grids, the banner receives no wrapped lambdas. It
                                // calls the caller's callbacks directly, with
                                // swimlaneState.position in the index slot instead of an item
                                // index, because the lane holds just this one item.
                                CampaignInAppBanner(
                                    modifier = Modifier
                                        .onFirstVisible(minFractionVisible = MIN_FRACTION_VISIBLE) {
                                            // Fires once, the first time at least
                                            // MIN_FRACTION_VISIBLE of the banner is on screen. A
                                            // banner that only ever shows a sliver, for example 30
                                            // percent, never reports an appearance.
                                            onItemAppear(swimlaneState.position, swimlaneState, banner)
                                        }
                                        .semantics(mergeDescendants = true) {
                                            // A null banner title becomes an empty description, so
                                            // the merged node still carries the image role and the
                                            // open-details action.
                                            contentDescription = bannerData.title ?: ""
                                            // The image role is given a custom click action
                                            // labelled with the open-details text, so screen
                                            // readers announce what activating the banner does.
                                            role = Role.Image
                                            onClick(label = openDetailsA11yLabel) {
                                                // This is the same call as the pointer onClick
                                                // below. Keeping both identical makes accessibility
                                                // activation and touch report the same index, lane
                                                // and item.
                                                onItemClick(swimlaneState.position, swimlaneState, banner)
                                                true
                                            }
                                        },
                                    bannerImageUrl = bannerData.imageBannerUrl,
                                    onClick = {
                                        onItemClick(swimlaneState.position, swimlaneState, banner)
                                    },
                                    reloadKey = imageReloadKey,
                                )
                            }
                        }
                    }

                    // The Braze branch ignores feedItems and reads the placement id from the
                    // lane's contents instead. A null id renders nothing.
                    ExploreFeedSwimLaneContentsLayoutType.BRAZE_CONTAINER -> {
                        val placementId = swimlaneState.swimLane.contents.placementId
                        if (placementId != null) {
                            // Keying on placementId gives BrazeBanner a fresh composition whenever
                            // the id changes, so nothing remembered for one placement carries over
                            // to another one shown in the same lane.
                            key(placementId) {
                                // This is the only body that applies the lateral padding itself,
                                // so its edges line up with the header row above.
                                BrazeBanner(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = lateralContainerPadding),
                                    displayId = placementId,
                                )
                            }
                        }
                    }

                    else -> {}
                }
            }
        }
    }
}

/**
 * Screenshot-tested preview of the medium portrait single-row layout, with title, subtitle and the
 * see-all button all showing because the target flag is true.
 */
@ScreenshotTest
@Composable
@Preview(
    name = "Portrait 1 row M",
    heightDp = 284,
)
/**
 * All callbacks are no-ops, and onBookmarkClick and imageReloadKey keep their defaults. The fixed
 * preview height of 284 dp frames the header plus one row of medium cards.
 */
internal fun SwimGroupLight_Preview_Portrait1RowM() {
    EDSAppTheme {
        SwimGroupLight(
            titleText = "Swim Group Title",
            subtitleText = "Swim Group Subtitle",
            swimlaneState = dummyPortrait1RowMSwimLaneState,
            hasValidSwimGroupTarget = true,
            onSeeMoreButtonClicked = {},
            onItemClick = { _, _, _ -> },
            onItemAppear = { _, _, _ -> },
            onSwipeRightEnd = {},
            onSwipeLeftEnd = {},
        )
    }
}

@ScreenshotTest
@Composable
@Preview(
    name = "Portrait 1 row S",
    heightDp = 284,
)
/**
 * Same setup as the medium preview, but with the small portrait row state, so both single-row
 * variants are rendered under identical header conditions.
 */
internal fun SwimGroupLight_Preview_Portrait1RowS() {
    EDSAppTheme {
        SwimGroupLight(
            titleText = "Swim Group Title",
            subtitleText = "Swim Group Subtitle",
            swimlaneState = dummyPortrait1RowSSwimLaneState,
            hasValidSwimGroupTarget = true,
            onSeeMoreButtonClicked = {},
            onItemClick = { _, _, _ -> },
            onItemAppear = { _, _, _ -> },
            onSwipeRightEnd = {},
            onSwipeLeftEnd = {},
        )
    }
}

@Composable
@Preview(
    name = "Portrait 2 rows with Bookmark",
    heightDp = 286,
)
internal fun SwimGroupLight_Preview_Portrait2RowsBookmark() {
    EDSAppTheme {
        SwimGroupLight(
            titleText = "Swim Group Title",
            subtitleText = "Swim Group Subtitle",
            swimlaneState = dummyPortrait2RowsBookmarkSwimLaneState,
            hasValidSwimGroupTarget = true,
            onSeeMoreButtonClicked = {},
            onItemClick = { _, _, _ -> },
            onItemAppear = { _, _, _ -> },
            onSwipeRightEnd = {},
            onSwipeLeftEnd = {},
        )
    }
}

@Composable
internal fun SwimGroupLight_Preview_Landscape2RowsBookmark_Tablet() {
    EDSAppTheme {
        SwimGroupLight(
            titleText = "Swim Group Title",
            subtitleText = "Swim Group Subtitle",
            swimlaneState = dummyLandscape2RowsTabletBookmarkSwimLaneState,
            hasValidSwimGroupTarget = true,
            onSeeMoreButtonClicked = {},
            onItemClick = { _, _, _ -> },
            onItemAppear = { _, _, _ -> },
            onSwipeRightEnd = {},
            onSwipeLeftEnd = {},
        )
    }
}

@ScreenshotTest
@Composable
@Preview(
    name = "Landscape 2 rows with Bookmark",
    heightDp = 212,
)
/**
 * Screenshot-tested landscape bookmark grid. Its 212 dp height is lower than the portrait
 * previews, matching the shorter landscape cards.
 */
internal fun SwimGroupLight_Preview_Landscape2RowsBookmark() {
    EDSAppTheme {
        SwimGroupLight(
            titleText = "Swim Group Title",
            subtitleText = "Swim Group Subtitle",
            swimlaneState = dummyLandscape2RowsBookmarkSwimLaneState,
            hasValidSwimGroupTarget = true,
            onSeeMoreButtonClicked = {},
            onItemClick = { _, _, _ -> },
            onItemAppear = { _, _, _ -> },
            onSwipeRightEnd = {},
            onSwipeLeftEnd = {},
        )
    }
}

@ScreenshotTest
@Composable
@Preview(
    name = "Landscape 3 rows",
    heightDp = 190,
)
/**
 * Screenshot-tested preview of the three-row landscape grid, framed at 190 dp.
 */
internal fun SwimGroupLight_Preview_Landscape3Rows() {
    EDSAppTheme {
        SwimGroupLight(
            titleText = "Swim Group Title",
            subtitleText = "Swim Group Subtitle",
            swimlaneState = dummyLandscape3RowsSwimLaneState,
            hasValidSwimGroupTarget = true,
            onSeeMoreButtonClicked = {},
            onItemClick = { _, _, _ -> },
            onItemAppear = { _, _, _ -> },
            onSwipeRightEnd = {},
            onSwipeLeftEnd = {},
        )
    }
}

@ScreenshotTest
@Composable
@Preview(
    name = "Campaign In-App Banner",
)
/**
 * The target flag is false here, so the header shows title and subtitle with no chevron button,
 * above the campaign banner. No heightDp is given, so the preview sizes itself to the content.
 */
internal fun SwimGroupLight_Preview_CampaignInAppBanner() {
    EDSAppTheme {
        SwimGroupLight(
            titleText = "Swim Group Title",
            subtitleText = "Swim Group Subtitle",
            swimlaneState = dummyCampaignInAppBannerSwimLaneState,
            hasValidSwimGroupTarget = false,
            onSeeMoreButtonClicked = {},
            onItemClick = { _, _, _ -> },
            onItemAppear = { _, _, _ -> },
            onSwipeRightEnd = {},
            onSwipeLeftEnd = {},
        )
    }
}

/**
 * This is the only weight in the header row. A value of 1f gives the text column all the leftover
 * width, since the button has no weight.
 */
private const val BASE_WEIGHT = 1f

/**
 * Maximum number of lines for the swimgroup title before it is cut off.
 */
private const val TEXT_MULTI_LINE = 2
/**
 * Maximum number of lines for the subtitle, kept to one so the header height depends mainly on the
 * title.
 */
private const val TEXT_SINGLE_LINE = 1

/**
 * This size is passed as minSize to the see-all button, so its touch target stays at least 36 dp
 * even though the chevron icon is drawn smaller.
 */
private val baseButtonSize = 36.dp

/**
 * Fraction of the banner that must be visible to trigger [onItemAppear].
 */
private const val MIN_FRACTION_VISIBLE = 0.5f
