/*
 * Declares the fan-sale seller flow's destinations for the compose-destinations library. Each is a
 * singleton whose route is its fixed base route and whose Content renders the screen with the
 * scope's navigator. The seller area and the ticket selection each exist twice, for the root graph
 * and for the detail-pane graph, with distinct routes so a back stack can tell them apart; the
 * summary exists once. Ticket selection and summary use the modal horizontal slide style, while
 * the seller areas keep the default style.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import com.dravirix.moa.walletui.ui.navigation.animations.transitions.ModalHorizontalSlideTransition
import com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.FanSaleSellerAreaScreen
import com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.FanSaleTicketSelectionScreen
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.summary.ResaleOfferSummaryScreen
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

/** The seller area in the root nav graph. */
public object RootFanSaleSellerAreaScreenDestination : BaseRoute(), DirectionDestinationSpec {
  /**
   * The route takes no arguments, so it equals the base route.
   */
  override val baseRoute: String = "RootFanSaleSellerAreaScreen"
  override val route: String = baseRoute

  @Composable
  override fun DestinationScope<Unit>.Content() {
    FanSaleSellerAreaScreen(destinationsNavigator)
  }
}

/** The seller area in the detail pane's nav graph. */
public object DetailPaneFanSaleSellerAreaScreenDestination : BaseRoute(), DirectionDestinationSpec {
  override val baseRoute: String = "DetailPaneFanSaleSellerAreaScreen"
  override val route: String = baseRoute

  @Composable
  override fun DestinationScope<Unit>.Content() {
    FanSaleSellerAreaScreen(destinationsNavigator)
  }
}

/** The resale ticket selection in the root nav graph. */
public object RootFanSaleTicketSelectionScreenDestination : BaseRoute(), DirectionDestinationSpec {
  override val baseRoute: String = "RootFanSaleTicketSelectionScreen"
  override val route: String = baseRoute
  override val style: DestinationStyle = ModalHorizontalSlideTransition

  @Composable
  override fun DestinationScope<Unit>.Content() {
    // Both selection destinations render the same screen and differ only in route, which is how
    // editTicketsAction pops to the right entry.
    FanSaleTicketSelectionScreen(destinationsNavigator)
  }
}

/** The resale ticket selection in the detail pane's nav graph. */
public object DetailPaneFanSaleTicketSelectionScreenDestination : BaseRoute(), DirectionDestinationSpec {
  override val baseRoute: String = "DetailPaneFanSaleTicketSelectionScreen"
  override val route: String = baseRoute
  override val style: DestinationStyle = ModalHorizontalSlideTransition

  @Composable
  override fun DestinationScope<Unit>.Content() {
    FanSaleTicketSelectionScreen(destinationsNavigator)
  }
}

/** The resale offer's summary, after the ticket selection. */
public object ResaleOfferSummaryScreenDestination : BaseRoute(), DirectionDestinationSpec {
  override val baseRoute: String = "ResaleOfferSummaryScreen"
  override val route: String = baseRoute
  override val style: DestinationStyle = ModalHorizontalSlideTransition

  @Composable
  override fun DestinationScope<Unit>.Content() {
    // One summary destination serves both graphs.
    ResaleOfferSummaryScreen(destinationsNavigator)
  }
}
