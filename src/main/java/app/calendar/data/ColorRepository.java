package app.calendar.data;

import java.util.Comparator;

/**
 * Order of the colours in each account's event-colour palette, as Koin provides it. ColorsQuery
 * sorts every account's colours with it.
 */
public interface ColorRepository extends Comparator<Integer> {
}
