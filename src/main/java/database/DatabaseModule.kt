package database

import org.koin.dsl.module

/**
 * The app's own database access. Its definitions join as their classes come into the build.
 */
val databaseModule = module {
}
