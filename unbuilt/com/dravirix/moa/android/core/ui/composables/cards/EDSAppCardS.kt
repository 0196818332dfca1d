/*
 * Renders a compact card with a square image on top, a one-line title, optional city and date
 * labels, and an optional bookmark button. Every size comes from one base edge length scaled by
 * device type, so the image and all text rows share the same width. A remembered flag controls a
 * shimmer placeholder, and the async image's load callbacks set and clear it. The bookmark button
 * gets its own accessibility description and a labelled click action built from localized strings.
 * Four previews render the card under the default theme, two named color themes, and with no theme
 * wrapper.
 */
package com.dravirix.moa.android.core.ui.composables.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.PreviewScreenSizes
import androidx.compose.ui.unit.dp

import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.ui.R
import com.dravirix.moa.android.core.ui.composables.button.EDSAppBookmarkButton
import com.dravirix.moa.android.core.ui.composables.helpers.edsAppCardPadding
import com.dravirix.moa.android.core.ui.composables.helpers.scaleByDeviceType
import com.dravirix.moa.android.core.ui.composables.helpers.scaleDp
import com.dravirix.moa.android.core.ui.composables.image.DravirixAsyncImage
import com.dravirix.moa.android.core.ui.composables.loading.BoxShimmerShape
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.l10n.rememberLocalizedTextRes
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.localShapes
import com.dravirix.moa.android.core.ui.theme.tokens.color.dravirixEncore
import com.dravirix.moa.android.core.ui.theme.tokens.color.fnacEncore
import com.dravirix.moa.android.core.ui.theme.tokens.color.localColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.localDimens
import com.dravirix.moa.android.core.ui.theme.typography.localTextStyles
import com.dravirix.moa.android.core.ui.windowsize.rememberDeviceType

/**
 * Unscaled edge length. The scaled result sizes the image box and also sets the width of every
 * text row, so long text is cut off at the image's width.
 */
private val baseImageSize = 114.dp

/**
 * Null and empty date are handled the same way. City and date appear only when both are non-empty.
 * Changing imageReloadKey forces the image to be recreated even when the URL stays the same.
 */
