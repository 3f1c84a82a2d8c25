/*
 * Serves a fixed list of fragment instances to a ViewPager2, one page per list element, in list
 * order.
 */
package calendar.settings.wizard;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public final class WizardPagerAdapter extends FragmentStateAdapter {
    public final List pages;

    public WizardPagerAdapter(FragmentActivity activity, List pages) {
        super(activity);
        this.pages = pages;
    }

    @Override
    public int getItemCount() {
        return this.pages.size();
    }

    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance itself; a position outside 0 to size-1 makes List.get throw.
        return (Fragment) this.pages.get(position);
    }
}
