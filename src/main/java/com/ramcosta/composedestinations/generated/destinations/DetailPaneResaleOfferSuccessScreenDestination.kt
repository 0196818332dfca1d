/*
 * Declares a navigation destination whose base route is DetailPaneResaleOfferSuccessScreen and
 * that renders ResaleOfferSuccessScreen with a single boolean isEditMode argument. invoke encodes
 * the flag into the route's query string. The navigation host matches the route pattern and stores
 * the value under "isEditMode". The argsFrom overloads read it back into
 * ResaleOfferSuccessNavArgs, which Content passes to the screen together with the navigator. It
 * opens with the modal horizontal slide style.
 */
package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.navArgument
import com.dravirix.moa.walletui.ui.navigation.animations.transitions.ModalHorizontalSlideTransition
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.success.ResaleOfferSuccessNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.success.ResaleOfferSuccessScreen
import com.ramcosta.composedestinations.navargs.primitives.booleanNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

public object DetailPaneResaleOfferSuccessScreenDestination : BaseRoute(), TypedDestinationSpec<ResaleOfferSuccessNavArgs> {
  override val baseRoute: String = "DetailPaneResaleOfferSuccessScreen"

  /**
   * The query-style placeholder, together with the default declared in arguments, lets a route
   * that omits isEditMode still match.
   */
  override val route: String = "$baseRoute?isEditMode={isEditMode}"

  override val style: DestinationStyle = ModalHorizontalSlideTransition

  public operator fun invoke(isEditMode: Boolean = false): Direction {
    // The flag is written with booleanNavType, the same type that parses it back, so the value
    // survives the round trip through the route string.
    return Direction(route = "$baseRoute?isEditMode=${booleanNavType.serializeValue(isEditMode)}")
  }

  /**
   * Delegates so that building from nav args and building from a bare flag give identical routes.
   */
  override operator fun invoke(navArgs: ResaleOfferSuccessNavArgs): Direction
      = invoke(navArgs.isEditMode)

  /**
   * The getter builds a new list on every access.
   */
  override val arguments: List<NamedNavArgument>
    get() = listOf(
      navArgument("isEditMode") {
            type = booleanNavType
            // Without this default, a route missing the parameter would leave no value for
            // argsFrom to read.
            defaultValue = false
      }
    )

  @Composable
  override fun DestinationScope<ResaleOfferSuccessNavArgs>.Content() {
    ResaleOfferSuccessScreen(navArgs, destinationsNavigator)
  }

  /**
   * Relies on the inherited implementation, which ends in one of the overloads below.
   */
  override fun argsFrom(navBackStackEntry: NavBackStackEntry): ResaleOfferSuccessNavArgs
      = super.argsFrom(navBackStackEntry)

  /**
   * When safeGet yields null, this throws a RuntimeException rather than falling back to false.
   */
  override fun argsFrom(bundle: Bundle?): ResaleOfferSuccessNavArgs = ResaleOfferSuccessNavArgs(
    isEditMode = booleanNavType.safeGet(bundle, "isEditMode")
      ?: throw RuntimeException("'isEditMode' argument is not mandatory and not nullable but was not present!")
  )

  override fun argsFrom(savedStateHandle: SavedStateHandle): ResaleOfferSuccessNavArgs = ResaleOfferSuccessNavArgs(
    isEditMode = booleanNavType[savedStateHandle, "isEditMode"]
      ?: throw RuntimeException("'isEditMode' argument is not mandatory and not nullable but was not present!")
  )

  /**
   * Returns the object's name instead of the default identity string.
   */
  override fun toString(): String {
      return "DetailPaneResaleOfferSuccessScreenDestination"
  }
}
