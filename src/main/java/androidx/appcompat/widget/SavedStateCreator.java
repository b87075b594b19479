/*
 * Rebuilds one of two saved-state types from a Parcel, with the type fixed at construction by
 * kind.
 */
package androidx.appcompat.widget;

import android.os.Parcel;
import android.os.Parcelable;

import app.coordinator.SavedState;

import ui.SheetSavedState;

/**
 * Creator for the saved states; kind 2 makes app.coordinator.SavedState, any other kind (6)
 * ui.SheetSavedState.
 */
public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public SavedStateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        switch (this.kind) {
            case 2:
                // Passes the given class loader on to the saved state.
                return new SavedState(parcel, classLoader);
            default:
                return new SheetSavedState(parcel, classLoader);
        }
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Without a loader, null is passed on to the saved-state constructors.
        return createFromParcel(parcel, null);
    }

    @Override
    public final Object[] newArray(int size) {
        // The array type follows the same kind check as createFromParcel, so both agree for each
        // creator.
        switch (this.kind) {
            case 2:
                return new SavedState[size];
            default:
                return new SheetSavedState[size];
        }
    }
}
