/*
 * Binds completeOffer of the given view model into a () -> Unit, so it can be passed wherever a
 * plain no-argument callback is expected.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.summary

import kotlin.jvm.internal.FunctionReferenceImpl

private class CompleteOfferCallback(viewModel: Any) : FunctionReferenceImpl(0, viewModel, ResaleOfferSummaryViewModel::class.java, "completeOffer", "completeOffer()V", 0), Function0<Unit> {
    /**
     * The stored receiver is cast back to the view model, and a receiver of any other type throws
     * ClassCastException.
     */
    override fun invoke(): Unit = (receiver as ResaleOfferSummaryViewModel).completeOffer()
}
