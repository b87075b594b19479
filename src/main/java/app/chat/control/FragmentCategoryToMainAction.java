/*
 * Navigation directions for the action from the category fragment to the main fragment, carrying
 * one Command as its argument. getArguments packs the command under the key "command", which
 * MainFragmentArgs.fromBundle reads back. equals and hashCode depend on that command alone, so two
 * actions with equal commands are interchangeable.
 */
package app.chat.control;

import android.os.Bundle;
import android.os.Parcelable;

import chat.ai.client.R;
import chat.ai.client.model.Command;

import java.io.Serializable;

import androidx.navigation.NavDirections;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentCategoryToMainAction implements NavDirections {

    public final Command command;

    public FragmentCategoryToMainAction(Command command) {
        this.command = command;
    }

    @Override
    public final Bundle getArguments() {
        Bundle result = new Bundle();
        // Whether Command implements Parcelable or Serializable picks the storage method. If it is
        // neither, the bundle comes back empty, without the key.
        boolean isParcelable = Parcelable.class.isAssignableFrom(Command.class);
        if (isParcelable) {
            result.putParcelable("command", (Parcelable) (Object) command);
        } else {
            if (Serializable.class.isAssignableFrom(Command.class)) {
                result.putSerializable("command", command);
            }
        }
        return result;
    }

    @Override
    public final int getActionId() {
        // Generated id of the navigation action that this direction triggers.
        return R.id.action_fragment_category_to_fragment_main;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof FragmentCategoryToMainAction) {
                FragmentCategoryToMainAction other = (FragmentCategoryToMainAction) obj;
                if (Intrinsics.areEqual(command, other.command)) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        Command command1 = command;
        // A null command hashes to 0, consistent with equals treating two null commands as equal.
        return command1 == null ? 0 : command1.hashCode();
    }

    @Override
    public String toString() {
        return "ActionFragmentCategoryToFragmentMain(command=" + command + ")";
    }

}
