/*
 * Renders one explore-feed swim group as a rounded card with a diagonal gradient, an optional
 * round variation icon, an uppercased title and then the group's lanes. SwimGroupPetrolBlue reads
 * theme tokens and the device type, decides whether to pin itself inside an enclosing lazy layout,
 * and picks PetrolBlueLocation, PetrolBlueStar or PetrolBlueNone from the variation. Each of those
 * walks the lanes and hands each lane to PetrolBlueLane. PetrolBlueLane chooses a grid, row, tile
 * set or banner from the lane's layout type and binds the lane into every item callback. All "see
 * all" buttons call back through onSeeMoreButtonClicked with the lane they belong to, and the
 * preview functions at the end render the group under two theme token sets.
 */
package com.dravirix.moa.android.features.explorefeed.ui.composables.swimgroups.petrolblue

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.LocalPinnableContainer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.ui.composables.button.mono.icon.EDSAppMonoIconButtonHierarchy
import com.dravirix.moa.android.core.ui.composables.button.mono.icon.EDSAppMonoIconButton
import com.dravirix.moa.android.core.ui.composables.spacer.VerticalSpacer
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.l10n.rememberLocalizedTextRes
import com.dravirix.moa.android.core.ui.testing.ScreenshotTest
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.tokens.color.dravirixEncore
import com.dravirix.moa.android.core.ui.theme.tokens.color.fnacEncore
import com.dravirix.moa.android.core.ui.theme.tokens.color.localColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.localDimens
import com.dravirix.moa.android.core.ui.theme.typography.localTextStyles
import com.dravirix.moa.android.core.ui.windowsize.rememberDeviceType
import com.dravirix.moa.android.features.explorefeed.R
import com.dravirix.moa.android.features.explorefeed.ui.composables.braze.BrazeBanner
import com.dravirix.moa.android.features.explorefeed.ui.composables.grids.Landscape2RowsSwiperXSGrid
import com.dravirix.moa.android.features.explorefeed.ui.composables.grids.Landscape3RowsSwiperXSGrid
import com.dravirix.moa.android.features.explorefeed.ui.composables.grids.Portrait1RowSwiperMRow
import com.dravirix.moa.android.features.explorefeed.ui.composables.grids.Portrait1RowSwiperSRow
import com.dravirix.moa.android.features.explorefeed.ui.composables.grids.Portrait2RowsSwiperSGrid
import com.dravirix.moa.android.features.explorefeed.ui.composables.swimlanes.tiles.QuickAccessTiles
import com.dravirix.moa.android.features.explorefeed.ui.models.ExploreFeedExperienceItemUiModel
import com.dravirix.moa.android.features.explorefeed.ui.screens.explorefeed.SwimLaneState
import com.dravirix.moa.android.features.explorefeed.util.swimgroupPadding
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.ExploreFeedSwimGroupLayoutType
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.ExploreFeedSwimGroupLayoutVariation
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.ExploreFeedSwimGroupLayoutVariation.LOCATION
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.ExploreFeedSwimGroupLayoutVariation.NONE
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.ExploreFeedSwimGroupLayoutVariation.STAR
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimlane.ExploreFeedSwimLaneContentsLayoutType

import kotlinx.collections.immutable.ImmutableList

/**
 * Float zero used only to build the zero-dp default for PetrolBlueLane's horizontalPadding.
 */
private const val ZERO = 0f

/**
 * Line cap for lane headlines in the star and none bodies.
 */
private const val TEXT_SINGLELINE_MAX = 1
/**
 * Line cap for the location subtitle under the title.
 */
private const val TEXT_DUALLINE_MAX = 2
/**
 * Line cap for the uppercased group title.
 */
private const val TEXT_MULTILINE_MAX = 3

/**
 * Total item count, summed over all lanes of a group, at which the group pins itself: 48 or more
 * pins, 47 or fewer does not.
 */
private const val PIN_CONTAINER_THRESHOLD = 48

/**
 * __SwimGroupPetrolBlue__ is a Composable function that represents a swim group in the Explore Feed.
 *
 * @param titleText: String
 * @param subtitleText: String
 * @param variation: ExploreFeedSwimGroupLayoutVariation
 * @param swimlanes: ImmutableList<SwimLaneState>
 * @param hasValidSwimGroupTarget: Boolean (controls visibility of see more button)
 * @param onSeeMoreButtonClicked: (SwimLaneState) -> Unit
 * @param onBookmarkClick: (ExploreFeedExperienceItemUiModel) -> Unit = {}
 * @param onItemClick: (Int, SwimLaneState, ExploreFeedExperienceItemUiModel) -> Unit
 * @param onItemAppear: (Int, SwimLaneState, ExploreFeedExperienceItemUiModel) -> Unit
 * @param onSwipeRightEnd: (SwimLaneState) -> Unit
 * @param onSwipeLeftEnd: (SwimLaneState) -> Unit
 * @param imageReloadKey: Int = 0
 */
