/*
 * Supplies a String looked up from the Koin global context's root scope, keyed by the stored
 * qualifier, each time invoke is called. The index field picks a switch branch, but every branch
 * performs the same lookup, so the result depends only on the qualifier and on which definitions
 * Koin holds at call time.
 */
package inject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.scope.Scope;

/**
 * Implements Kotlin's no-argument function type so an instance can be handed to any code that
 * takes a Function0 and evaluated on demand; this class keeps no result between calls.
 */
public final class ServiceProvider implements Function0 {
    /**
     * Branch selector for invoke: values 0 to 9 reach the numbered cases and anything else,
     * negatives included, falls to default.
     */
    public final int index;
    /**
     * Name-based Koin qualifier that tells apart several String definitions; it is passed
     * unchanged to every lookup.
     */
    public final StringQualifier qualifier;

    /**
     * Stores the qualifier and index that invoke reads.
     */
    public ServiceProvider(KoinComponent scope, StringQualifier qualifier, int index) {
        this.index = index;
        this.qualifier = qualifier;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0: {
                // The global Koin instance is fetched on every call, so Koin must be started
                // before invoke runs; the lookup goes to the root scope, not to a narrower scope.
                Scope resolver = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                // The Kotlin class for String is the type key; together with the qualifier it
                // selects one definition.
                KClass clazz = Reflection.getOrCreateKotlinClass(String.class);
                // The null third argument passes no injection parameters; Koin raises an error
                // when no String definition matches the qualifier.
                return resolver.get(clazz, this.qualifier, null);
            }
            case 1: {
                Scope resolver = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                KClass clazz = Reflection.getOrCreateKotlinClass(String.class);
                return resolver.get(clazz, this.qualifier, null);
            }
            case 2: {
                Scope resolver = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                KClass clazz = Reflection.getOrCreateKotlinClass(String.class);
                return resolver.get(clazz, this.qualifier, null);
            }
            case 3: {
                Scope resolver = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                KClass clazz = Reflection.getOrCreateKotlinClass(String.class);
                return resolver.get(clazz, this.qualifier, null);
            }
            case 4: {
                Scope resolver = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                KClass clazz = Reflection.getOrCreateKotlinClass(String.class);
                return resolver.get(clazz, this.qualifier, null);
            }
            case 5: {
                Scope resolver = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                KClass clazz = Reflection.getOrCreateKotlinClass(String.class);
                return resolver.get(clazz, this.qualifier, null);
            }
            case 6: {
                Scope resolver = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                KClass clazz = Reflection.getOrCreateKotlinClass(String.class);
                return resolver.get(clazz, this.qualifier, null);
            }
            case 7: {
                Scope resolver = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                KClass clazz = Reflection.getOrCreateKotlinClass(String.class);
                return resolver.get(clazz, this.qualifier, null);
            }
            case 8: {
                Scope resolver = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                KClass clazz = Reflection.getOrCreateKotlinClass(String.class);
                return resolver.get(clazz, this.qualifier, null);
            }
            case 9: {
                Scope resolver = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                KClass clazz = Reflection.getOrCreateKotlinClass(String.class);
                return resolver.get(clazz, this.qualifier, null);
            }
            default: {
                Scope resolver = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                KClass clazz = Reflection.getOrCreateKotlinClass(String.class);
                return resolver.get(clazz, this.qualifier, null);
            }
        }
    }
}
