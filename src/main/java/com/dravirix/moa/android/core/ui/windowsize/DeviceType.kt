/*
 * Sorts the window into four device types by its width in dp.
 */
package com.dravirix.moa.android.core.ui.windowsize

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo

/** The kind of device, by the width of the window the SDK's screens are shown in. */
enum class DeviceType { SmallPhone, Phone, Tablet, LargeTablet }

/** The device type for the current window width: below 360dp, 600dp and 840dp. */
@Composable
fun rememberDeviceType(): DeviceType {
    // containerSize is in pixels and is converted through the current density. For example, 1080
    // px at density 3 gives 360dp, which is a Phone because each lower bound is inclusive.
    val widthDp = with(LocalDensity.current) { LocalWindowInfo.current.containerSize.width.toDp().value }
    return when {
        widthDp < 360 -> DeviceType.SmallPhone
        widthDp < 600 -> DeviceType.Phone
        widthDp < 840 -> DeviceType.Tablet
        else -> DeviceType.LargeTablet
    }
}
