/*
 * Shows a remote image through Coil's AsyncImage with no content description. One local drawable
 * is shown both when url is null and when loading fails.
 */
package com.dravirix.moa.android.core.ui.composables.image

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil3.compose.AsyncImage

/** Loads the image at [url] with Coil; the [fallbackRes] drawable stands in when there is none or it fails. */
@Composable
fun DravirixAsyncImage(
    url: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    @DrawableRes fallbackRes: Int,
    onLoading: () -> Unit = {},
    onSuccess: () -> Unit = {},
    onError: () -> Unit = {},
) {
    // One painter fills both the error slot and the fallback slot. The callbacks drop Coil's state
    // objects and only signal which stage was reached.
    val fallback = painterResource(fallbackRes)
    AsyncImage(
        model = url,
        contentDescription = null,
        modifier = modifier,
        contentScale = contentScale,
        error = fallback,
        fallback = fallback,
        onLoading = { onLoading() },
        onSuccess = { onSuccess() },
        onError = { onError() },
    )
}
