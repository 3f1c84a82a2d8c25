package bitmap;

/**
 * What is known about one image before it is decoded: where it is (a file path, or a content or
 * file URI), its size as stored, the EXIF rotation and the sample size that fits it to the target
 * width (see BitmapLoader).
 */
public class BitmapInfo {
    /** The image as given: a file path or a URI string. */
    public String path;
    /** Stored size in pixels, after the EXIF rotation is applied (width and height swapped for 90/270). */
    public int width;
    public int height;
    /** Degrees the image must be turned clockwise to stand upright: 0, 90, 180 or 270. */
    public int rotation;
    /** Power-of-two decode sample size; 1 decodes at full size. */
    public int sampleSize = 1;
    /** Height once decoded with sampleSize. */
    public int scaledHeight;
    /** A web address the image was given as (not read from here); path stays null then. */
    public String url;
    /** The context the image is shown in. */
    public android.content.Context context;
}
