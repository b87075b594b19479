/*
 * Saved view state holding per-child Parcelables keyed by view id, written after the superclass
 * state. The parcel holds a count, then an int array of ids, then a Parcelable array of the same
 * length. The reading constructor must consume them in exactly that order.
 */
package app.coordinator;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import androidx.appcompat.widget.SavedStateCreator;

import androidx.customview.view.AbsSavedState;

public final class SavedState
extends AbsSavedState {
    public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator(2);
    public SparseArray childStates;

    public SavedState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
        int childCount = parcel.readInt();
        int[] childIds = new int[childCount];
        parcel.readIntArray(childIds);
        Parcelable[] childStateArray = parcel.readParcelableArray(loader);
        // Always non-null after reading; a count of 0 gives an empty SparseArray rather than null.
        this.childStates = new SparseArray<Parcelable>(childCount);
        for (int i = 0; i < childCount; ++i) {
            this.childStates.append(childIds[i], childStateArray[i]);
        }
    }

    public SavedState(Parcelable parcelable) {
        super(parcelable);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(getSuperState(), flags);
        SparseArray sparseArray = this.childStates;
        // A null childStates is written as count 0, so reading it back yields an empty
        // SparseArray, not null.
        int size = 0;
        if (sparseArray != null) {
            size = sparseArray.size();
        }
        parcel.writeInt(size);
        int[] childIds = new int[size];
        Parcelable[] parcelableArray = new Parcelable[size];
        for (int i = 0; i < size; ++i) {
            childIds[i] = this.childStates.keyAt(i);
            parcelableArray[i] = (Parcelable) this.childStates.valueAt(i);
        }
        parcel.writeIntArray(childIds);
        parcel.writeParcelableArray(parcelableArray, flags);
    }
}
