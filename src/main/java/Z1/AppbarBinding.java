package Z1;

import android.view.View;

import com.jalvivex.widgets.presentation.R;

/**
 * Views of a settings screen's app bar (R.id.appbar): the AppBarLayout itself and its toolbar row.
 * Typed as Object; callers cast.
 */
public final class AppbarBinding {
    public final Object appBarLayout;
    public final Object toolbarContainer;

    public AppbarBinding(Object appBarLayout, Object toolbarContainer) {
        this.appBarLayout = appBarLayout;
        this.toolbarContainer = toolbarContainer;
    }

    /** Binds the app bar view: the view is the AppBarLayout, its row holds the toolbar and the action button. */
    public static AppbarBinding bind(View appbar) {
        return new AppbarBinding(appbar, new ToolbarBinding(appbar.findViewById(R.id.toolbar), appbar.findViewById(R.id.action_button)));
    }
}
