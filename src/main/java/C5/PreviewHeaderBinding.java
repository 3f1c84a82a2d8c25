package C5;

import android.widget.TextView;

/** Header of the day & week settings preview: the title with the shown date range. */
public final class PreviewHeaderBinding {
    public final TextView title;

    public PreviewHeaderBinding(TextView title) {
        this.title = title;
    }
}
