/*
 * Binds onEditPayoutUrlReadyConsumed of the given view model into a () -> Unit. Invoking it casts
 * the stored receiver and calls that method, and throws if the receiver is another type.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.summary

import kotlin.jvm.internal.FunctionReferenceImpl

private class EditPayoutUrlReadyConsumedCallback(viewModel: Any) : FunctionReferenceImpl(0, viewModel, ResaleOfferSummaryViewModel::class.java, "onEditPayoutUrlReadyConsumed", "onEditPayoutUrlReadyConsumed()V", 0), Function0<Unit> {
    override fun invoke(): Unit = (receiver as ResaleOfferSummaryViewModel).onEditPayoutUrlReadyConsumed()
}
