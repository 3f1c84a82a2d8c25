/*
 * Builds, once at class initialisation, the Koin module that MODULE exposes, holding a single
 * ColorResolver definition.
 */
package app.inject;

import app.calendar2.ColorResolver;

import app.di.ModuleDefinitions;

import app.support.PaletteHelper;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.ScopeRegistry;

public abstract class DiModules {

    public static final Module MODULE;

    // Binds ColorResolver as a singleton in the root scope
    static {
        Module module = new Module();
        ModuleDefinitions colorResolverFactory = new ModuleDefinitions(27);
        KClass colorClass = Reflection.getOrCreateKotlinClass(ColorResolver.class);
        Qualifier root = ScopeRegistry.Companion.getRootScopeQualifier();
        Kind singleton = Kind.Singleton;
        // The definition has no qualifier and no secondary types, and is added through
        // PaletteHelper.registerBinding; ModuleDefinitions(27) is the definition function that
        // creates the instance.
        PaletteHelper.registerBinding(new BeanDefinition(root, colorClass, null, colorResolverFactory, singleton, CollectionsKt.emptyList()), module);
        MODULE = module;
    }
}
