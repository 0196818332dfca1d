/*
 * Stores composable lambdas once each as fields and returns them through internal getters, so
 * every caller gets the same lambda object rather than a new one. Two of them render
 * DravirixBarcode with a fixed value at 500 dp. The third is AnimatedContentScope content that
 * takes a nullable BitmapPainter.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.detail.header

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import com.dravirix.moa.walletui.ui.theme.localAppSizes

object ComposableSingletonsDravirixBarcode {
    private val barcodePreview: @Composable() (() -> Unit) = @Composable {
        DravirixBarcode(value = "moin", modifier = Modifier.size(500.dp))
    }

    /**
     * This has the same content as barcodePreview but is a separate instance, and each getter
     * returns only its own field.
     */
    private val barcodePreviewDuplicate: @Composable() (() -> Unit) = @Composable {
        DravirixBarcode(value = "moin", modifier = Modifier.size(500.dp))
    }

    // Shows the QR code once its painter is available
    private val qrCodeImage: @Composable AnimatedContentScope.(BitmapPainter?) -> Unit =
        @Composable { painter: BitmapPainter? ->
            painter?.let {
                // A null painter emits nothing, so the area stays empty until a bitmap exists.
                // FillBounds stretches the image to fill the padded area without keeping its
                // aspect ratio.
                Image(
                    painter = it, contentDescription = "QR Code",
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(localAppSizes.current.large),
                    contentScale = ContentScale.FillBounds
                )
            }

        }

    internal fun getQrCodeImage(): @Composable AnimatedContentScope.(BitmapPainter?) -> Unit =
        qrCodeImage

    internal fun getBarcodePreviewDuplicate(): @Composable (() -> Unit) = barcodePreviewDuplicate

    internal fun getBarcodePreview(): @Composable (() -> Unit) = barcodePreview
}
