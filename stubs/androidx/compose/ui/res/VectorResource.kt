// Stand-in for Compose's Android ImageVector.vectorResource(id): reads the drawable's <vector> (viewport, and each
// <path>'s pathData and fillColor) through Android resources.
package androidx.compose.ui.res
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.addPathNodes
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import org.xmlpull.v1.XmlPullParser
private const val NS = "http://schemas.android.com/apk/res/android"
@Composable fun ImageVector.Companion.vectorResource(id: Int): ImageVector {
    val res = LocalContext.current.resources
    return remember(id) {
        val xml = res.getXml(id)
        var builder: ImageVector.Builder? = null
        while (xml.next() != XmlPullParser.END_DOCUMENT) {
            if (xml.eventType != XmlPullParser.START_TAG) continue
            if (xml.name == "vector") {
                val w = xml.getAttributeFloatValue(NS, "viewportWidth", 24f); val h = xml.getAttributeFloatValue(NS, "viewportHeight", 24f)
                // The default size is the viewport in dp, whereas androidx takes it from
                // android:width and android:height; groups, strokes and alpha are ignored here.
                builder = ImageVector.Builder(defaultWidth = w.dp, defaultHeight = h.dp, viewportWidth = w, viewportHeight = h)
            } else if (xml.name == "path") {
                builder!!.addPath(addPathNodes(xml.getAttributeValue(NS, "pathData")), fill = SolidColor(Color(xml.getAttributeIntValue(NS, "fillColor", 0))))
            }
        }
        builder!!.build()
    }
}
