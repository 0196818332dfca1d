/*
 * Registers the explore feed's service and view models with Koin.
 */
package com.dravirix.moa.android.features.explorefeed.di

import android.content.Context
import com.dravirix.moa.android.features.explorefeed.ui.screens.ExploreFeedSharedViewModel
import com.dravirix.moa.android.features.explorefeed.ui.screens.listingpage.ListingPageViewModel
import com.dravirix.moa.shared.features.explorefeed.api.experience.ExperienceService
import com.dravirix.moa.shared.features.explorefeed.data.experience.ExperienceServiceImpl
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

/** The explore feed's Koin module; [context] is the host app's. */
fun exploreFeedModule(context: Context): Module = module {
    // One instance is shared by every view model that asks for it.
    single<ExperienceService> { ExperienceServiceImpl() }
    viewModelOf(::ExploreFeedSharedViewModel)
    // The two get() calls resolve SavedStateHandle and ExperienceService by type. The application
    // context is passed, which is why the view model adds FLAG_ACTIVITY_NEW_TASK when it starts an
    // activity.
    viewModel { ListingPageViewModel(get(), get(), context.applicationContext) }
}
