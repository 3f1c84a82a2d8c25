package color;

/**
 * Koin key that KoinServiceFactory looks up (its kinds 9 and 28). It declares no members; nothing in the build calls one.
 */
public interface ColorPalette {
}
