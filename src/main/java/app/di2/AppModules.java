package app.di2;

import injection.BindingModule;

import app.di.ModuleDefinitions;
import app.support.PaletteHelper;

import recurrence.RecurrenceMatch;

import kotlin.jvm.internal.Reflection;

import qualifiers.Qualifiers;
import definitions.BindingDefinition;
import definitions.BindingKind;

public abstract class AppModules {
    public static final BindingModule module;

    static {
        BindingModule module2 = new BindingModule();
        // One singleton binding for RecurrenceMatch under Qualifiers.qualifier. The module is
        // filled before it is published to the static field.
        BindingDefinition definition = new BindingDefinition(Qualifiers.qualifier, Reflection.getOrCreateKotlinClass(RecurrenceMatch.class), null, new ModuleDefinitions(29), BindingKind.Singleton);
        PaletteHelper.registerBinding(definition, module2);
        module = module2;
    }
}
