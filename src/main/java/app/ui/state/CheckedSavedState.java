/*
 * Saved state that stores a checked flag and a position after the base state, writing the flag as
 * int 1 or 0; the parcel constructor reads them in the same order.
 */
package app.ui.state;

import android.os.Parcel;
import android.os.Parcelable;

public final class CheckedSavedState extends savedstate.SavedStateBase {
  public static final Parcelable.Creator<CheckedSavedState> CREATOR;

  public boolean checked;

  public int position;

  static {
    CREATOR = new DateSelectionListener(0);
  }

  public CheckedSavedState(Parcel parcel) {
    super(parcel, null);
    // Any non-zero int is read back as true.
    this.checked = parcel.readInt() != 0;
    this.position = parcel.readInt();
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flag) {
    super.writeToParcel(parcel, flag);
    parcel.writeInt(this.checked ? 1 : 0);
    parcel.writeInt(this.position);
  }

  public CheckedSavedState(Parcelable parcelable) {
    super(parcelable);
  }
}
