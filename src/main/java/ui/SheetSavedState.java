/*
 * Parcelable saved state for a sheet, holding the expanded, draggable, fitToContents, state and
 * offset values. writeToParcel and the Parcel constructor, reached through CREATOR, must use the
 * same order: super state first, then the three values in matching positions.
 */
package ui;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.widget.SavedStateCreator;

import androidx.customview.view.AbsSavedState;

 public final class SheetSavedState extends AbsSavedState {
  public static final Parcelable.Creator<SheetSavedState> CREATOR = new SavedStateCreator(6);
  public boolean expanded;
  public boolean draggable;
  public float offset;
  public int state;
  public boolean fitToContents;


  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    // Written the same way that AbsSavedState's Parcel constructor reads it back, so the super
    // state comes first.
    parcel.writeParcelable(getSuperState(), i);
    parcel.writeByte(expanded ? (byte) 1 : (byte) 0);
    parcel.writeByte(this.draggable ? (byte) 1 : (byte) 0);
    // state is written before offset, and the constructor reads them in that order; if either side
    // swapped them, the int and float bytes would be misread.
    parcel.writeInt(this.state);
    parcel.writeFloat(this.offset);
    parcel.writeByte(this.fitToContents ? (byte) 1 : (byte) 0);
  }

  public SheetSavedState(Parcel parcel, ClassLoader classLoader) {
    super(parcel, classLoader);
    this.expanded = parcel.readByte() != 0;
    this.draggable = parcel.readByte() != 0;
    this.state = parcel.readInt();
    this.offset = parcel.readFloat();
    this.fitToContents = parcel.readByte() != 0;
  }



}
