/*
 * Inflates the today widget settings layout and looks up each view by id once, in the constructor.
 * Missing ids leave their fields null, with no check. A view of the wrong type throws
 * ClassCastException while the binding is built. The nested Appbar and ToolbarLayout search the
 * whole inflated tree, not just an app bar subtree.
 */
package app.settings.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.jalvivex.widgets.presentation.R;

/**
 * View binding of res/layout/activity_today_widget_settings.xml, the today widget settings screen,
 * written by hand in the shape its readers use. The seek bars are reached under two names each:
 * the activity's (bubbleSeekBar, ySeekBar, alphaSeekBar) and the save and seek-bar handlers'
 * (bubbleScaleSeekBar, yOffsetSeekBar, transparencySeekBar); both name the same view.
 */
public final class TodayWidgetBinding {
    public final LinearLayout root;
    public final Appbar appbar;
    public final ImageView todayWidgetPreview;
    public final ImageView backgroundImage;
    public final AppCompatSeekBar scaleSeekBar;
    public final AppCompatSeekBar bubbleSeekBar;
    public final AppCompatSeekBar bubbleScaleSeekBar;
    public final AppCompatSeekBar ySeekBar;
    public final AppCompatSeekBar yOffsetSeekBar;
    public final AppCompatSeekBar alphaSeekBar;
    public final AppCompatSeekBar transparencySeekBar;
    public final TextView transparencyText;
    public final LinearLayout bottomContainer;

    private TodayWidgetBinding(View root) {
        // Throws ClassCastException if the layout's root is not a LinearLayout.
        this.root = (LinearLayout) root;
        this.appbar = new Appbar(root);
        this.todayWidgetPreview = root.findViewById(R.id.today_widget_preview);
        this.backgroundImage = root.findViewById(R.id.tws_background_image);
        this.scaleSeekBar = root.findViewById(R.id.scaleSeekBar);
        this.bubbleSeekBar = root.findViewById(R.id.bubbleSeekBar);
        // This alias copies bubbleSeekBar, so it must follow that field's lookup; placed earlier,
        // it would copy null.
        this.bubbleScaleSeekBar = bubbleSeekBar;
        this.ySeekBar = root.findViewById(R.id.ySeekBar);
        this.yOffsetSeekBar = ySeekBar;
        this.alphaSeekBar = root.findViewById(R.id.alphaSeekBar);
        this.transparencySeekBar = alphaSeekBar;
        this.transparencyText = root.findViewById(R.id.alphaValue);
        this.bottomContainer = root.findViewById(R.id.tws_bottom_container);
    }

    public static TodayWidgetBinding inflate(LayoutInflater inflater) {
        // With no parent and attachToRoot false, the root is returned unattached, and the caller
        // has to set it as the content view.
        return new TodayWidgetBinding(inflater.inflate(R.layout.activity_today_widget_settings, null, false));
    }

    public static final class ToolbarLayout {
        public final Toolbar toolbar;

        ToolbarLayout(View root) {
            toolbar = root.findViewById(R.id.tws_toolbar);
        }
    }

    public static final class Appbar {
        public final AppBarLayout appBarLayout;
        public final ToolbarLayout toolbarLayout;

        /**
         * The toolbar is looked up from the same root, so it is found even if it sits outside the
         * app bar layout.
         */
        Appbar(View root) {
            appBarLayout = root.findViewById(R.id.tws_app_bar_layout);
            toolbarLayout = new ToolbarLayout(root);
        }
    }
}
