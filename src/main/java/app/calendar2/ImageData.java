/*
 * Value naming an image by uri with a version number, compared and hashed on both fields.
 */
package app.calendar2;

import kotlin.jvm.internal.Intrinsics;

public final class ImageData {
    
    public final String uri;
    public final int version;

    public ImageData(String uri) {
        // The version defaults to 0.
        this(uri, 0);
    }

    public ImageData(String uri, int version) {
        // A null uri throws here, so equals and hashCode can rely on uri being set.
        Intrinsics.checkNotNullParameter(uri, "uri");
        this.uri = uri;
        this.version = version;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ImageData)) {
            return false;
        } else {
            ImageData other = (ImageData) o;
            if (!Intrinsics.areEqual(this.uri, other.uri)) {
                return false;
            } else {
                return this.version == other.version;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Combines the uri hash and the version with multiplier 31.
        return this.uri.hashCode() * 31 + this.version;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ImageData(uri=").append(this.uri);
        builder.append(", version=");
        builder.append(this.version);
        builder.append(')');
        return builder.toString();
    }
}
