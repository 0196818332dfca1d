/*
 * Maps device types to a size factor and multiplies a Dp by it. For example, 64 dp becomes 80 dp
 * on a tablet and 96 dp on a large tablet.
 */
package com.dravirix.moa.android.core.ui.composables.helpers

import androidx.compose.ui.unit.Dp
import com.dravirix.moa.android.core.ui.windowsize.DeviceType

/** How much larger than on a phone the device type draws images and cards. */
fun scaleByDeviceType(deviceType: DeviceType): Float = when (deviceType) {
    DeviceType.SmallPhone, DeviceType.Phone -> 1f
    DeviceType.Tablet -> 1.25f
    DeviceType.LargeTablet -> 1.5f
}

fun scaleDp(dp: Dp, multiplier: Float): Dp = dp * multiplier
