// Stand-in for compose-destinations' DestinationScope: what a destination's content gets from the nav host.
package com.ramcosta.composedestinations.scope

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

class DestinationScope<T>(val navArgs: T, val destinationsNavigator: DestinationsNavigator)
