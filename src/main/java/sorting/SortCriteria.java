package sorting;

/**
 * One agenda sort criterion: its type (0 start time, 1 end time, 2 title, 3 duration), the label
 * shown for it in the sort dialog, and its direction, which the dialog's spinner changes in
 * place.
 */
public final class SortCriteria {
    public final int type;
    public final String label;
    public SortDirection direction;

    public SortCriteria(int type, String label, SortDirection direction) {
        this.type = type;
        this.label = label;
        this.direction = direction;
    }

    @Override
    public String toString() {
        return "SortCriteria(type=" + type + ", label=" + label + ", direction=" + direction + ')';
    }
}
