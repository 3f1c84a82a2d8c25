/*
 * Saved state that adds one checked flag to the parent's state. writeToParcel writes it after the
 * parent's data, and the parcel constructor reads it back from the same position as an int, where
 * 1 means checked.
 */
package app.ui.material;

import app.ui.state.DateSelectionListener;

import android.os.Parcel;
import android.os.Parcelable;

import savedstate.ParentSavedState;

public final class CheckableSavedState extends ParentSavedState {
    /**
     * The platform uses CREATOR to rebuild this state from a parcel.
     */
    public static final Parcelable.Creator<CheckableSavedState> CREATOR = new DateSelectionListener(15);
    public boolean checked;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.checked ? 1 : 0);
    }

    public CheckableSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        if (classLoader == null) {
            CheckableSavedState.class.getClassLoader();
        }
        this.checked = parcel.readInt() == 1;
    }

    /**
     * Used when saving; checked stays false until the caller sets it.
     */
    public CheckableSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
