package geo;

/** A place on the map an image was taken at; BaseImageView takes one (and keeps none yet). */
public final class GeoPoint {
}
