package sorting;

/**
 * Gives the localized label of a sort criterion type (0 start time, 1 end time, 2 title,
 * 3 duration).
 */
public interface CriteriaLabelSource {
    String getCriteriaLabel(int criteria);
}
