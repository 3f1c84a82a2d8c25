package usecase

import org.koin.dsl.module

/**
 * The use cases shared by screens and widgets. Its definitions join as their classes come into the build.
 */
val useCaseModule = module {
}
