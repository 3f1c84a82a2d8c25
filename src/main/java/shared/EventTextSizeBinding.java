package shared;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvivex.vera.calendarplus.R;

import databinding.EventEditorBinding;

/**
 * View binding of res/layout/edit_event_fragment.xml, the editor screen EventEditor.kt fills:
 * a progress bar (a LinearProgressIndicator) shown while the event loads, and the scroll view
 * holding the editor's fields (content, an EventEditorBinding; value is the same).
 */
public final class EventTextSizeBinding {
    public final View root;
    public final View progress;
    public final View scroll;
    public final Object content;
    /** content under the name the editor's Java listeners read. */
    public final Object value;

    private EventTextSizeBinding(View root) {
        this.root = root;
        this.progress = root.findViewById(R.id.event_editor_progress);
        this.scroll = root.findViewById(R.id.event_editor_scroll);
        this.content = new EventEditorBinding(root.findViewById(R.id.event_editor_root));
        this.value = content;
    }

    public static EventTextSizeBinding inflate(LayoutInflater inflater, ViewGroup container) {
        return new EventTextSizeBinding(inflater.inflate(R.layout.edit_event_fragment, container, false));
    }
}
