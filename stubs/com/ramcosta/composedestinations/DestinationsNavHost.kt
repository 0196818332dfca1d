// Stand-in for compose-destinations' DestinationsNavHost: registers each destination's route, arguments and
// style on a navigation-compose NavHost and shows its content with its arguments and a DestinationsNavigator.
package com.ramcosta.composedestinations

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.ramcosta.composedestinations.navigation.NavControllerDestinationsNavigator
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

@Composable
fun DestinationsNavHost(
    destinations: List<TypedDestinationSpec<*>>,
    start: TypedDestinationSpec<*>,
    modifier: Modifier = Modifier,
    navController: NavHostController = rememberNavController(),
) {
    val navigator = remember(navController) { NavControllerDestinationsNavigator(navController) }
    NavHost(navController, startDestination = start.route, modifier = modifier) {
        // Every destination becomes a plain composable screen; dialog and bottom-sheet styles and
        // deep links, which compose-destinations registers, are not applied here.
        destinations.forEach { destination ->
            composable(
                destination.route,
                destination.arguments,
                enterTransition = { destination.style.enterTransition },
                exitTransition = { destination.style.exitTransition },
                popEnterTransition = { destination.style.popEnterTransition },
                popExitTransition = { destination.style.popExitTransition },
            ) { entry -> destination.Show(entry, navigator) }
        }
    }
}

@Composable
private fun <T> TypedDestinationSpec<T>.Show(entry: NavBackStackEntry, navigator: NavControllerDestinationsNavigator) {
    val scope = remember(entry) { DestinationScope(argsFrom(entry), navigator) }
    scope.Content()
}