@Composable
fun SwimGroupPetrolBlue(
    titleText: String,
    subtitleText: String,
    variation: ExploreFeedSwimGroupLayoutVariation,
    swimlanes: ImmutableList<SwimLaneState>,
    hasValidSwimGroupTarget: Boolean,
    // callbacks
    onSeeMoreButtonClicked: (SwimLaneState) -> Unit,
    onBookmarkClick: (ExploreFeedExperienceItemUiModel) -> Unit = {},
    onItemClick: (Int, SwimLaneState, ExploreFeedExperienceItemUiModel) -> Unit,
    onItemAppear: (Int, SwimLaneState, ExploreFeedExperienceItemUiModel) -> Unit,
    onSwipeRightEnd: (SwimLaneState) -> Unit,
    onSwipeLeftEnd: (SwimLaneState) -> Unit,
    imageReloadKey: Int = 0,
) {
    // Null when the group is not placed inside a container that supports pinning. In that case no
    // pin is taken, even when shouldPin is true.
    val pinnableContainer = LocalPinnableContainer.current
    // Recomputed only when the swimlanes list changes. Example: lanes with 20, 20 and 8 items sum
    // to 48, which reaches the threshold, so shouldPin is true. Removing one item gives 47 and
    // false. An empty list sums to 0 and never pins.
    val shouldPin = remember(swimlanes) {
        val totalItems = swimlanes.sumOf { it.feedItems.size }
        totalItems >= PIN_CONTAINER_THRESHOLD
    }

    // Keyed on both values, so a new container or a flip of shouldPin first disposes the old
    // effect and releases its handle, then runs the effect again. This keeps at most one pin per
    // group alive. While pinned, a lazy layout keeps the item composed even after it scrolls out
    // of view, so lane state survives but stays in memory.
    DisposableEffect(pinnableContainer, shouldPin) {
        val pinnedHandle = if (shouldPin) {
            pinnableContainer?.pin()
        } else {
            null
        }

        // Releasing here is required. A handle that is never released keeps the item retained by
        // the lazy layout for as long as the container lives.
        onDispose {
            pinnedHandle?.release()
        }
    }

    // The device type feeds swimgroupPadding below, so the card's outer inset depends on the
    // window size.
    val swimGroupWindowType = rememberDeviceType()
    // Colors are read from the current theme's tokens, so the gradient follows whichever theme
    // wraps this composable.
    val swimGroupTokens = localColors.current.cluster.gradient
    val swimGroupEndColor = swimGroupTokens.cosmosEnd
    val swimGroupStartColor = swimGroupTokens.cosmosStart
    val swimGroupType = ExploreFeedSwimGroupLayoutType.PETROLBLUE
    // The large container padding is reused as the card's vertical padding and as the horizontal
    // inset of the icon row, the title column and the lane headers.
    val doublePadding = localDimens.current.container.padding.lg

    // Remembered on both colors, so the brush is rebuilt only when the theme colors change. The
    // first color in the list is drawn at the start point, so the end token sits at the top-right
    // and blends into the start token at the bottom-left. Compose resolves infinite offset
    // components against the drawn size, so the gradient spans the whole card whatever its
    // dimensions.
    val brush = remember(swimGroupEndColor, swimGroupStartColor) {
        Brush.linearGradient(
            colors = listOf(
                swimGroupEndColor,
                swimGroupStartColor,
            ),

            // Start on top-right corner
            start = Offset(Float.POSITIVE_INFINITY, 0f),

            // End on bottom-left corner
            end = Offset(0f, Float.POSITIVE_INFINITY),
        )
    }

    val padding = swimgroupPadding(swimGroupWindowType)

    // Modifier order matters here. Padding first shrinks the area, then clip rounds it, then
    // background paints the gradient only inside the rounded shape. Placing background before clip
    // would paint square corners.
    Box(
        modifier = Modifier
            .padding(horizontal = padding)
            .clip(RoundedCornerShape(localDimens.current.container.radius.xl))
            .background(brush),
        contentAlignment = Alignment.TopStart,
    ) {
        // Only vertical padding is applied here. Horizontal insets are set per child, so each body
        // decides how far its lanes are indented.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = doublePadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            //  variation based icon row
            if (variation != NONE) {
                // SpaceBetween puts the icon at the start and the optional see-all button at the
                // end of the row.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = doublePadding),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // This row is only built when variation is not NONE. So the icon is the
                    // distance drawable for LOCATION and the star drawable for STAR.
                    PetrolBlueIcon(
                        variation = variation,
                    )

                    // Together with the enclosing NONE check, this limits the group-level button
                    // to LOCATION; the star and none bodies draw per-lane buttons instead. The
                    // button targets the first lane, so an empty swimlanes list shows no button
                    // even when hasValidSwimGroupTarget is true.
                    if (variation != STAR && hasValidSwimGroupTarget) {
                        swimlanes.firstOrNull()?.let { swimLane ->
                            val seeAllDescription = rememberLocalizedTextRes(
                                textObject = TextRes.ExploreFeed.SEE_ALL_BUTTON,
                                formatArgs = titleText,
                            )
                            // The semantics onClick repeats the button's own onClick, so
                            // accessibility actions call the same callback with the same lane;
                            // returning true reports the action as handled. mergeDescendants makes
                            // the button read as a single node. Its description is the localized
                            // see-all text formatted with the group title.
                            EDSAppMonoIconButton(
                                hierarchy = EDSAppMonoIconButtonHierarchy.PRIMARY,
                                modifier = Modifier.semantics(mergeDescendants = true) {
                                    contentDescription = seeAllDescription
                                    role = Role.Button
                                    onClick {
                                        onSeeMoreButtonClicked(swimLane)
                                        true
                                    }
                                },
                                icon = painterResource(R.drawable.ic_chevron_forward),
                                onClick = { onSeeMoreButtonClicked(swimLane) },
                                size = baseButtonSize,
                            )
                        }
                    }
                }

                // Gap between the icon row and the title. It is skipped along with the row for
                // NONE, so there the title starts right at the card's top padding.
                VerticalSpacer(
                    height = localDimens.current.container.gap.md,
                )
            }

            //  title / subtitle column
            Column(
                modifier = Modifier.padding(horizontal = doublePadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Remembered per title, so the conversion runs only when the text changes.
                // Kotlin's uppercase() is locale-invariant, so no locale-specific casing rules are
                // applied.
                val swimGroupTitle = remember(titleText) {
                    titleText.uppercase()
                }
                EDSAppText(
                    textStyle = localTextStyles.current.display.default.large,
                    text = swimGroupTitle,
                    maxLines = TEXT_MULTILINE_MAX,
                    color = localColors.current.content.primary,
                )

                // Only the location variation shows the subtitle; for STAR and NONE, subtitleText
                // is ignored.
                if (variation == LOCATION) {
                    EDSAppText(
                        textStyle = localTextStyles.current.subtitle.default.medium,
                        text = subtitleText,
                        modifier = Modifier.padding(top = localDimens.current.container.gap.xxs),
                        maxLines = TEXT_DUALLINE_MAX,
                        color = localColors.current.content.secondary,
                    )
                }
            }

            // The variation selects the body. Location stacks lanes without headers. Star and none
            // add per-lane headers with their own see-all buttons, which is why only those two
            // receive onSeeMoreButtonClicked.
            when (variation) {
                LOCATION -> {
                    PetrolBlueLocation(
                        swimlanes = swimlanes,
                        onItemClick = onItemClick,
                        onBookmarkClick = onBookmarkClick,
                        onSwipeRightEnd = onSwipeRightEnd,
                        onSwipeLeftEnd = onSwipeLeftEnd,
                        onItemAppear = onItemAppear,
                        swimGroupType = swimGroupType,
                        imageReloadKey = imageReloadKey,
                    )
                }

                STAR -> {
                    PetrolBlueStar(
                        swimlanes = swimlanes,
                        onItemClick = onItemClick,
                        onBookmarkClick = onBookmarkClick,
                        onSwipeRightEnd = onSwipeRightEnd,
                        onSwipeLeftEnd = onSwipeLeftEnd,
                        onItemAppear = onItemAppear,
                        swimGroupType = swimGroupType,
                        imageReloadKey = imageReloadKey,
                        onSeeMoreButtonClicked = onSeeMoreButtonClicked,
                    )
                }

                NONE -> {
                    PetrolBlueNone(
                        swimlanes = swimlanes,
                        onItemClick = onItemClick,
                        onBookmarkClick = onBookmarkClick,
                        onSwipeRightEnd = onSwipeRightEnd,
                        onSwipeLeftEnd = onSwipeLeftEnd,
                        onItemAppear = onItemAppear,
                        swimGroupType = swimGroupType,
                        imageReloadKey = imageReloadKey,
                        onSeeMoreButtonClicked = onSeeMoreButtonClicked,
                    )
                }
            }
        }
    }
}

