/*
 * Maps each device type to a horizontal inset.
 */
package com.dravirix.moa.android.features.explorefeed.util

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dravirix.moa.android.core.ui.windowsize.DeviceType

/** The horizontal inset of swim groups and listing pages: wider on tablets. */
fun swimgroupPadding(deviceType: DeviceType): Dp = when (deviceType) {
    // The when is exhaustive over DeviceType, so a new type fails to compile until it gets a
    // padding here.
    DeviceType.SmallPhone, DeviceType.Phone -> 16.dp
    DeviceType.Tablet -> 32.dp
    DeviceType.LargeTablet -> 64.dp
}
