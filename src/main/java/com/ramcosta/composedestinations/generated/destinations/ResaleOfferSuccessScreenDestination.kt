/*
 * Declares a navigation destination under the base route ResaleOfferSuccessScreen. It shows the
 * same ResaleOfferSuccessScreen with the same isEditMode flag and the same slide style as the
 * detail-pane variant; only the route name differs. A Direction built by invoke carries the flag
 * in the query string. The argsFrom overloads turn the stored value back into
 * ResaleOfferSuccessNavArgs before Content runs, and a missing value ends in an exception.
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

public object ResaleOfferSuccessScreenDestination : BaseRoute(), TypedDestinationSpec<ResaleOfferSuccessNavArgs> {
  override val baseRoute: String = "ResaleOfferSuccessScreen"

  /**
   * Braces mark the placeholder the navigation host fills. Leaving the parameter out is allowed
   * because arguments declares a default.
   */
  override val route: String = "$baseRoute?isEditMode={isEditMode}"

  override val style: DestinationStyle = ModalHorizontalSlideTransition

  public operator fun invoke(isEditMode: Boolean = false): Direction {
    // For example, invoke() with no argument encodes false, the same value as the declared
    // default.
    return Direction(route = "$baseRoute?isEditMode=${booleanNavType.serializeValue(isEditMode)}")
  }

  /**
   * Delegates to the Boolean overload, so only one place formats the route.
   */
  override operator fun invoke(navArgs: ResaleOfferSuccessNavArgs): Direction
      = invoke(navArgs.isEditMode)

  override val arguments: List<NamedNavArgument>
    get() = listOf(
      navArgument("isEditMode") {
            type = booleanNavType
            // This default is what normally keeps the key present for the reads below.
            defaultValue = false
      }
    )

  @Composable
  override fun DestinationScope<ResaleOfferSuccessNavArgs>.Content() {
    // Passes the parsed args and the scope's navigator straight to the screen.
    ResaleOfferSuccessScreen(navArgs, destinationsNavigator)
  }

  /**
   * Defers to the inherited logic, which ends in one of the overloads below.
   */
  override fun argsFrom(navBackStackEntry: NavBackStackEntry): ResaleOfferSuccessNavArgs
      = super.argsFrom(navBackStackEntry)

  /**
   * A null from safeGet is turned into a RuntimeException, not a default value.
   */
  override fun argsFrom(bundle: Bundle?): ResaleOfferSuccessNavArgs = ResaleOfferSuccessNavArgs(
    isEditMode = booleanNavType.safeGet(bundle, "isEditMode")
      ?: throw RuntimeException("'isEditMode' argument is not mandatory and not nullable but was not present!")
  )

  /**
   * Reads through SavedStateHandle and applies the same rule: an absent value throws.
   */
  override fun argsFrom(savedStateHandle: SavedStateHandle): ResaleOfferSuccessNavArgs = ResaleOfferSuccessNavArgs(
    isEditMode = booleanNavType[savedStateHandle, "isEditMode"]
      ?: throw RuntimeException("'isEditMode' argument is not mandatory and not nullable but was not present!")
  )

  override fun toString(): String {
      // Gives a readable name in place of the identity string.
      return "ResaleOfferSuccessScreenDestination"
  }
}
