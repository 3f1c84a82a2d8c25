/*
 * Saved view state that stores a query string after the superclass state. writeToParcel writes the
 * super state first and then the string, and the parcel constructor reads them back in that order.
 */
package app.callbacks;

import android.os.Parcel;
import android.os.Parcelable;

public final class QuerySavedState extends androidx.customview.view.AbsSavedState {
    public static final Parcelable.Creator<QuerySavedState> CREATOR = new Parcelable.ClassLoaderCreator<QuerySavedState>() {
        @Override public QuerySavedState createFromParcel(Parcel in, ClassLoader loader) { return new QuerySavedState(in, loader); }
        // Without a class loader, null is passed to the parcel constructor.
        @Override public QuerySavedState createFromParcel(Parcel in) { return new QuerySavedState(in, null); }
        @Override public QuerySavedState[] newArray(int size) { return new QuerySavedState[size]; }
    };
    public String query;

    public QuerySavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // Must be read in the same place in the order that writeToParcel writes it.
        this.query = parcel.readString();
    }

    @Override // androidx.customview.view.AbsSavedState, android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(this.query);
    }

    /**
     * Saving path: wraps the superclass state, and query stays null until it is set.
     */
    public QuerySavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
