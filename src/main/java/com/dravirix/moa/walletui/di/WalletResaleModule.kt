/*
 * Koin bindings that put the resale flow together.
 */
package com.dravirix.moa.walletui.di

import com.dravirix.moa.addon.AddonSDK
import com.dravirix.moa.wallet.api.fansale.FanSaleService
import com.dravirix.moa.walletui.domain.tracking.ResaleTrackingService
import com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.FanSaleTicketSelectionViewModel
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.summary.ResaleOfferSummaryViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/**
 * The wallet's resale feature: the resale API client (at the setting `dravirix.moa.resaleApi`), its tracking and
 * view models. The host adds the flow's `ResaleOfferDraft` and its `WalletUIConfigProvider`.
 */
val walletResaleModule = module {
    // One FanSaleService per Koin container; without the system property it falls back to a fixed
    // local default address.
    single { FanSaleService(System.getProperty("dravirix.moa.resaleApi") ?: "http://localhost:8093") }
    // A new tracking service on each lookup, wrapping the add-on SDK's tracker.
    factory { ResaleTrackingService(AddonSDK.trackingService()) }
    // Each get() resolves a constructor parameter by type: the ResaleOfferDraft and the
    // FanSaleService.
    viewModel { FanSaleTicketSelectionViewModel(get(), get()) }
    viewModel { ResaleOfferSummaryViewModel(get(), get(), get(), get()) }
}
