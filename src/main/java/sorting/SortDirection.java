package sorting;

/**
 * Direction of one agenda sort criterion. The names are stored in the sort-order preference
 * ("0:ASCENDING|1:DESCENDING"), so they must not be renamed.
 */
public enum SortDirection {
    ASCENDING,
    DESCENDING
}
