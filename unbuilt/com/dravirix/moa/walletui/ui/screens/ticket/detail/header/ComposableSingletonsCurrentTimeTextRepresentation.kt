package com.dravirix.moa.walletui.ui.screens.ticket.detail.header

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

/**
 * Each composable lambda is stored once in a field, so every getter call returns the same instance
 * rather than building a new one.
 */
object ComposableSingletonsCurrentTimeTextRepresentation {

    private val lambda_633933273: @Composable (() -> Unit) = @Composable {
        CurrentTimeText()
    }

    private val lambda_1085671965: @Composable (() -> Unit) = @Composable {
        Surface {
            ComposableSingletonsCurrentTimeTextRepresentation.lambda_633933273()
        }
    }

    private val lambda_706001830: @Composable (() -> Unit) = @Composable {
        CurrentTimeText()
    }

    private val lambda_254263138: @Composable (() -> Unit) = @Composable {
        Surface {
            ComposableSingletonsCurrentTimeTextRepresentation.lambda_706001830()
        }
    }

    internal fun getLambda_1085671965(): @Composable (() -> Unit) = lambda_1085671965

    internal fun getLambda_633933273(): @Composable (() -> Unit) = lambda_633933273

    internal fun getLambda_254263138(): @Composable (() -> Unit) = lambda_254263138

    internal fun getLambda_706001830(): @Composable (() -> Unit) = lambda_706001830
}
