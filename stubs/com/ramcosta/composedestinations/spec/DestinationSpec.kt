// Stand-in for compose-destinations' destination specs (the library is Android-only): a destination's route,
// arguments, style and content, registered on navigation-compose by DestinationsNavHost.
package com.ramcosta.composedestinations.spec

import android.os.Bundle
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import com.ramcosta.composedestinations.scope.DestinationScope

/** Where to navigate: a route with its arguments filled in. */
interface Direction {
    val route: String
}

fun Direction(route: String): Direction = object : Direction {
    override val route = route
}

/** A registered route pattern, e.g. `Screen?arg={arg}`, that the back stack can be popped to. */
abstract class BaseRoute {
    abstract val route: String
}

/** How a destination enters and leaves. */
interface DestinationStyle {
    val enterTransition: EnterTransition get() = EnterTransition.None
    val exitTransition: ExitTransition get() = ExitTransition.None
    val popEnterTransition: EnterTransition get() = EnterTransition.None
    val popExitTransition: ExitTransition get() = ExitTransition.None

    object Default : DestinationStyle
}

/** A destination whose content reads navigation arguments of type [T]. */
interface TypedDestinationSpec<T> {
    val baseRoute: String
    val route: String
    val style: DestinationStyle get() = DestinationStyle.Default
    val arguments: List<NamedNavArgument> get() = emptyList()

    operator fun invoke(navArgs: T): Direction

    @Composable
    fun DestinationScope<T>.Content()

    fun argsFrom(navBackStackEntry: NavBackStackEntry): T = argsFrom(navBackStackEntry.savedStateHandle)

    fun argsFrom(bundle: Bundle?): T

    fun argsFrom(savedStateHandle: SavedStateHandle): T
}

/** A destination without arguments: it is its own [Direction]. */
interface DirectionDestinationSpec : TypedDestinationSpec<Unit>, Direction {
    override fun invoke(navArgs: Unit): Direction = this
    override fun argsFrom(bundle: Bundle?) = Unit
    override fun argsFrom(savedStateHandle: SavedStateHandle) = Unit
}
