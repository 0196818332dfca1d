/*
 * Draws the bookmark toggle from the theme's icon set. It picks the on or off glyph by
 * isBookmarked and tints it in the primary content colour. The caller keeps the state and flips it
 * in onClick.
 */
package com.dravirix.moa.android.core.ui.composables.button

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.icons.LocalIcons

/** The bookmark toggle: the filled glyph when [isBookmarked]. */
@Composable
fun EDSAppBookmarkButton(modifier: Modifier = Modifier, onClick: () -> Unit, isBookmarked: Boolean) {
    val bookmark = LocalIcons.current.action.bookmark
    IconButton(onClick = onClick, modifier = modifier) {
        Icon(if (isBookmarked) bookmark.on else bookmark.off, null, tint = LocalColors.current.content.primary)
    }
}
