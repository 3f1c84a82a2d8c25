/*
 * Inverts a size to a fraction: 80 with keylineValue 100 and maskRectSize 50 gives 1 - 30/50 =
 * 0.4.
 */
package carousel.keyline;

public final class LerpFraction {
  public static final int[] DEFAULT_SPANS = new int[] {1};
  public static final int[] ALT_SPANS = new int[] {1, 0};

  public float minValue;
  public float maxValue;
  public int pending = 0;

  public static float reverseFraction(float unmaskedSize, float keylineValue, float maskRectSize) {
    return 1.0f - (unmaskedSize - maskRectSize) / (keylineValue - maskRectSize);
  }
}
