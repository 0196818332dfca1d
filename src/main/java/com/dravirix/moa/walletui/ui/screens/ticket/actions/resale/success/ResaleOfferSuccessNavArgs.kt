/*
 * Serializable navigation argument with one flag, false unless a caller sets it.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.success

import kotlinx.serialization.Serializable

@Serializable
data class ResaleOfferSuccessNavArgs(
    val isEditMode: Boolean = false
)
