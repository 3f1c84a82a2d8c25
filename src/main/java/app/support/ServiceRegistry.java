/*
 * Exposes a public Koin module, serviceRegistry, which other code can load to resolve
 * SyncViewModel by its class.
 */
package app.support;

import app.di.ModuleDefinitions;

import app.sync.SyncViewModel;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.module.Module;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.registry.ScopeRegistry;

public abstract class ServiceRegistry {
    public static final Module serviceRegistry;

    static {
        // Built once when the class loads. It registers SyncViewModel as a Singleton in the root
        // scope.
        Module registry = new Module();
        ModuleDefinitions moduleDefinitions = new ModuleDefinitions(22);
        KClass type = Reflection.getOrCreateKotlinClass(SyncViewModel.class);
        StringQualifier qualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        Kind kind = Kind.Singleton;
        // The null qualifier makes lookup by type alone, and the empty list binds no secondary
        // types.
        PaletteHelper.registerBinding(new BeanDefinition(qualifier, type, null, moduleDefinitions, kind, CollectionsKt.emptyList()), registry);
        serviceRegistry = registry;
    }
}
