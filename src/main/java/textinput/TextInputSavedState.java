/*
 * Keeps a text input layout's error text and a checked flag through state saving, on top of the
 * base saved state. The parcel constructor reads the fields in the same order writeToParcel writes
 * them: base state, then error, then the flag as 1 or 0. Changing one order without the other
 * corrupts the restored state.
 */
package textinput;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import creators.StateCreator;
import savedstate.SavedStateBase;

public final class TextInputSavedState extends SavedStateBase {

    @NonNull
    public static final Parcelable.Creator<TextInputSavedState> CREATOR =
            new StateCreator(6);
    @Nullable
    public CharSequence error;
    public boolean endIconChecked;

    public TextInputSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.error = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
        // Any stored value other than 1 reads back as false.
        this.endIconChecked = parcel.readInt() == 1;
    }

    @Override
    public final String toString() {
        return "TextInputLayout.SavedState{"
                + Integer.toHexString(System.identityHashCode(this))
                + " error="
                + this.error
                + "}";
    }

    @Override
    public final void writeToParcel(@NonNull Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        TextUtils.writeToParcel(this.error, parcel, i);
        parcel.writeInt(this.endIconChecked ? 1 : 0);
    }

    /**
     * Used when saving. error stays null and endIconChecked stays false until they are assigned.
     */
    public TextInputSavedState(@NonNull Parcelable parcelable) {
        super(parcelable);
    }
}
