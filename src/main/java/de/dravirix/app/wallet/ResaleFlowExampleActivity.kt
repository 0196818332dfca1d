package de.dravirix.app.wallet

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.dravirix.moa.wallet.api.pass.models.PersonalizationData
import com.dravirix.moa.walletui.di.walletResaleModule
import com.dravirix.moa.walletui.ui.screens.subviews.seatview.SeatingInfo
import com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.models.FanSaleTicketInfo
import com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.models.FanSaleTicketSelectionInfo
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.models.ResaleEventInfoUi
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.models.ResaleOfferDraft
import com.ramcosta.composedestinations.DestinationsNavHost
import com.ramcosta.composedestinations.generated.destinations.DetailPaneFanSaleSellerAreaScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DetailPaneFanSaleTicketSelectionScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DetailPaneResaleOfferSuccessScreenDestination
import com.ramcosta.composedestinations.generated.destinations.ResaleOfferSuccessScreenDestination
import com.ramcosta.composedestinations.generated.destinations.ResaleOfferSummaryScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootFanSaleSellerAreaScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootFanSaleTicketSelectionScreenDestination
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import de.dravirix.app.appModule
import org.koin.compose.KoinContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.dsl.module

/**
 * Example host of the wallet's resale flow, as the wallet hosts it: a nav host with the flow's destinations,
 * starting at the seller area, and Koin with the app's module, the resale module and the draft of the tickets of one
 * event.
 * The resale API is the one the setting `dravirix.moa.resaleApi` names.
 */
class ResaleFlowExampleActivity : ComponentActivity() {
    lateinit var navController: NavHostController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val modules = listOf(appModule, walletResaleModule, module { single { exampleDraft() } })
        if (GlobalContext.getOrNull() == null) startKoin { modules(modules) } else loadKoinModules(modules)
        setContent {
            navController = rememberNavController()
            KoinContext(GlobalContext.get()) {
                DestinationsNavHost(destinations, start = RootFanSaleSellerAreaScreenDestination, navController = navController)
            }
        }
    }

    private fun exampleDraft(): ResaleOfferDraft {
        fun ticket(id: String, order: String, first: String, seat: String, selected: Boolean = false) = FanSaleTicketSelectionInfo(
            FanSaleTicketInfo(id, order, "pass_$id", PersonalizationData(first, "Doe"), "Standard price"),
            SeatingInfo(sector = "Upper Tribune", row = "12", seat = seat),
            isSelectable = true,
            isSelected = selected,
        )
        return ResaleOfferDraft(
            ResaleEventInfoUi("Die Udo Juergens Story", "Friday, 19.12.2028 - 8:00 pm", "ZAG Arena", null),
            listOf(
                ticket("t1", "8405522", "John", "3", selected = true), ticket("t2", "8405522", "Jane", "4"),
                ticket("t3", "869242", "Justin", "7"), ticket("t4", "869242", "Judy", "8"),
            ),
            pricePerTicket = 37.55,
            currency = "EUR",
        )
    }

    companion object {
        val destinations = listOf<TypedDestinationSpec<*>>(
            RootFanSaleSellerAreaScreenDestination, DetailPaneFanSaleSellerAreaScreenDestination,
            RootFanSaleTicketSelectionScreenDestination, DetailPaneFanSaleTicketSelectionScreenDestination,
            ResaleOfferSummaryScreenDestination, ResaleOfferSuccessScreenDestination, DetailPaneResaleOfferSuccessScreenDestination,
        )
    }
}
