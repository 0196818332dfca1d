package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.models

/** The event a resale is for, with its date and location as display text. */
data class ResaleEventInfoUi(
    val eventName: String,
    val eventDate: String,
    val eventLocation: String,
    val eventImageUrl: String?,
)
