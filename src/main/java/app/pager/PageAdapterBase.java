package app.pager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Base of the image pagers: a page is the view createPage builds and adds to the pager, and it is
 * removed again when the pager lets it go.
 */
public abstract class PageAdapterBase extends PagerAdapter {

    public abstract View createPage(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return createPage(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
