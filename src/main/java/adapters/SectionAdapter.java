package adapters;

import android.widget.BaseAdapter;

/** List adapter grouped into sections, with the pinned section header a PinnedHeaderListView shows. */
public abstract class SectionAdapter extends BaseAdapter implements PinnedHeaderAdapter {
}
