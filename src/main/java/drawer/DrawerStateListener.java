package drawer;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

/** A DrawerLayout.DrawerListener that is told the slide offset alone and ignores state changes. */
public interface DrawerStateListener extends DrawerLayout.DrawerListener {

    void onSlide(float slideOffset);

    @Override
    default void onDrawerSlide(View drawerView, float slideOffset) {
        onSlide(slideOffset);
    }

    @Override
    default void onDrawerStateChanged(int newState) {
    }
}