/**
 * Location body: one extra-large gap, then every lane stacked without a header. It emits straight
 * into the caller's Column, and its lanes keep PetrolBlueLane's zero default padding.
 */
@Composable
private fun PetrolBlueLocation(
    swimlanes: ImmutableList<SwimLaneState>,
    // callbacks
    onItemClick: (Int, SwimLaneState, ExploreFeedExperienceItemUiModel) -> Unit,
    onBookmarkClick: (ExploreFeedExperienceItemUiModel) -> Unit,
    onSwipeRightEnd: (SwimLaneState) -> Unit,
    onSwipeLeftEnd: (SwimLaneState) -> Unit,
    onItemAppear: (Int, SwimLaneState, ExploreFeedExperienceItemUiModel) -> Unit,
    // data
    swimGroupType: ExploreFeedSwimGroupLayoutType,
    imageReloadKey: Int,
) {
    VerticalSpacer(
        height = localDimens.current.container.gap.xxl,
    )
    // Each key joins the lane id and its index, so two lanes sharing an id still get separate
    // composition identities. A lane that moves to another index gets a new key, so its remembered
    // state starts fresh.
    swimlanes.forEachIndexed { index, swimlaneState ->
        key(swimlaneState.id + "_" + index) {
            PetrolBlueLane(
                swimlaneState = swimlaneState,
                onItemClick = onItemClick,
                onBookmarkClick = onBookmarkClick,
                onSwipeRightEnd = onSwipeRightEnd,
                onSwipeLeftEnd = onSwipeLeftEnd,
                onItemAppear = onItemAppear,
                swimGroupType = swimGroupType,
                imageReloadKey = imageReloadKey,
            )
        }
    }
}

