package callback;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;

import app.chat.control.FragmentCategoryToMainAction;
import app.chat.control.FragmentCommandsToCategoryAction;

import chat.ai.client.model.Category;
import chat.ai.client.model.Command;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Turns a tap on a list row into navigation from fragment: kind 2 sends the tapped command back
 * to the chat, kind 3 opens the tapped category.
 */
public final class FragmentCallback extends Lambda implements Function1 {
    public final Fragment fragment;
    public final int kind;

    public FragmentCallback(Fragment fragment, int kind) {
        super(1);
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object item) {
        NavController navController = NavHostFragment.findNavController(fragment);
        switch (kind) {
            case 2:
                navController.navigate(new FragmentCategoryToMainAction((Command) item));
                break;
            default:
                navController.navigate(new FragmentCommandsToCategoryAction((Category) item));
                break;
        }
        return Unit.INSTANCE;
    }
}
