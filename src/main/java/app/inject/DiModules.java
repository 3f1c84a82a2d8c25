package app.inject;

import app.calendar2.ColorResolver;

import app.di.ModuleDefinitions;

import app.support.PaletteHelper;

import modules.Module;

import qualifier.Qualifier;

import registry.Qualifiers;

import definition.BeanDefinition;
import definition.Kind;

import jvm.KClass;
import kotlin.jvm.internal.Reflection;

/**
 * MODULE is built once when the class loads. Every reader gets the same Module, with the single
 * ColorResolver binding already registered.
 */
public abstract class DiModules {

    public static final Module MODULE;

    // Binds ColorResolver as a singleton in the root scope
    static {
        Module module = new Module();
        ModuleDefinitions colorResolverFactory = new ModuleDefinitions(27);
        KClass colorClass = Reflection.getOrCreateKotlinClass(ColorResolver.class);
        Qualifier root = Qualifiers.ROOT;
        Kind singleton = Kind.Singleton;
        PaletteHelper.registerBinding(new BeanDefinition(root, colorClass, null, colorResolverFactory, singleton), module);
        MODULE = module;
    }
}
