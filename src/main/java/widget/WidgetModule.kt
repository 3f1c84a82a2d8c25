package widget

import org.koin.dsl.module

/**
 * The home-screen widget services. Its definitions join as their classes come into the build.
 */
val widgetModule = module {
}
