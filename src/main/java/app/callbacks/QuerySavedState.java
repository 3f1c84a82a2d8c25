package app.callbacks;

import android.os.Parcel;
import android.os.Parcelable;

import views.DateSelectionListener;

public final class QuerySavedState extends savedstate.SavedStateBase {
    public static final Parcelable.Creator<QuerySavedState> CREATOR = new DateSelectionListener(1);
    public String query;

    /**
     * Reads superclass state, then query, in the order writeToParcel writes them; the class loader
     * is passed to the superclass.
     */
    public QuerySavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.query = parcel.readString();
    }

    @Override // savedstate.SavedStateBase, android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(this.query);
    }

    public QuerySavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
