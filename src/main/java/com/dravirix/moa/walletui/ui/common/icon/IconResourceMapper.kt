/*
 * Maps IconResourceEnum entries to painters: the enum stores the drawable id, and the mapper loads
 * it inside composition.
 */
package com.dravirix.moa.walletui.ui.common.icon

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import com.dravirix.moa.walletui.R

/** The wallet's icons, each drawn from its drawable. */
enum class IconResourceEnum(val drawable: Int) { CIRCLE_CHECK_MARK(R.drawable.ic_circle_check_mark) }

class IconResourceMapper {
    @Composable
    fun painterResourceFromEnum(icon: IconResourceEnum): Painter = painterResource(icon.drawable)
}

/**
 * Returns a new, stateless mapper on each call.
 */
@Composable
fun rememberIconResourceMapper(): IconResourceMapper = IconResourceMapper()
