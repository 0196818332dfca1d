// Stand-in for Compose's Android painterResource(id): decodes the drawable's PNG read through Android resources.
package androidx.compose.ui.res
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.toComposeImageBitmap
import androidx.compose.ui.platform.LocalContext
@Composable fun painterResource(id: Int): Painter {
    val res = LocalContext.current.resources
    // Decodes bitmaps only, whereas androidx's painterResource also takes vector drawables.
    return remember(id) { BitmapPainter(org.jetbrains.skia.Image.makeFromEncoded(res.openRawResource(id).readBytes()).toComposeImageBitmap()) }
}
