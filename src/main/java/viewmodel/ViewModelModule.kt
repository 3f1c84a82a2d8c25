package viewmodel

import app.koin.ThemeViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The view models of the screens and widget settings. Its definitions join as their classes come into the build.
 */
val viewModelModule = module {
    // The today widget settings screen's view model (its events, through the EventStore).
    viewModel { ThemeViewModel() }
}
