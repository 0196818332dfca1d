package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.models

/** The offer the resale API published. */
data class ResalePublishedUi(val offerId: String?, val shortId: String?)
