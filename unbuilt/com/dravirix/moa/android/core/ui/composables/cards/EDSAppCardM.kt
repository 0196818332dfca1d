/*
 * Draws a clickable medium card: a square image with a shimmer behind it, a one-line title, and
 * city and date rows that appear only when both are set. The device type sets the image size, the
 * padding and the height of the text rows. The shimmer flag is local state that the image's
 * loading, success and error callbacks change. The previews show the card in the default theme, in
 * two named themes, and with no theme wrapper.
 */
package com.dravirix.moa.android.core.ui.composables.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.dravirix.moa.android.core.ui.R
import com.dravirix.moa.android.core.ui.composables.helpers.edsAppCardPadding
import com.dravirix.moa.android.core.ui.composables.helpers.scaleByDeviceType
import com.dravirix.moa.android.core.ui.composables.helpers.scaleDp
import com.dravirix.moa.android.core.ui.composables.image.DravirixAsyncImage
import com.dravirix.moa.android.core.ui.composables.loading.BoxShimmerShape
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.LocalShapes
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.color.dravirixEncore
import com.dravirix.moa.android.core.ui.theme.tokens.color.fnacEncore
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles
import com.dravirix.moa.android.core.ui.windowsize.DeviceType
import com.dravirix.moa.android.core.ui.windowsize.rememberDeviceType

/**
 * Every text row in the card is cut to this many lines.
 */
private const val TEXT_MAX_LINES = 1
/**
 * Fixed row heights keep the city and date rows the same height on every card: 20dp on tablets and
 * 16dp elsewhere.
 */
private val TEXT_HEIGHT_TABLET = 20.dp
private val TEXT_HEIGHT = 16.dp
/**
 * Used as the title's bottom padding when the city and date rows follow it.
 */
private val ZERO = 0.dp
/**
 * Passed to scaleDp with the device scale; the result sizes the square image and also sets the
 * width of every text row, so the text lines up with the image.
 */
private val baseImageSize = 214.dp

/**
 * The city and date rows appear only when city is non-empty and date is neither null nor empty.
 * Changing imageReloadKey rebuilds the image even if the URL stays the same.
 */
