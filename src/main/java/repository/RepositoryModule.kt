package repository

import org.koin.dsl.module

/**
 * The repositories over the data sources. Its definitions join as their classes come into the build.
 */
val repositoryModule = module {
}
