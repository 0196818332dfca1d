package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.myoffers

/** How long an offer still runs, in the unit the tile shows. */
internal sealed interface TimeLeftDisplay
