/*
 * Shows the add-widget wizard screen and wires its three tappable groups to WidgetClickListener,
 * so each tap requests pinning of one widget type. onCreateView inflates the layout, checks that
 * the required child views exist and keeps them in a WidgetState binding, which onViewCreated
 * reads and onDestroyView drops.
 */
package app.widget2;

import binding.Injection;
import binding.WidgetState;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.google.android.material.card.MaterialCardView;
import com.jalvivex.calendarplus.integration.R;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class WidgetWizardFragment extends Fragment {

    public WidgetState binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.widget_add_wizard_layout, container, false);

        // id always holds the view being looked up, so if any lookup returns null the exception
        // names that missing view. The card is only checked for presence and is never stored.
        int id = R.id.cta_card_view_container;
        if ((MaterialCardView) Injection.findChildView(inflate, id) != null) {
            id = R.id.list_add_group;
            LinearLayout linearLayout = (LinearLayout) Injection.findChildView(inflate, id);
            if (linearLayout != null) {
                id = R.id.month_add_group;
                LinearLayout linearLayout2 = (LinearLayout) Injection.findChildView(inflate, id);
                if (linearLayout2 != null) {
                    id = R.id.week_add_group;
                    LinearLayout linearLayout3 = (LinearLayout) Injection.findChildView(inflate, id);
                    if (linearLayout3 != null) {
                        // The layout's root must be a ScrollView, or this cast throws
                        // ClassCastException.
                        ScrollView scrollView = (ScrollView) inflate;
                        this.binding = new WidgetState(scrollView, linearLayout, linearLayout2, linearLayout3, 16);
                        Intrinsics.checkNotNullExpressionValue(scrollView, "getRoot(...)");
                        return scrollView;
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding leaves the fragment holding no views once they are destroyed;
        // onViewCreated returns early while it is null.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        WidgetState widgetState = this.binding;
        if (widgetState == null) {
            return;
        }

        LinearLayout linearLayout = (LinearLayout) widgetState.listAddGroup;
        // Kind 2 falls to the listener's default branch, the list widget; 0 is the month widget
        // and 1 the day-and-week widget.
        linearLayout.setOnClickListener(new WidgetClickListener(this, 2));

        WidgetState widgetState2 = this.binding;
        Intrinsics.checkNotNull(widgetState2);
        LinearLayout linearLayout2 = (LinearLayout) widgetState2.monthAddGroup;
        linearLayout2.setOnClickListener(new WidgetClickListener(this, 0));

        WidgetState widgetState3 = this.binding;
        Intrinsics.checkNotNull(widgetState3);
        LinearLayout linearLayout3 = (LinearLayout) widgetState3.weekAddGroup;
        linearLayout3.setOnClickListener(new WidgetClickListener(this, 1));
    }

}
