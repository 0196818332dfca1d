// Stand-in for compose-destinations' DestinationsNavigator, navigating a navigation-compose NavController.
package com.ramcosta.composedestinations.navigation

import androidx.navigation.NavController
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction

/**
 * navigate takes no NavOptions builder here, unlike compose-destinations' navigator.
 */
interface DestinationsNavigator {
    fun navigate(direction: Direction)
    fun navigateUp(): Boolean
    /** Pops down to [route]; with [inclusive] false the route's screen stays on top. False if it is not on the stack. */
    fun popBackStack(route: BaseRoute, inclusive: Boolean): Boolean
}

class NavControllerDestinationsNavigator(private val navController: NavController) : DestinationsNavigator {
    override fun navigate(direction: Direction) = navController.navigate(direction.route)
    override fun navigateUp() = navController.navigateUp()
    override fun popBackStack(route: BaseRoute, inclusive: Boolean) = navController.popBackStack(route.route, inclusive)
}
