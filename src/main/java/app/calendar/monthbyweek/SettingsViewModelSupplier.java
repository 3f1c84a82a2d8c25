package app.calendar.monthbyweek;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazy supplier where kind picks what the host activity (requireActivity()) gives. Kinds 0 and 3
 * give its view-model store, 1 and 4 its creation extras, and 2 or any other value its factory.
 */
public final class SettingsViewModelSupplier extends Lambda implements Function0 {
    public final int kind;
    public final SaveCallback fragment;

    public SettingsViewModelSupplier(SaveCallback fragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.fragment.requireActivity().getViewModelStore();
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
            case 3:
                return this.fragment.requireActivity().getViewModelStore();
            case 4:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
