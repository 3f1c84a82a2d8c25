/*
 * Exposes a filter string together with a count reported by size().
 */
package app.filter;

public interface FilterSource {
  String getFilter();

  int size();
}