@Composable
fun EDSAppCardM(
    modifier: Modifier = Modifier,
    imageUrl: String? = null,
    title: String,
    date: String? = "",
    city: String = "",
    onSwimLaneItemClick: () -> Unit,
    imageReloadKey: Int = 0,
) {
    // Read once here; it feeds the scale, the padding and the row height below.
    val deviceType = rememberDeviceType()
    val baseScale = scaleByDeviceType(deviceType)

    // Used for the outer start, top and end padding, the spacing between image and text, and the
    // title's own padding, so the title is inset twice on the start side.
    val cardPadding = edsAppCardPadding(deviceType)

    // image size
    val imageSize = scaleDp(baseImageSize, baseScale)

    // The same shape is used for the background, the clip and the border, so all three follow one
    // outline.
    val clipShape = LocalShapes.current.md
    // height of the city and date lines
    val textHeight = if (deviceType == DeviceType.Tablet) TEXT_HEIGHT_TABLET else TEXT_HEIGHT
    // Starts as true, so the shimmer shows before any image callback runs. It sits outside the key
    // block, so a rebuilt image does not reset it; it keeps its last value until the new image's
    // callbacks change it.
    var shimmerVisible by remember { mutableStateOf(true) }

    // Modifier order matters here: clipping comes before clickable so the touch ripple stays
    // inside the shape. Padding comes last, so the padded area is still clickable and sits inside
    // the border. The bottom padding uses the md dimension instead of cardPadding.
    Column(
        modifier = modifier
            .wrapContentSize()
            .background(
                color = LocalColors.current.container.background.primary,
                shape = clipShape,
            )
            .clip(clipShape)
            .clickable(onClick = onSwimLaneItemClick)
            .border(
                width = LocalDimens.current.container.border.xs,
                color = LocalColors.current.container.border.tertiary,
                shape = clipShape,
            )
            .padding(
                start = cardPadding,
                top = cardPadding,
                end = cardPadding,
                bottom = LocalDimens.current.container.padding.md,
            ),
        verticalArrangement = Arrangement.spacedBy(cardPadding, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The shimmer and the image both match this box's size, so they stack in the same clipped
        // square.
        Box(
            modifier = Modifier
                .size(imageSize)
                .clip(RoundedCornerShape(LocalDimens.current.container.radius.md)),
            contentAlignment = Alignment.TopStart,
        ) {

            // Placed first, so the image is drawn over it.
            if (shimmerVisible) {
                BoxShimmerShape(modifier = Modifier.matchParentSize())
            }

            // Recreates the image when the reload key or the URL changes
            key("$imageReloadKey-$imageUrl") {
                // Success and error both hide the shimmer, so it never stays up once a load has
                // finished. For example, moving imageReloadKey from 0 to 1 with the same URL
                // changes the key from "0-url" to "1-url" and builds a new image.
                DravirixAsyncImage(
                    imageUrl = imageUrl,
                    modifier = Modifier.matchParentSize(),
                    contentScale = ContentScale.FillBounds,
                    placeholder = R.drawable.img_fallback_square,
                    onLoading = {
                        shimmerVisible = true
                    },
                    onSuccess = {
                        shimmerVisible = false
                    },
                    onError = {
                        shimmerVisible = false
                    },
                )
            }

        }
        // text
        Column(
            verticalArrangement = Arrangement.spacedBy(LocalDimens.current.container.gap.xxxs),
            horizontalAlignment = Alignment.Start,
        ) {
            // title
            val titleBottomPadding = if (city.isEmpty()) if (date.isNullOrEmpty()) cardPadding else ZERO else ZERO
            // The bottom padding is cardPadding only when city is empty and date is null or empty.
            // With city "Berlin" and date "15.12.2025" it is zero, because the rows below supply
            // the spacing.
            EDSAppText(
                textStyle = LocalTextStyles.current.title.emphasize.xxxSmall,
                text = title,
                modifier = Modifier
                    .width(imageSize)
                    .padding(
                        start = cardPadding,
                        top = cardPadding,
                        end = cardPadding,
                        bottom = titleBottomPadding,
                    ),
                maxLines = TEXT_MAX_LINES,
                color = LocalColors.current.content.primary,
            )

            // city
            if (city.isNotEmpty() && !date.isNullOrEmpty()) {
                // Inside this branch, date is smart-cast to non-null by the isNullOrEmpty check.
                // Both rows share the fixed height and the image width.
                EDSAppText(
                    textStyle = LocalTextStyles.current.label.default.medium,
                    text = city,
                    modifier = Modifier
                        .width(imageSize)
                        .height(textHeight)
                        .padding(horizontal = cardPadding),
                    maxLines = TEXT_MAX_LINES,
                    color = LocalColors.current.content.secondary,
                )
                // date
                EDSAppText(
                    textStyle = LocalTextStyles.current.label.default.medium,
                    text = date,
                    modifier = Modifier
                        .width(imageSize)
                        .height(textHeight)
                        .padding(horizontal = cardPadding),
                    maxLines = TEXT_MAX_LINES,
                    color = LocalColors.current.content.secondary,
                )
            }
        }
    }
}

// PREVIEW
@Composable
@Preview
private fun EDSAppCardM_Preview() {
    // Default-theme preview with all text fields filled.
    EDSAppTheme {
        EDSAppCardM(

            title = "Lorem Ipsum",
            date = "15.12.2025",
            city = "Berlin",
            onSwimLaneItemClick = { }
        )
    }
}

@Composable
@Preview
private fun EDSAppCardM_Preview_DravirixEncore() {
    // The same card rendered under the dravirixEncore theme.
    EDSAppTheme(dravirixEncore) {
        EDSAppCardM(
            title = "Lorem Ipsum",
            date = "15.12.2025",
            city = "Berlin",
            onSwimLaneItemClick = { }
        )
    }
}

@Composable
@Preview
private fun EDSAppCardM_Preview_FnacEncore() {
    // The same card rendered under the fnacEncore theme.
    EDSAppTheme(fnacEncore) {
        EDSAppCardM(
            title = "Lorem Ipsum",
            date = "15.12.2025",
            city = "Berlin",
            onSwimLaneItemClick = { }
        )
    }
}

@Composable
@Preview
private fun EDSAppCardM_Preview_ScreenSizes() {
    // Rendered without an EDSAppTheme wrapper, so the theme locals fall back to whatever defaults
    // they define.
    EDSAppCardM(
        title = "Lorem Ipsum",
        date = "15.12.2025",
        city = "Berlin",
        onSwimLaneItemClick = { }
    )
}