/**
 * Star body: for each lane, an extra-large gap, a header row, a medium gap, then the lane's
 * content.
 */
@Composable
private fun PetrolBlueStar(
    swimlanes: ImmutableList<SwimLaneState>,
    // callbacks
    onItemClick: (Int, SwimLaneState, ExploreFeedExperienceItemUiModel) -> Unit,
    onBookmarkClick: (ExploreFeedExperienceItemUiModel) -> Unit,
    onSwipeRightEnd: (SwimLaneState) -> Unit,
    onSwipeLeftEnd: (SwimLaneState) -> Unit,
    onItemAppear: (Int, SwimLaneState, ExploreFeedExperienceItemUiModel) -> Unit,
    // data
    swimGroupType: ExploreFeedSwimGroupLayoutType,
    imageReloadKey: Int,
    // callbacks
    onSeeMoreButtonClicked: (SwimLaneState) -> Unit,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        swimlanes.forEachIndexed { index, swimlaneState ->
            key(swimlaneState.id + "_" + index) {
                VerticalSpacer(
                    height = localDimens.current.container.gap.xxl,
                )

                // This row and the medium gap below it are emitted for every lane. When the
                // headline is null or blank, the row simply has no children.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = localDimens.current.container.padding.lg),
                    horizontalArrangement = Arrangement.spacedBy(
                        space = localDimens.current.container.gap.xxs,
                        alignment = Alignment.Start,
                    ),
                    verticalAlignment = Alignment.Top,
                ) {
                    // A null or blank headline draws nothing here. With no headline, no per-lane
                    // button is drawn either, even if the lane has a valid target. Weight 1f lets
                    // the headline fill the width left beside the fixed-size button and cut off at
                    // one line.
                    swimlaneState.headline?.takeIf { it.isNotBlank() }?.let { swimLaneTitle ->
                        EDSAppText(
                            textStyle = localTextStyles.current.title.emphasize.xxxSmall,
                            text = swimLaneTitle,
                            modifier = Modifier
                                .weight(1f)
                                .padding(top = localDimens.current.container.gap.xxs),
                            maxLines = TEXT_SINGLELINE_MAX,
                            color = localColors.current.content.primary,
                        )

                        // Per-lane see-all, shown only when the lane's own target is valid; its
                        // accessibility description is formatted with the lane headline.
                        if (swimlaneState.swimLane.hasValidTarget) {
                            val seeAllDescription = rememberLocalizedTextRes(
                                textObject = TextRes.ExploreFeed.SEE_ALL_BUTTON,
                                formatArgs = swimLaneTitle,
                            )
                            // Same semantics pattern as the group-level button, but the callback
                            // receives this lane instead of the group's first lane.
                            EDSAppMonoIconButton(
                                hierarchy = EDSAppMonoIconButtonHierarchy.PRIMARY,
                                modifier = Modifier.semantics(mergeDescendants = true) {
                                    contentDescription = seeAllDescription
                                    role = Role.Button
                                    onClick {
                                        onSeeMoreButtonClicked(swimlaneState)
                                        true
                                    }
                                },
                                icon = painterResource(R.drawable.ic_chevron_forward),
                                onClick = { onSeeMoreButtonClicked(swimlaneState) },
                                size = baseButtonSize,
                            )
                        }
                    }
                }

                VerticalSpacer(
                    height = localDimens.current.container.gap.md,
                )

                // Star lanes use PetrolBlueLane's zero default padding, unlike lanes in the none
                // body.
                PetrolBlueLane(
                    swimlaneState = swimlaneState,
                    onItemClick = onItemClick,
                    onBookmarkClick = onBookmarkClick,
                    onSwipeRightEnd = onSwipeRightEnd,
                    onSwipeLeftEnd = onSwipeLeftEnd,
                    onItemAppear = onItemAppear,
                    swimGroupType = swimGroupType,
                    imageReloadKey = imageReloadKey,
                )
            }
        }
    }
}

