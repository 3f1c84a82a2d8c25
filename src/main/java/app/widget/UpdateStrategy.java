/*
 * Two values, BUILDER and SERVICE, that an UpdateResult carries as its strategy.
 */
package app.widget;

public enum UpdateStrategy {
  BUILDER,
  SERVICE;

  UpdateStrategy() {
  }
}
