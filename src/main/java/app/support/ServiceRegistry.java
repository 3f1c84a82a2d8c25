package app.support;

import app.di.ModuleDefinitions;

import app.sync.SyncViewModel;

import w6.d_2;
import kotlin.jvm.internal.Reflection;

public abstract class ServiceRegistry {
    public static final e7.a_2 serviceRegistry;

    static {
        // Built once when the class loads. It registers SyncViewModel as a Singleton under
        // qualifier i7.a_2.e.
        e7.a_2 registry = new e7.a_2();
        ModuleDefinitions moduleDefinitions = new ModuleDefinitions(22);
        d_2 type = Reflection.getOrCreateKotlinClass(SyncViewModel.class);
        h7.b_2 qualifier = i7.a_2.e;
        a7.b_2 kind = a7.b_2.Singleton;
        PaletteHelper.registerBinding(new a7.a_2(qualifier, type, null, moduleDefinitions, kind), registry);
        serviceRegistry = registry;
    }
}
