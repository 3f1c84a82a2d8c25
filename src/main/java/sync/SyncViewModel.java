package sync;

import java.util.HashMap;

import kotlin.jvm.functions.Function0;

/**
 * Initializer of the list preview's lazies, by kind. Kind 1 is SettingsDiffCallback's dimen cache:
 * a map from a padding in dp to its size in px, filled by WidgetListAdapter.
 */
public final class SyncViewModel implements Function0<Object> {
    public final int kind;

    public SyncViewModel(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 1:
                return new HashMap<Integer, Integer>();
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