@Composable
fun EDSAppCardS(
    modifier: Modifier = Modifier,
    title: String,
    imageUrl: String? = null,
    date: String? = "",
    city: String = "",
    onSwimLaneItemClick: () -> Unit,
    hasBookmark: Boolean = true,
    isBookmarked: Boolean = false,
    onBookmarkClick: () -> Unit = {},
    imageReloadKey: Int = 0,
) {
    // The device type gives the scale factor and, below, the card padding, so both change together
    // across device classes.
    val deviceType = rememberDeviceType()
    val scaleFactor = deviceType.scaleByDeviceType()
    val size = baseImageSize.scaleDp(scaleFactor)
    // Starts true so the shimmer shows before the first load callback runs. It is not reset when
    // the URL changes, but onLoadStart sets it back to true for each new load.
    val shouldShowShimmer = remember { mutableStateOf(true) }
    // The same value serves as inner padding and as the gap between the image, text and bookmark
    // sections.
    val padding = edsAppCardPadding(deviceType)
    val cardShape = RoundedCornerShape(
        localDimens.current.container.radius.md
    )
    // Clipping comes before clickable so the ripple stays inside the rounded shape. Padding is
    // applied last, so the tap area and the border cover the padded region too.
    Column(
        modifier
            .wrapContentSize()
            .background(
                color = localColors.current.container.background.primary,
                shape = cardShape
            )
            .clip(cardShape)
            .clickable(onClick = onSwimLaneItemClick)
            .border(
                width = localDimens.current.container.border.xs,
                color = localColors.current.container.border.tertiary,
                shape = cardShape
            )
            .padding(padding),
        verticalArrangement = Arrangement.spacedBy(padding),
    ) {
        Box(
            modifier = Modifier
                .size(size)
                .clip(localShapes.current.sm),
        ) {
            // Cleared on both success and error, so a failed load shows the fallback drawable
            // instead of shimmering forever. The shimmer is drawn first and the image paints over
            // it in the Box.
            if (shouldShowShimmer.value)
                BoxShimmerShape(Modifier.size(size))
            // A new reload key or URL recreates the image and restarts loading
            key("$imageReloadKey-$imageUrl") {
                // FillBounds stretches the picture to the square and does not keep its aspect
                // ratio.
                DravirixAsyncImage(
                    model = imageUrl,
                    modifier = Modifier.size(size),
                    contentScale = ContentScale.FillBounds,
                    placeHolderResId = R.drawable.img_fallback_square,
                    onLoadStart = { shouldShowShimmer.value = true },
                    onLoadError = { shouldShowShimmer.value = false },
                    onLoadSuccess = { shouldShowShimmer.value = false },
                )
            }
        }

        // Holds the title and the optional city and date lines, stacked at the start edge with a
        // small gap between them.
        Column(
            verticalArrangement = Arrangement.spacedBy(
                localDimens.current.container.gap.xxxs,
                Alignment.CenterVertically
            ),
            horizontalAlignment = Alignment.Start,
        ) {
            EDSAppText(
                style = localTextStyles.current.title.emphasize.xxxSmall,
                text = title,
                modifier = Modifier.width(size),
                maxLines = 1,
                color = localColors.current.content.primary,
            )

            if (city.isNotEmpty() && !date.isNullOrEmpty()) {
                EDSAppText(
                    style = localTextStyles.current.label.default.medium,
                    text = city,
                    modifier = Modifier
                        .align(Alignment.Start)
                        .width(size),
                    maxLines = 1,
                    color = localColors.current.content.secondary,
                )
                EDSAppText(
                    style = localTextStyles.current.label.default.medium,
                    text = date,
                    modifier = Modifier
                        .align(Alignment.Start)
                        .width(size),
                    maxLines = 1,
                    color = localColors.current.content.secondary,
                )
            }
        }

        if (hasBookmark) {
            // Chooses the spoken state word that ends the button's accessibility description.
            val activatedText = if (isBookmarked) {
                TextRes.ExploreFeed.ACTIVE.rememberLocalizedTextRes()
            } else {
                TextRes.ExploreFeed.INACTIVE.rememberLocalizedTextRes()
            }

            val addOrRemoveText = TextRes.ExploreFeed.ADD_OR_REMOVE.rememberLocalizedTextRes()
            // Produces three lines: the watchlist label, the title, and the active or inactive
            // word, separated by newlines.
            val cardContentDescription = buildString {
                append(TextRes.ExploreFeed.WATCHLIST.rememberLocalizedTextRes())
                append("\n")
                append(title)
                append("\n")
                append(activatedText)
            }

            // The custom semantic click action is labelled with the add-or-remove text, calls the
            // same onBookmarkClick as a normal tap, and returns true to report the action as
            // handled.
            EDSAppBookmarkButton(
                modifier = Modifier.semantics(mergeDescendants = false) {
                    contentDescription = cardContentDescription
                    onClick(addOrRemoveText) {
                        onBookmarkClick()
                        true
                    }
                },
                isActive = isBookmarked,
                onClick = onBookmarkClick
            )
        }
    }
}

/**
 * Uses defaults only: no image URL, and city and date empty, so only the image area and the title
 * appear.
 */
@PreviewScreenSizes
@Composable
private fun EDSAppCardS_Preview() {
    EDSAppTheme {
        EDSAppCardS(
            modifier = Modifier.wrapContentSize(),
            title = "Lorem ipsum dolor",
            onSwimLaneItemClick = {},
            onBookmarkClick = {}
        )
    }
}

@PreviewScreenSizes
@Composable
private fun EDSAppCardS_Preview_DravirixEncore() {
    EDSAppTheme(dravirixEncore) {
        EDSAppCardS(
            modifier = Modifier.wrapContentSize(),
            title = "Lorem ipsum dolor",
            onSwimLaneItemClick = {},
            onBookmarkClick = {}
        )
    }
}

@PreviewScreenSizes
@Composable
private fun EDSAppCardS_Preview_FnacEncore() {
    EDSAppTheme(fnacEncore) {
        EDSAppCardS(
            modifier = Modifier.wrapContentSize(),
            title = "Lorem ipsum dolor",
            onSwimLaneItemClick = {},
            onBookmarkClick = {}
        )
    }
}

@PreviewScreenSizes
@Composable
private fun EDSAppCardS_Preview_ScreenSizes() {
    // Unlike the other previews, this call is not wrapped in EDSAppTheme.
    EDSAppCardS(
        title = "Lorem ipsum dolor",
        onSwimLaneItemClick = {},
        onBookmarkClick = {}
    )
}
