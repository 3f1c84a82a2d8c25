package viewmodel

import org.koin.dsl.module

/**
 * The view models of the screens and widget settings. Its definitions join as their classes come into the build.
 */
val viewModelModule = module {
}
