/*
 * A navigation style for modal resale screens.
 */
package com.dravirix.moa.walletui.ui.navigation.animations.transitions

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import com.ramcosta.composedestinations.spec.DestinationStyle

/** A modal screen slides in from the end and slides back out when it is popped. */
object ModalHorizontalSlideTransition : DestinationStyle {
    /**
     * The lambda receives the full width and returns it. With a 1080 px width, the screen starts
     * 1080 px off and slides to 0. The other transitions are not overridden.
     */
    override val enterTransition: EnterTransition get() = slideInHorizontally { it }
    override val popExitTransition: ExitTransition get() = slideOutHorizontally { it }
}
