package events;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The events the day / week view last loaded, shared by its pages (activity-scoped view model),
 * with the Julian day range they cover.
 */
public final class EventRequest extends ViewModel {
    public List events = new ArrayList();
    public int startDay;
    public int endDay;
}
