package app.effect;

import kotlin.jvm.internal.Intrinsics;

/**
 * Setting action that replaces the widget's custom background image with the encoded theme value
 * (image uri plus version) that the blur job produced. Equality and hash use that string alone.
 */
public final class SetBackgroundAction implements SetSettingAction {
    public final String backgroundImage;

    public SetBackgroundAction(String backgroundImage) {
        Intrinsics.checkNotNullParameter(backgroundImage, "backgroundImage");
        this.backgroundImage = backgroundImage;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SetBackgroundAction)) return false;
        return Intrinsics.areEqual(backgroundImage, ((SetBackgroundAction) o).backgroundImage);
    }

    @Override
    public int hashCode() {
        return backgroundImage.hashCode();
    }

    @Override
    public String toString() {
        return "SetBackgroundAction(backgroundImage=" + backgroundImage + ')';
    }
}
