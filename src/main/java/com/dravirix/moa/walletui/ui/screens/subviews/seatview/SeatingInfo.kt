/*
 * Holds optional seat parts for display; default() returns an all-null SeatingInfo, the same as
 * the no-argument constructor.
 */
package com.dravirix.moa.walletui.ui.screens.subviews.seatview

/** Where a ticket's seat is; each part is absent when the venue does not use it. */
data class SeatingInfo(
    val entrance: String? = null,
    val stand: String? = null,
    val sector: String? = null,
    val access: String? = null,
    val area: String? = null,
    val row: String? = null,
    val table: String? = null,
    val seat: String? = null,
    val seatInfo: String? = null,
) {
    companion object {
        fun default() = SeatingInfo()
    }
}