/**
 * None body: like the star body, except that the header row and its following medium gap are added
 * only when the headline is present and not blank. Lanes without a headline sit directly below the
 * extra-large gap.
 */
@Composable
private fun PetrolBlueNone(
    swimlanes: ImmutableList<SwimLaneState>,
    // callbacks
    onItemClick: (Int, SwimLaneState, ExploreFeedExperienceItemUiModel) -> Unit,
    onBookmarkClick: (ExploreFeedExperienceItemUiModel) -> Unit,
    onSwipeRightEnd: (SwimLaneState) -> Unit,
    onSwipeLeftEnd: (SwimLaneState) -> Unit,
    onItemAppear: (Int, SwimLaneState, ExploreFeedExperienceItemUiModel) -> Unit,
    // data
    swimGroupType: ExploreFeedSwimGroupLayoutType,
    imageReloadKey: Int,
    // callbacks
    onSeeMoreButtonClicked: (SwimLaneState) -> Unit,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        swimlanes.forEachIndexed { index, swimlaneState ->
            key(swimlaneState.id + "_" + index) {
                VerticalSpacer(
                    height = localDimens.current.container.gap.xxl,
                )

                swimlaneState.headline?.takeIf { it.isNotBlank() }?.let { swimLaneTitle ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = localDimens.current.container.padding.lg),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Weight 1f gives the headline the width left after the button and
                        // truncates it at one line, so a long headline cannot push the button off
                        // the row.
                        EDSAppText(
                            textStyle = localTextStyles.current.title.emphasize.xxxSmall,
                            text = swimLaneTitle,
                            modifier = Modifier
                                .weight(1f)
                                .padding(top = localDimens.current.container.gap.xxs),
                            maxLines = TEXT_SINGLELINE_MAX,
                            color = localColors.current.content.primary,
                        )

                        // The button is shown only when this lane's target is valid;
                        // hasValidSwimGroupTarget plays no part here.
                        if (swimlaneState.swimLane.hasValidTarget) {
                            val seeAllDescription = rememberLocalizedTextRes(
                                textObject = TextRes.ExploreFeed.SEE_ALL_BUTTON,
                                formatArgs = swimLaneTitle,
                            )
                            EDSAppMonoIconButton(
                                hierarchy = EDSAppMonoIconButtonHierarchy.PRIMARY,
                                modifier = Modifier.semantics(mergeDescendants = true) {
                                    contentDescription = seeAllDescription
                                    role = Role.Button
                                    onClick {
                                        onSeeMoreButtonClicked(swimlaneState)
                                        true
                                    }
                                },
                                icon = painterResource(R.drawable.ic_chevron_forward),
                                onClick = { onSeeMoreButtonClicked(swimlaneState) },
                                size = baseButtonSize,
                            )
                        }
                    }

                    VerticalSpacer(
                        height = localDimens.current.container.gap.md,
                    )
                }

                // Passes the large padding, but PetrolBlueLane only applies it in the banner
                // branch; the grid and tile layouts do not receive it.
                PetrolBlueLane(
                    swimlaneState = swimlaneState,
                    onItemClick = onItemClick,
                    onBookmarkClick = onBookmarkClick,
                    onSwipeRightEnd = onSwipeRightEnd,
                    onSwipeLeftEnd = onSwipeLeftEnd,
                    onItemAppear = onItemAppear,
                    swimGroupType = swimGroupType,
                    imageReloadKey = imageReloadKey,
                    horizontalPadding = localDimens.current.container.padding.lg,
                )
            }
        }
    }
}

