/*
 * Saved view state holding a query string and an int position after the superclass state. The
 * parcel constructor reads the fields in exactly the order writeToParcel writes them.
 */
package app.callbacks;

import android.os.Parcel;
import android.os.Parcelable;

public final class SearchSavedState extends androidx.customview.view.AbsSavedState {
    public static final Parcelable.Creator<SearchSavedState> CREATOR = new Parcelable.ClassLoaderCreator<SearchSavedState>() {
        @Override public SearchSavedState createFromParcel(Parcel in, ClassLoader loader) { return new SearchSavedState(in, loader); }
        @Override public SearchSavedState createFromParcel(Parcel in) { return new SearchSavedState(in, null); }
        @Override public SearchSavedState[] newArray(int size) { return new SearchSavedState[size]; }
    };
    public String query;
    public int position;

    public SearchSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.query = parcel.readString();
        // The string comes before the int on both sides; changing the order on one side only would
        // read the wrong data into the fields.
        this.position = parcel.readInt();
    }

    @Override // androidx.customview.view.AbsSavedState, android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(this.query);
        parcel.writeInt(this.position);
    }

    public SearchSavedState(Parcelable parcelable) {
        // Saving path: wraps the superclass state, and query stays null and position stays 0 until
        // they are set.
        super(parcelable);
    }
}
