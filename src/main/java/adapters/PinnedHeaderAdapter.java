package adapters;

import android.view.View;
import android.widget.ListAdapter;

/** Adapter side of PinnedHeaderListView: tells how the section header shows for a position. */
public interface PinnedHeaderAdapter extends ListAdapter {
	/** 0 hides the pinned header, 1 pins it at the top, 2 pushes it up under the next section. */
	int getPinnedHeaderState(int position);

	/** Binds the header view to the section of position; alpha runs from 0 to 255. */
	void configurePinnedHeader(View header, int position, int alpha);
}
