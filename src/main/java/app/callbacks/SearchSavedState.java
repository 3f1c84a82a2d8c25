package app.callbacks;

import android.os.Parcel;
import android.os.Parcelable;

import views.DateSelectionListener;

public final class SearchSavedState extends savedstate.SavedStateBase {
    public static final Parcelable.Creator<SearchSavedState> CREATOR = new DateSelectionListener(2);
    public String query;
    public int position;

    /**
     * Reads superclass state, query, then position, in writeToParcel's order; changing one order
     * without the other misreads the saved state.
     */
    public SearchSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.query = parcel.readString();
        this.position = parcel.readInt();
    }

    @Override // savedstate.SavedStateBase, android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(this.query);
        parcel.writeInt(this.position);
    }

    public SearchSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
