/*
 * Typed navigation arguments for the main fragment, holding the optional Command sent by the
 * category-to-main action. fromBundle builds an instance from a Bundle. equals, hashCode and
 * toString depend only on the command, so instances with equal commands compare equal.
 */
package app.chat.control;

import android.os.Bundle;
import android.os.Parcelable;

import chat.ai.client.model.Command;

import java.io.Serializable;

import androidx.navigation.NavArgs;
import kotlin.jvm.internal.Intrinsics;

public final class MainFragmentArgs implements NavArgs {

    public final Command command;

    public MainFragmentArgs(Command command) {
        this.command = command;
    }

    /**
     * Reads the key written by FragmentCategoryToMainAction.getArguments. A missing key gives a null
     * command.
     */
    public static final MainFragmentArgs fromBundle(Bundle bundle) {
        Command command;
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Setting the class loader before reading lets the bundle unmarshal the app's Command
        // class.
        bundle.setClassLoader(MainFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("command")) {
            boolean isParcelable = Parcelable.class.isAssignableFrom(Command.class);
            // If the key is present but Command is neither Parcelable nor Serializable,
            // UnsupportedOperationException is thrown instead of returning a value.
            if (!isParcelable && !Serializable.class.isAssignableFrom(Command.class)) {
                throw new UnsupportedOperationException(Command.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
            // A stored null also yields a null command, the same result as a missing key.
            command = (Command) bundle.get("command");
        } else {
            command = null;
        }
        return new MainFragmentArgs(command);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof MainFragmentArgs) {
                MainFragmentArgs other = (MainFragmentArgs) obj;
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
        return command1 == null ? 0 : command1.hashCode();
    }

    @Override
    public String toString() {
        return "MainFragmentArgs(command=" + command + ")";
    }

}
