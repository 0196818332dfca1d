/*
 * Holds four composable lambdas for the current time text. Two call CurrentTimeText directly, and
 * two wrap one of those two in a Material Surface. The internal getters hand them out.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.detail.header

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

/**
 * Each composable lambda is stored once in a field, so every getter call returns the same instance
 * rather than building a new one.
 */
object ComposableSingletonsCurrentTimeTextRepresentation {

    private val currentTimeText: @Composable (() -> Unit) = @Composable {
        CurrentTimeText()
    }

    /**
     * The Surface body calls the stored currentTimeText lambda instead of calling CurrentTimeText
     * again, so the plain and wrapped forms render the same content.
     */
    private val currentTimeTextOnSurface: @Composable (() -> Unit) = @Composable {
        Surface {
            currentTimeText()
        }
    }

    private val currentTimeTextDuplicate: @Composable (() -> Unit) = @Composable {
        CurrentTimeText()
    }

    /**
     * This wraps currentTimeTextDuplicate in the same way, so its output matches
     * currentTimeTextOnSurface.
     */
    private val currentTimeTextOnSurfaceDuplicate: @Composable (() -> Unit) = @Composable {
        Surface {
            currentTimeTextDuplicate()
        }
    }

    internal fun getCurrentTimeTextOnSurface(): @Composable (() -> Unit) = currentTimeTextOnSurface

    internal fun getCurrentTimeText(): @Composable (() -> Unit) = currentTimeText

    internal fun getCurrentTimeTextOnSurfaceDuplicate(): @Composable (() -> Unit) = currentTimeTextOnSurfaceDuplicate

    internal fun getCurrentTimeTextDuplicate(): @Composable (() -> Unit) = currentTimeTextDuplicate
}
