package inject;

import h7.b_2;

import w6.d_2;
import kotlin.jvm.internal.Reflection;

public final class ServiceProvider implements v6.a_2 {
    public final int index;
    public final b_2 qualifier;

    public ServiceProvider(Y6.a_2 scope, b_2 qualifier, int index) {
        this.index = index;
        this.qualifier = qualifier;
    }

    /**
     * Every index, including out-of-range ones, resolves a String with this qualifier from the
     * global container; the index changes nothing.
     */
    @Override
    public final Object c() {
        // The branches are the same; keep them in step if one changes.
        switch (this.index) {
            case 0: {
                k7.a_2 resolver = e2.a_2.I().c.d;
                d_2 clazz = Reflection.getOrCreateKotlinClass(String.class);
                return resolver.a(null, this.qualifier, clazz);
            }
            case 1: {
                k7.a_2 resolver = e2.a_2.I().c.d;
                d_2 clazz = Reflection.getOrCreateKotlinClass(String.class);
                return resolver.a(null, this.qualifier, clazz);
            }
            case 2: {
                k7.a_2 resolver = e2.a_2.I().c.d;
                d_2 clazz = Reflection.getOrCreateKotlinClass(String.class);
                return resolver.a(null, this.qualifier, clazz);
            }
            case 3: {
                k7.a_2 resolver = e2.a_2.I().c.d;
                d_2 clazz = Reflection.getOrCreateKotlinClass(String.class);
                return resolver.a(null, this.qualifier, clazz);
            }
            case 4: {
                k7.a_2 resolver = e2.a_2.I().c.d;
                d_2 clazz = Reflection.getOrCreateKotlinClass(String.class);
                return resolver.a(null, this.qualifier, clazz);
            }
            case 5: {
                k7.a_2 resolver = e2.a_2.I().c.d;
                d_2 clazz = Reflection.getOrCreateKotlinClass(String.class);
                return resolver.a(null, this.qualifier, clazz);
            }
            case 6: {
                k7.a_2 resolver = e2.a_2.I().c.d;
                d_2 clazz = Reflection.getOrCreateKotlinClass(String.class);
                return resolver.a(null, this.qualifier, clazz);
            }
            case 7: {
                k7.a_2 resolver = e2.a_2.I().c.d;
                d_2 clazz = Reflection.getOrCreateKotlinClass(String.class);
                return resolver.a(null, this.qualifier, clazz);
            }
            case 8: {
                k7.a_2 resolver = e2.a_2.I().c.d;
                d_2 clazz = Reflection.getOrCreateKotlinClass(String.class);
                return resolver.a(null, this.qualifier, clazz);
            }
            case 9: {
                k7.a_2 resolver = e2.a_2.I().c.d;
                d_2 clazz = Reflection.getOrCreateKotlinClass(String.class);
                return resolver.a(null, this.qualifier, clazz);
            }
            default: {
                k7.a_2 resolver = e2.a_2.I().c.d;
                d_2 clazz = Reflection.getOrCreateKotlinClass(String.class);
                return resolver.a(null, this.qualifier, clazz);
            }
        }
    }
}
