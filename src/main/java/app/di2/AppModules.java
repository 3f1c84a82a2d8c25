package app.di2;

import app.di.ModuleDefinitions;
import app.support.PaletteHelper;

import sorting.CriteriaLabelSource;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.module.Module;
import org.koin.core.registry.ScopeRegistry;

public abstract class AppModules {
    public static final Module module;

    static {
        Module module2 = new Module();
        // One singleton binding for CriteriaLabelSource in the root scope. The module is
        // filled before it is published to the static field.
        BeanDefinition definition = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(CriteriaLabelSource.class), null, new ModuleDefinitions(29), Kind.Singleton, CollectionsKt.emptyList());
        PaletteHelper.registerBinding(definition, module2);
        module = module2;
    }
}
