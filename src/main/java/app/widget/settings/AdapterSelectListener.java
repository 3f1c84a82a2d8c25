/*
 * Adapts spinner selection to a one-argument callback: each selection passes the chosen position,
 * boxed as an Integer, to the stored function, whatever the index. Clearing the selection calls
 * nothing, so the receiving setting keeps the last position it got.
 */
package app.widget.settings;

import android.view.View;
import android.widget.AdapterView;

import kotlin.jvm.functions.Function1;

public final class AdapterSelectListener implements AdapterView.OnItemSelectedListener {
    public final int index;
    public final Function1 filter;

    public AdapterSelectListener(int b, Function1 eventFilter) {
        this.index = b;
        this.filter = eventFilter;
    }

    private final void onNothingSelectedPrimary(AdapterView adapterView) {
    }

    private final void onNothingSelectedSecondary(AdapterView adapterView) {

    }

    /**
     * View and row id are ignored, so picking the third row passes 2.
     */
    @Override
    public final void onItemSelected(AdapterView adapterView, final View view, final int position, final long id) {
        switch (index) {
            case 0: {
                filter.invoke(position);
                return;
            }
            default: {
                filter.invoke(position);
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
        switch (index) {
            case 0: {
                return;
            }
            default: {
                return;
            }
        }
    }
}
