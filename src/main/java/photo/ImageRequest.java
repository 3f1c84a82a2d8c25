package photo;

/**
 * A request for a default (letter) contact picture: the name the letter comes from, the identifier
 * that picks its colour, the avatar type and whether it is drawn as a circle.
 */
public final class ImageRequest {
    public final String displayName;
    public final String identifier;
    public final int avatarType;
    public final boolean isCircular;

    public ImageRequest(String displayName, String identifier, int avatarType, boolean isCircular) {
        this.displayName = displayName;
        this.identifier = identifier;
        this.avatarType = avatarType;
        this.isCircular = isCircular;
    }
}