/**
 * Maps one lane onto the composable for its layout type. The group's three-argument item callbacks
 * are narrowed to two-argument ones by capturing this lane, so the grids report only index and
 * item and the lane is attached here. The swipe-end callbacks are narrowed to no arguments in the
 * same way.
 */
@Composable
private fun PetrolBlueLane(
    swimlaneState: SwimLaneState,
    // callbacks
    onItemClick: (Int, SwimLaneState, ExploreFeedExperienceItemUiModel) -> Unit,
    onBookmarkClick: (ExploreFeedExperienceItemUiModel) -> Unit,
    onSwipeRightEnd: (SwimLaneState) -> Unit,
    onSwipeLeftEnd: (SwimLaneState) -> Unit,
    onItemAppear: (Int, SwimLaneState, ExploreFeedExperienceItemUiModel) -> Unit,
    // data
    swimGroupType: ExploreFeedSwimGroupLayoutType,
    imageReloadKey: Int,
    // padding
    horizontalPadding: Dp = ZERO.dp,
) {
    val layoutType = swimlaneState.layoutType
    val feedItems = swimlaneState.feedItems
    // Example: a grid reporting index 2 for an item results in onItemAppear(2, swimlaneState,
    // item) on the caller. The index is passed through unchanged.
    val onItemAppearAction: (Int, ExploreFeedExperienceItemUiModel) -> Unit = { index, item ->
        onItemAppear(index, swimlaneState, item)
    }
    val onItemClickAction: (Int, ExploreFeedExperienceItemUiModel) -> Unit = { index, item ->
        onItemClick(index, swimlaneState, item)
    }
    val onSwipeRightEndAction: () -> Unit = { onSwipeRightEnd(swimlaneState) }
    val onSwipeLeftEndAction: () -> Unit = { onSwipeLeftEnd(swimlaneState) }

    // Each bookmark variant reuses the same grid as its plain variant but also passes
    // displayBookmark = true and onBookmarkClick. The plain variants leave both to the grid's
    // defaults. Any layout type not listed renders nothing for the lane.
    when (layoutType) {
        ExploreFeedSwimLaneContentsLayoutType.PORTRAIT_2_ROWS_BOOKMARK_SWIPER_S -> {
            Portrait2RowsSwiperSGrid(
                items = feedItems,
                // callbacks
                onItemAppear = onItemAppearAction,
                onItemClick = onItemClickAction,
                onBookmarkClick = onBookmarkClick,
                onSwipeRightEnd = onSwipeRightEndAction,
                onSwipeLeftEnd = onSwipeLeftEndAction,
                // data
                displayBookmark = true,
                swimGroupType = swimGroupType,
                imageReloadKey = imageReloadKey,
            )
        }

        ExploreFeedSwimLaneContentsLayoutType.PORTRAIT_2_ROWS_SWIPER_S -> {
            Portrait2RowsSwiperSGrid(
                items = feedItems,
                // callbacks
                onItemAppear = onItemAppearAction,
                onItemClick = onItemClickAction,
                onSwipeRightEnd = onSwipeRightEndAction,
                onSwipeLeftEnd = onSwipeLeftEndAction,
                // data
                swimGroupType = swimGroupType,
                imageReloadKey = imageReloadKey,
            )
        }

        ExploreFeedSwimLaneContentsLayoutType.PORTRAIT_1_ROW_SWIPER_M -> {
            Portrait1RowSwiperMRow(
                items = feedItems,
                // callbacks
                onItemAppear = onItemAppearAction,
                onItemClick = onItemClickAction,
                onSwipeRightEnd = onSwipeRightEndAction,
                onSwipeLeftEnd = onSwipeLeftEndAction,
                // data
                swimGroupType = swimGroupType,
                imageReloadKey = imageReloadKey,
            )
        }

        ExploreFeedSwimLaneContentsLayoutType.PORTRAIT_1_ROW_SWIPER_S -> {
            Portrait1RowSwiperSRow(
                items = feedItems,
                // callbacks
                onItemAppear = onItemAppearAction,
                onItemClick = onItemClickAction,
                onSwipeRightEnd = onSwipeRightEndAction,
                onSwipeLeftEnd = onSwipeLeftEndAction,
                // data
                swimGroupType = swimGroupType,
                imageReloadKey = imageReloadKey,
            )
        }

        ExploreFeedSwimLaneContentsLayoutType.LANDSCAPE_2_ROWS_BOOKMARK_SWIPER_XS -> {
            Landscape2RowsSwiperXSGrid(
                items = feedItems,
                // callbacks
                onItemAppear = onItemAppearAction,
                onItemClick = onItemClickAction,
                onBookmarkClick = onBookmarkClick,
                onSwipeRightEnd = onSwipeRightEndAction,
                onSwipeLeftEnd = onSwipeLeftEndAction,
                // data
                displayBookmark = true,
                swimGroupType = swimGroupType,
                imageReloadKey = imageReloadKey,
            )
        }

        ExploreFeedSwimLaneContentsLayoutType.LANDSCAPE_2_ROWS_SWIPER_XS -> {
            Landscape2RowsSwiperXSGrid(
                items = feedItems,
                // callbacks
                onItemAppear = onItemAppearAction,
                onItemClick = onItemClickAction,
                onSwipeRightEnd = onSwipeRightEndAction,
                onSwipeLeftEnd = onSwipeLeftEndAction,
                // data
                swimGroupType = swimGroupType,
                imageReloadKey = imageReloadKey,
            )
        }

        ExploreFeedSwimLaneContentsLayoutType.LANDSCAPE_3_ROWS_SWIPER_XS -> {
            Landscape3RowsSwiperXSGrid(
                items = feedItems,
                // callbacks
                onItemAppear = onItemAppearAction,
                onItemClick = onItemClickAction,
                onSwipeRightEnd = onSwipeRightEndAction,
                onSwipeLeftEnd = onSwipeLeftEndAction,
                // data
                swimGroupType = swimGroupType,
                imageReloadKey = imageReloadKey,
            )
        }

        // Quick access tiles receive only the appear and click callbacks; no swipe-end or bookmark
        // handling is wired up for them.
        ExploreFeedSwimLaneContentsLayoutType.QUICK_ACCESS_TILES -> {
            QuickAccessTiles(
                items = feedItems,
                // callbacks
                onItemAppear = onItemAppearAction,
                onItemClick = onItemClickAction,
            )
        }

        // Without a placement id nothing is drawn for this lane. Keying on the id recreates the
        // banner when the id changes, so state from an earlier placement is not reused. This is
        // the only branch that uses horizontalPadding.
        ExploreFeedSwimLaneContentsLayoutType.BRAZE_CONTAINER -> {
            swimlaneState.swimLane.contents.placementId?.let { placementId ->
                key(placementId) {
                    BrazeBanner(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = horizontalPadding),
                        placementId = placementId,
                    )
                }
            }
        }

        else -> {}
    }
}

