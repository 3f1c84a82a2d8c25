package app.calendar2;

/**
 * Maps a stored calendar or event colour to the colour shown on screen.
 */
public interface ColorResolver {
    int getColor(int color);
}
