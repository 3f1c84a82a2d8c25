package calendar.settings.wizard;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Kind 0: the bottom-sheet wizard's "Next" button. It turns to the next page, and on the last page
 * closes the sheet (each choice is already stored when it is made).
 */
public final class WizardNextListener implements View.OnClickListener {
    public final int kind;
    public final WizardDialogFragment fragment;

    public WizardNextListener(int kind, WizardDialogFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.binding == null) {
            return;
        }
        ViewPager2 pager = (ViewPager2) fragment.binding.viewPager;
        int page = pager.getCurrentItem();
        if (page < pager.getAdapter().getItemCount() - 1) {
            pager.setCurrentItem(page + 1);
        } else {
            fragment.dismiss();
        }
    }
}