/**
 * Round badge holding the variation's icon, with a 48 dp background and a 20 dp icon by default.
 */
@Composable
private fun PetrolBlueIcon(
    variation: ExploreFeedSwimGroupLayoutVariation,
    iconBackgroundSize: Dp = 48.dp,
    iconSize: Dp = 20.dp,
) {
    // Size is set before clip, so the full corner radius turns the square into a circle, and the
    // background is painted inside that circle.
    Box(
        modifier = Modifier
            .size(iconBackgroundSize)
            .clip(RoundedCornerShape(localDimens.current.container.radius.full))
            .background(
                color = localColors.current.container.background.secondary,
            ),
        contentAlignment = Alignment.Center,
    ) {
        // Any variation other than LOCATION, NONE included, falls back to the star drawable.
        // SwimGroupPetrolBlue never calls this for NONE.
        val iconRes = if (variation == LOCATION) R.drawable.ic_distance else R.drawable.ic_star
        // A null contentDescription makes the icon decorative, so accessibility services skip it.
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier.size(iconSize),
            tint = localColors.current.content.primary,
        )
    }
}

//region PETROL BLUE Preview Location
@ScreenshotTest
@Composable
fun PetrolBlue_Preview_Location_DravirixEncore() {
    // Location variation under the first theme token set. It shows the icon row, the group see-all
    // button, the subtitle and headerless lanes. imageReloadKey stays at its default of 0.
    EDSAppTheme(theme = dravirixEncore) {
        SwimGroupPetrolBlue(
            titleText = "Around you",
            subtitleText = "Based on your current location",
            variation = LOCATION,
            swimlanes = swimlanesSampleData,
            onItemClick = { _, _, _ -> },
            onBookmarkClick = { },
            onSwipeRightEnd = { },
            onSwipeLeftEnd = { },
            onItemAppear = { _, _, _ -> },
            onSeeMoreButtonClicked = { },
            hasValidSwimGroupTarget = true,
        )
    }
}

@ScreenshotTest
@Composable
fun PetrolBlue_Preview_Location_FnacEncore() {
    // Same location arguments under the second theme token set, so the screenshots compare
    // gradient and text colors between the two themes.
    EDSAppTheme(theme = fnacEncore) {
        SwimGroupPetrolBlue(
            titleText = "Around you",
            subtitleText = "Based on your current location",
            variation = LOCATION,
            swimlanes = swimlanesSampleData,
            onItemClick = { _, _, _ -> },
            onBookmarkClick = { },
            onSwipeRightEnd = { },
            onSwipeLeftEnd = { },
            onItemAppear = { _, _, _ -> },
            onSeeMoreButtonClicked = { },
            hasValidSwimGroupTarget = true,
        )
    }
}
//endregion

//region PETROL BLUE Preview Star
@ScreenshotTest
@Composable
fun PetrolBlue_Preview_Star_DravirixEncore() {
    // Star variation: there is no group-level button despite hasValidSwimGroupTarget being true,
    // and the subtitle passed in is not shown. Per-lane headers and buttons appear instead.
    EDSAppTheme(theme = dravirixEncore) {
        SwimGroupPetrolBlue(
            titleText = "Recommended for you",
            subtitleText = "Based on your previous activity",
            variation = STAR,
            swimlanes = swimlanesSampleData,
            onItemClick = { _, _, _ -> },
            onBookmarkClick = { },
            onSwipeRightEnd = { },
            onSwipeLeftEnd = { },
            onItemAppear = { _, _, _ -> },
            onSeeMoreButtonClicked = { },
            hasValidSwimGroupTarget = true,
        )
    }
}

@ScreenshotTest
@Composable
fun PetrolBlue_Preview_Star_FnacEncore() {
    // Star variation under the second theme token set, mirroring the preview above.
    EDSAppTheme(theme = fnacEncore) {
        SwimGroupPetrolBlue(
            titleText = "Recommended for you",
            subtitleText = "Based on your previous activity",
            variation = STAR,
            swimlanes = swimlanesSampleData,
            onItemClick = { _, _, _ -> },
            onBookmarkClick = { },
            onSwipeRightEnd = { },
            onSwipeLeftEnd = { },
            onItemAppear = { _, _, _ -> },
            onSeeMoreButtonClicked = { },
            hasValidSwimGroupTarget = true,
        )
    }
}
//endregion

//region PETROL BLUE Preview MOA Tiles
@Composable
fun PetrolBlue_Preview_QuickAccessTiles_DravirixEncore() {
    // None variation with the tile sample data: no icon row and no subtitle, and only lanes with
    // headlines get header rows. Unlike the four previews above, this one and the two after it
    // have no ScreenshotTest annotation.
    EDSAppTheme(theme = dravirixEncore) {
        SwimGroupPetrolBlue(
            titleText = "More actions",
            subtitleText = "We recommend",
            variation = NONE,
            swimlanes = swimlanesSampleDataMoaTiles,
            onItemClick = { _, _, _ -> },
            onBookmarkClick = { },
            onSwipeRightEnd = { },
            onSwipeLeftEnd = { },
            onItemAppear = { _, _, _ -> },
            onSeeMoreButtonClicked = { },
            hasValidSwimGroupTarget = true,
        )
    }
}

@Composable
fun PetrolBlue_Preview_QuickAccessTiles_FnacEncore() {
    // None variation with tile data under the second theme token set.
    EDSAppTheme(theme = fnacEncore) {
        SwimGroupPetrolBlue(
            titleText = "More actions",
            subtitleText = "We recommend",
            variation = NONE,
            swimlanes = swimlanesSampleDataMoaTiles,
            onItemClick = { _, _, _ -> },
            onBookmarkClick = { },
            onSwipeRightEnd = { },
            onSwipeLeftEnd = { },
            onItemAppear = { _, _, _ -> },
            onSeeMoreButtonClicked = { },
            hasValidSwimGroupTarget = true,
        )
    }
}
//endregion

//region PETROL BLUE Preview Screen Sizes on Location
@Composable
fun PetrolBlue_Preview_Location_ScreenSizes() {
    // Same arguments as the first location preview. It sets no screen size itself, so the padding
    // follows whatever device type the preview host reports.
    EDSAppTheme(theme = dravirixEncore) {
        SwimGroupPetrolBlue(
            titleText = "Around you",
            subtitleText = "Based on your current location",
            variation = LOCATION,
            swimlanes = swimlanesSampleData,
            onItemClick = { _, _, _ -> },
            onBookmarkClick = { },
            onSwipeRightEnd = { },
            onSwipeLeftEnd = { },
            onItemAppear = { _, _, _ -> },
            onSeeMoreButtonClicked = { },
            hasValidSwimGroupTarget = true,
        )
    }
}
//endregion

private val baseButtonSize = 36.dp
